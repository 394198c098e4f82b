/*
 * Styles buttons and text views from theme colour keys and resource ids read from a view's XML
 * attributes. readAttributes fills the key and id fields; applyToButton and applyTextColor then
 * set background and text colours from the theme helper by key, with theme button colours as the
 * button fallback, fade disabled views to alpha 96, and finish by setting texts, hint and
 * typeface. The context is held weakly and the theme helper comes from a LazyValue made in the
 * constructor.
 */
package app.push.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.q0_2;
import app.core2.FontLoader;
import app.core2.ResultHolder;
import app.helpers.ThemeResolver;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import kotlin.jvm.internal.Intrinsics;
import lazy.LazyHolder;
import lazy.LazyValue;
import logging.Log2;
import shape.RoundedDrawable;
import styles.StyleableAttrs;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ViewStyler {
    /**
     * Held weakly so the styler does not keep the context alive; each read checks for null, and
     * the steps that need it are skipped once it is gone.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Theme colour keys from XML; a null background key makes applyToButton use the theme's button
     * colour instead.
     */
    public String backgroundColorKey;
    public String textColorKey;
    /**
     * Resource ids from android:text, hint, contentDescription and fontFamily; null when the
     * attribute is absent or not a resource reference.
     */
    public Integer textResId;
    public Integer hintResId;
    public Integer contentDescriptionResId;
    public Integer fontFamilyResId;

    public final LazyValue lazyHelper;

    public ViewStyler(Context pContext) {

        super();

        this.contextRef = new WeakReference(pContext);

        q0_2 helperInitializer = new q0_2(pContext, 7);

        this.lazyHelper = new LazyValue(helperInitializer);
    }

    /**
     * Steps run in order: background, disabled fade, text colour, then a 12 dp rounded shape that
     * copies the background colour set so far, then texts and typeface. The shape step reads the
     * ColorDrawable left by the earlier steps, so moving it earlier would lose that colour.
     */
    public final void applyToButton(Button pButton) {
        Intrinsics.checkNotNullParameter(pButton, "view");
        // Clips drawing to the view's outline, which the rounded background set below provides.
        pButton.setClipToOutline(true);
        Context context;

        if (this.backgroundColorKey != null) {

            // With a null default, a key missing from the theme leaves the background as it was
            // and only logs.
            this.applyBackground(pButton, (Integer)null);

            // Disabled buttons with a ColorDrawable background and a non-zero colour get it passed
            // through ColorUtils.setAlphaComponent with 96. A zero colour is kept as is.
            if ( !pButton.isEnabled() ) {
                final Drawable background = pButton.getBackground();
                final ColorDrawable cd =
                    (background instanceof ColorDrawable) ? (ColorDrawable) background
                                                          : null;
                final Integer bgColor = ( null != cd ) ? cd.getColor() : null;

                if ( null != bgColor ) {
                    final int bgc = bgColor;
                    final int nbgc;

                    // 96 is 0x60, so 0xFF2196F3 becomes 0x602196F3, about 38% opaque.
                    nbgc = (0 == bgc)
                                ? bgc : androidx.core.graphics.ColorUtils.setAlphaComponent(bgc, 96);

                    pButton.setBackgroundColor(nbgc);
                }
            }
        }
        else {
            // No key: the theme button colour, faded when disabled unless it is zero; without a
            // context the background is left untouched.
            final Reference cr = this.contextRef;
            context = (Context)cr.get();

            if (context != null) {
                final ThemeColorResolver th;

                th = ThemeResolver.from(context);

                final int bg = th.getColor(ThemeColor.button);

                final int nbg;
                if (!pButton.isEnabled() && bg != 0) {
                    nbg = androidx.core.graphics.ColorUtils.setAlphaComponent(bg, 96);
                } else {
                    nbg = bg;
                }

                pButton.setBackgroundColor(nbg);
            }
        }
        if (this.textColorKey != null) {
            // A key that resolves to no colour leaves the text colour as it is and only logs.
            Integer textColor = this.getThemeHelper().findColorByKey(this.textColorKey);

            if (textColor != null) {
                int tc = ((Number)textColor).intValue();
                if ( !pButton.isEnabled() && tc!=0 )
                    tc = androidx.core.graphics.ColorUtils.setAlphaComponent(tc, 96);

                pButton.setTextColor(tc);
            } else {
                Log2.logger.debug("Could not apply text color mapping %s as it is null", this.textColorKey);
            }
        } else {
            final Context ctx = (Context)this.contextRef.get();

            if (ctx != null) {
                final ThemeColorResolver th;

                th = ThemeResolver.from(ctx);

                // No key: the theme's buttonText colour, faded the same way as the background.
                final int tc = th.getColor(ThemeColor.buttonText);
                final int ntc;

                if ( !pButton.isEnabled() && 0!=tc )
                    ntc = androidx.core.graphics.ColorUtils.setAlphaComponent(tc, 96);
                else
                    ntc = tc;

                pButton.setTextColor(ntc);
            }
        }

        final RoundedDrawable roundedDrawable;
        {
            final float radius = 12.0F;
            final float w_f = radius;

            final Context ctx = pButton.getContext();
            // 12 is in dp and is converted to pixels with the button's context before it becomes
            // the corner radius.
            final Float radiusPx = WhiteLabelViewUtils.dpToPx(w_f, ctx);
            final RoundedDrawable d = WhiteLabelViewUtils.createRoundedShape(radiusPx);

            roundedDrawable = d;
        }

        final Drawable background = pButton.getBackground();
        final ColorDrawable cd = (background instanceof ColorDrawable) ? (ColorDrawable) background : null;
        // Read after the colour steps, so a disabled button's faded colour carries into the shape;
        // a background that is not a ColorDrawable leaves the shape's fill as created.
        final Integer bgColor = (null != cd) ? cd.getColor() : null;

        if ( null != bgColor ) {
            final ColorStateList csl = ColorStateList.valueOf(bgColor);
            final RoundedDrawable d = roundedDrawable;

            d.setFillColor(csl);
        }

        // Replaces the background in every case, including when no colour was copied.
        pButton.setBackground(roundedDrawable);

        this.applyTexts(pButton);
        this.applyTypeface(pButton);
    }

    /**
     * Besides the text colour this also applies the background key with no default, then texts and
     * typeface.
     */
    public final void applyTextColor(TextView pTextView) {
        Intrinsics.checkNotNullParameter(pTextView, "view");
        applyBackground(pTextView, null);
        Integer textColor = this.getThemeHelper().findColorByKey(this.textColorKey);

        if (textColor != null) {
            int tc = ((Number)textColor).intValue();
            if (!pTextView.isEnabled() && tc != 0) {
                tc = androidx.core.graphics.ColorUtils.setAlphaComponent(tc, 96);
            }

            pTextView.setTextColor(tc);
        } else if (!pTextView.isEnabled()) {
            ColorStateList tc = pTextView.getTextColors().withAlpha(96);
            pTextView.setTextColor(tc);
        }

        this.applyTexts(pTextView);
        this.applyTypeface(pTextView);
    }

    /**
     * Uses the font resource when set and loadable, otherwise the default typeface from a
     * ResultHolder's extra. Only the bold flag of the current typeface carries over; 1 is
     * Typeface.BOLD and 0 is NORMAL.
     */
    public final void applyTypeface(TextView pView) {
        Typeface tf = null;
        final Integer fontFamilyResId = this.fontFamilyResId;
        if (fontFamilyResId != null) {
            int fontId = ((Number) fontFamilyResId).intValue();
            final Context context = pView.getContext();
            tf = FontLoader.getFont(context, fontId);
            if (tf == null) {
                final ResultHolder h = new ResultHolder(context, null);
                final LazyHolder dcol = (LazyHolder)h.extra;
                final Typeface defaultTypeface = (Typeface) dcol.getValue();
                tf = defaultTypeface;
            }
        } else {
            Context ctx = pView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "view.context");
            LazyHolder dcol = (LazyHolder) (new ResultHolder(ctx, null)).extra;
            tf = (Typeface) dcol.getValue();
        }

        Typeface tf2 = pView.getTypeface();
        int bolds = tf2 != null && tf2.isBold() ? 1 : 0;
        pView.setTypeface(tf, bolds);
    }

    /**
     * Text and hint are replaced only when an id was read, so values the view already took from
     * XML stay; the strings come from the theme helper.
     */
    public final void applyTexts(TextView pTextView) {
        Intrinsics.checkNotNullParameter(pTextView, "textView");
        Integer textResId = this.textResId;
        if (textResId != null) {
            pTextView.setText(this.getThemeHelper().getString(((Number) textResId).intValue()));
        }

        Integer hintResId = this.hintResId;
        if (hintResId != null) {
            pTextView.setHint(this.getThemeHelper().getString(((Number) hintResId).intValue()));
        }

    }

    /**
     * Order of preference: the colour for backgroundColorKey, then pDefaultColor, else only a
     * debug log with the background unchanged.
     */
    public final void applyBackground(View pView, Integer pDefaultColor) {
        Integer color = this.getThemeHelper().findColorByKey(this.backgroundColorKey);
        if (color != null) {
            pView.setBackgroundColor(((Number) color).intValue());
        } else if (pDefaultColor != null) {
            pView.setBackgroundColor(((Number) pDefaultColor).intValue());
        } else {
            Log2.logger.debug("Background and default color null");
        }

    }

    /**
     * Two passes over the XML attributes: the colour-mapping set fills the two keys, then the four
     * android attributes fill the resource ids. getIndexCount covers only attributes present, so
     * fields for absent ones keep earlier values, and without a context nothing is read.
     */
    public final void readAttributes(AttributeSet pAttrs) {
        TypedArray atts;
        Context ctx = (Context) this.contextRef.get();
        if (ctx != null) {
            int[] stylesForColorMapping = StyleableAttrs.colorMapping;
            TypedArray atts2 = ctx.obtainStyledAttributes(pAttrs, stylesForColorMapping);
            atts = atts2;
        } else {
            atts = null;
        }

        int count;
        int i;
        if (atts != null) {
            count = atts.getIndexCount();
        } else {
            count = 0;
        }

        for (i = 0; i < count; ++i) {
            Integer index;
            if (atts != null) {
                index = atts.getIndex(i);
            } else {
                index = null;
            }

            String value;
            if (index != null) {
                int v = ((Number) index).intValue();
                // 0 and 1 are positions in StyleableAttrs.colorMapping, not attribute ids.
                if (v == 0) {
                    value = atts.getString(index);
                    this.backgroundColorKey = value;
                    Log2.logger.debug("Background color mapping value: %s", value);
                    continue;
                }
            }

            if (index != null) {
                int v = ((Number) index).intValue();
                if (v == 1) {
                    value = atts.getString(index);
                    this.textColorKey = value;
                    Log2.logger.debug("Text color mapping value: %s", value);
                }
            }
        }

        if (atts != null) {
            // Recycled before atts is reused for the second array; a TypedArray must not be used
            // after recycle.
            atts.recycle();
        }

        // The order here sets the indices 0 to 3 tested below; reordering it would send values to
        // the wrong fields.
        int[] stylesOther = new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.contentDescription, android.R.attr.fontFamily};
        Context ctx2 = (Context) this.contextRef.get();
        if (ctx2 != null) {
            atts = ctx2.obtainStyledAttributes(pAttrs, stylesOther);
        } else {
            atts = null;
        }

        int stylesOtherCount;
        if (atts != null) {
            stylesOtherCount = atts.getIndexCount();
        } else {
            stylesOtherCount = 0;
        }
        int i1 = 0;
        for (; i1 < stylesOtherCount; ++i1) {
            Integer index2;
            if (atts != null) {
                index2 = atts.getIndex(i1);
            } else {
                index2 = null;
            }

            if (index2 != null) {
                int v = ((Number) index2).intValue();
                if (v == 0) {
                    // Integer.MIN_VALUE marks a value that is not a resource reference: a literal
                    // android:text returns it and textResId stays unchanged, while a string
                    // resource reference gives its id.
                    int id = atts.getResourceId(index2.intValue(), Integer.MIN_VALUE);
                    if (id > Integer.MIN_VALUE) {
                        this.textResId = id;
                        continue;
                    }
                }
            }

            if (index2 != null) {
                int v = ((Number) index2).intValue();
                if (v == 1) {
                    int id = atts.getResourceId(index2.intValue(), Integer.MIN_VALUE);
                    if (id > Integer.MIN_VALUE) {
                        this.hintResId = id;
                        continue;
                    }
                }
            }

            if (index2 != null) {
                int v = ((Number) index2).intValue();
                if (v == 2) {
                    int id = atts.getResourceId(index2.intValue(), Integer.MIN_VALUE);
                    if (id > Integer.MIN_VALUE) {
                        this.contentDescriptionResId = id;
                        continue;
                    }
                }
            }

            if (index2 != null) {
                int v = ((Number) index2).intValue();
                if (v == 3) {
                    int id = atts.getResourceId(index2.intValue(), Integer.MIN_VALUE);
                    if (id > Integer.MIN_VALUE) {
                        this.fontFamilyResId = id;
                    }
                }
            }
        }

        if (atts != null) {
            atts.recycle();
        }

    }

    /**
     * Theme colour for a ThemeColor, looked up through getThemeHelper().
     */
    public final int resolveAttr(ThemeColor pAttr) {

        return this.getThemeHelper().getColor(pAttr);
    }

    /**
     * Every colour and string lookup in this class goes through this value from lazyHelper.
     */
    public final ThemeColorResolver getThemeHelper() {

        return (ThemeColorResolver)this.lazyHelper.getValue();
    }
}
