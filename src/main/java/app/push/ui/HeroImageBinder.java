/*
 * Binds hero items into recycler view holders, using one layout rule per binder, chosen by the
 * variant given at construction. bindViewHolder maps the adapter position to a list index. It then
 * either loads a still image into a GridItemViewHolder or sets up a WebView tile in a
 * WebViewItemViewHolder, depending on LibUtils.isImageUrl for the item's URL. Sizes come from the
 * imageWidth and imageHeight measured by the base class, used at full or half scale according to
 * variant and position. Variant 3 instead puts a loading drawable into an
 * EmptyHeroImageViewHolder, and every variant catches its own exceptions.
 */
package app.push.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.l2_2;
import androidx.fragment.app.Fragment;

import app.core.TaggedHolder;
import app.ui2.HeroImagesFragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.AspectRatioPointedImageView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroWebViewClient;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import ql.b_2;

public final class HeroImageBinder extends BaseHeroImageBinder {
    /**
     * Fixed for the binder's lifetime. 0, 1, 2 and 4 select sizing rules, 3 selects the loading
     * placeholder, and any other value falls to the full-size default branch.
     */
    public final int variant;

    // With a header row, adapter positions are one ahead of the image index.
    @Override
    public void bindViewHolder(HeroImageViewHolder holder, int i, List<HeroImage> heroImages, View.OnClickListener onItemClickListener, boolean withHeader) {
        // Fields are read into locals once. context may be null, and only variant 3 checks for
        // that before using it.
        Context context = this.context;
        LayoutInflater layoutInflater = this.inflater;
        String baseObjectUrl = this.baseUrl;
        TaggedHolder configHolder = this.config;
        // Stays null when the mapped index is at or past the end of the list. Then nothing is
        // bound, and a recycled holder keeps whatever it showed before.
        HeroImage heroImage = null;
        switch (this.variant) {
            case 0:
                // Example: with a header, position 3 shows heroImages[2]. Position 0 maps to -1,
                // which passes the upper-bound test below; get then throws, and the catch at the
                // end of this case absorbs it.
                int adjust = withHeader ? i - 1 : i;
                try {
                    if (adjust < heroImages.size()) {
                        heroImages.size();
                        heroImage = heroImages.get(adjust);
                    }
                    if (heroImage != null) {
                        // URLs that LibUtils.isImageUrl accepts are drawn as images and all others
                        // as web content. The holder's type must follow the same test, or the cast
                        // below throws ClassCastException and binding of this item stops in the
                        // catch.
                        if (LibUtils.isImageUrl(heroImage.getImageUrl())) {
                            String endpoint;
                            GridItemViewHolder imageViewHolder = (GridItemViewHolder) holder;
                            View view = imageViewHolder.gridItemContainer;
                            AspectRatioPointedImageView imageView = imageViewHolder.imageView;
                            WhiteLabelViewUtils.setupHeroImageDrawers(imageView, heroImage);
                            // A null listener leaves alone any listener already set on a recycled
                            // container.
                            if (onItemClickListener != null) {
                                view.setOnClickListener(onItemClickListener);
                            }
                            // With a header, every tile is half height and requests the half-width
                            // image. Without one, position 0 is the full-height lead with the
                            // full-width image and later positions are half. Example: imageHeight
                            // 524 gives 524 for the lead and 262 for the rest.
                            if (withHeader) {
                                endpoint = LibUtils.withHalfWidth(heroImage.getImageUrl());
                                imageView.getLayoutParams().height = imageHeight / 2;
                            } else if (i == 0) {
                                endpoint = LibUtils.withFullWidth(heroImage.getImageUrl());
                                imageView.getLayoutParams().height = imageHeight;
                            } else {
                                endpoint = LibUtils.withHalfWidth(heroImage.getImageUrl());
                                imageView.getLayoutParams().height = imageHeight / 2;
                            }
                            HeroImageUtils.applyContentDescription(heroImage, imageView, configHolder);
                            imageView.setVisibility(View.VISIBLE);
                            // Loading goes through the fragment while the weak reference still
                            // resolves, and through the inflater's context once it does not.
                            if (this.hostRef.get() != null) {
                                LibUtils.loadImage(this.hostRef.get(), LibUtils.buildUserAgent(baseObjectUrl, endpoint), imageView);
                            } else {
                                LibUtils.loadImageFromContext(layoutInflater.getContext(), LibUtils.buildUserAgent(baseObjectUrl, endpoint), imageView);
                            }
                            imageViewHolder.revealAfterDelay();
                            // The container's tag carries the bound HeroImage. The click listener
                            // is shared by all items, and this tag is the per-item value it can
                            // reach from its View argument.
                            view.setTag(heroImage);
                            // Runs last, so a colour string that Color.parseColor rejects throws
                            // only after the image is already loading and tagged.
                            BaseHeroImageBinder.applyBackground(imageViewHolder, heroImage.getSettings());
                        } else {
                            WebViewItemViewHolder webHolder = (WebViewItemViewHolder) holder;
                            View webViewContainer = webHolder.webContainer;
                            WebView webView = webHolder.webView;
                            ImageView placeholder = webHolder.placeholderView;
                            // The fragment passed here can be null, because the weak reference is
                            // not checked before this call.
                            WhiteLabelViewUtils.applyHeroVerificationVisibility((HeroImagesFragment) this.hostRef.get(), heroImage, webHolder.verificationView);
                            // If the holder's layout has no tile view, all web setup is skipped;
                            // only the verification view above is updated.
                            if (webView != null) {
                                webView.setOnTouchListener(new l2_2(this, 4));
                                if (withHeader) {
                                    // Web tiles follow the image rule but halve the width as well.
                                    // Example: a measured 1048 x 524 gives 1048 x 524 for a lead
                                    // tile without a header, and 524 x 262 otherwise.
                                    webView.getLayoutParams().width = imageWidth / 2;
                                    webView.getLayoutParams().height = imageHeight / 2;
                                } else if (i == 0) {
                                    webView.getLayoutParams().width = imageWidth;
                                    webView.getLayoutParams().height = imageHeight;
                                } else {
                                    webView.getLayoutParams().width = imageWidth / 2;
                                    webView.getLayoutParams().height = imageHeight / 2;
                                }
                                // The placeholder copies the tile's final size so both cover the
                                // same area.
                                placeholder.getLayoutParams().width = webView.getLayoutParams().width;
                                placeholder.getLayoutParams().height = webView.getLayoutParams().height;
                                // Colour 0 is fully transparent, so the container shows through
                                // the tile until content draws.
                                webView.setBackgroundColor(0);
                                Fragment fragment2 = (Fragment) this.hostRef.get();
                                // Fragment.getActivity returns null when the fragment is not
                                // added, so tile content is loaded only while the fragment is
                                // attached. A detached or collected host skips the load, but
                                // sizing and the client are still set.
                                if (fragment2 != null && fragment2.isAdded()) {
                                    HeroImageUtils.loadHeroImageTile(VersionUtils.getWhiteLabelApplication(fragment2.getActivity()), webView, heroImage);
                                }
                                HeroImageUtils.applyContentDescription(heroImage, webView, configHolder);
                                // This variant leaves the tile invisible at the end of binding.
                                // Variants 1 and 4 and the default branch make it visible instead.
                                webView.setVisibility(View.INVISIBLE);
                                webViewContainer.setTag(heroImage);
                                String url = heroImage.getImageUrl();
                                // The client gets the item URL and the placeholder view, and it is
                                // started before it is installed on the WebView.
                                HeroWebViewClient webClient = new HeroWebViewClient(context, url, placeholder);
                                webClient.start();
                                webView.setWebViewClient(webClient);
                            }
                        }
                    }
                } catch (Exception excep) {
                    // Index, cast and colour-parsing failures all end binding of this item here;
                    // the exception and a message go to b_2.a.l.
                    b_2.a.l(excep, "Exception while setting up viewholder", new Object[0]);
                }
                break;
            case 1:
                // Variant 1 maps positions the same way as variant 0 but keeps every tile at full
                // imageHeight. Only the requested URL width, and the width of web tiles, change
                // with position.
                int adjustIdx = withHeader ? i - 1 : i;
                try {
                    if (adjustIdx < heroImages.size()) {
                        heroImages.size();
                        heroImage = heroImages.get(adjustIdx);
                    }
                    if (heroImage != null) {
                        if (LibUtils.isImageUrl(heroImage.getImageUrl())) {
                            String fittedUrl;
                            GridItemViewHolder imgHolder = (GridItemViewHolder) holder;
                            View vContainer = imgHolder.gridItemContainer;
                            AspectRatioPointedImageView aspectImage = imgHolder.imageView;
                            WhiteLabelViewUtils.setupHeroImageDrawers(aspectImage, heroImage);
                            if (onItemClickListener != null) {
                                vContainer.setOnClickListener(onItemClickListener);
                            }
                            // All three branches set the same height and differ only in URL width:
                            // full for position 0 without a header, half otherwise. Example:
                            // imageHeight 524 is used for every tile.
                            if (withHeader) {
                                fittedUrl = LibUtils.withHalfWidth(heroImage.getImageUrl());
                                aspectImage.getLayoutParams().height = imageHeight;
                            } else if (i == 0) {
                                fittedUrl = LibUtils.withFullWidth(heroImage.getImageUrl());
                                aspectImage.getLayoutParams().height = imageHeight;
                            } else {
                                fittedUrl = LibUtils.withHalfWidth(heroImage.getImageUrl());
                                aspectImage.getLayoutParams().height = imageHeight;
                            }
                            HeroImageUtils.applyContentDescription(heroImage, aspectImage, configHolder);
                            aspectImage.setVisibility(View.VISIBLE);
                            if (this.hostRef.get() != null) {
                                LibUtils.loadImage(this.hostRef.get(), LibUtils.buildUserAgent(baseObjectUrl, fittedUrl), aspectImage);
                            } else {
                                LibUtils.loadImageFromContext(layoutInflater.getContext(), LibUtils.buildUserAgent(baseObjectUrl, fittedUrl), aspectImage);
                            }
                            imgHolder.revealAfterDelay();
                            vContainer.setTag(heroImage);
                            BaseHeroImageBinder.applyBackground(imgHolder, heroImage.getSettings());
                        } else {
                            WebViewItemViewHolder wvHolder = (WebViewItemViewHolder) holder;
                            View wvContainer = wvHolder.webContainer;
                            WebView wv = wvHolder.webView;
                            WhiteLabelViewUtils.applyHeroVerificationVisibility((HeroImagesFragment) this.hostRef.get(), heroImage, wvHolder.verificationView);
                            ImageView wvPlaceholder = wvHolder.placeholderView;
                            // The placeholder is shown before any sizing, so it is visible even
                            // when the holder has no tile view.
                            wvPlaceholder.setVisibility(View.VISIBLE);
                            if (wv != null) {
                                wv.setOnTouchListener(new l2_2(this, 5));
                                if (withHeader) {
                                    // Example: a measured 1048 x 524 gives 1048 x 524 for the lead
                                    // without a header, and 524 x 524 for every other tile,
                                    // keeping them square-ish at full height.
                                    wv.getLayoutParams().width = imageWidth / 2;
                                    wv.getLayoutParams().height = imageHeight;
                                } else if (i == 0) {
                                    wv.getLayoutParams().width = imageWidth;
                                    wv.getLayoutParams().height = imageHeight;
                                } else {
                                    wv.getLayoutParams().width = imageWidth / 2;
                                    wv.getLayoutParams().height = imageHeight;
                                }
                                wvPlaceholder.getLayoutParams().width = wv.getLayoutParams().width;
                                wvPlaceholder.getLayoutParams().height = wv.getLayoutParams().height;
                                wv.setBackgroundColor(0);
                                Fragment fragment3 = (Fragment) this.hostRef.get();
                                if (fragment3 != null && fragment3.isAdded()) {
                                    heroImage.getImageUrl();
                                    HeroImageUtils.loadHeroImageTile(VersionUtils.getWhiteLabelApplication(fragment3.getActivity()), wv, heroImage);
                                }
                                HeroImageUtils.applyContentDescription(heroImage, wv, configHolder);
                                // Here the tile ends binding visible, alongside the placeholder
                                // shown earlier.
                                wv.setVisibility(View.VISIBLE);
                                String surl = heroImage.getImageUrl();
                                HeroWebViewClient heroWVClient = new HeroWebViewClient(context, surl, wvPlaceholder);
                                heroWVClient.start();
                                wv.setWebViewClient(heroWVClient);
                                wvContainer.setTag(heroImage);
                            }
                        }
                    }
                } catch (Exception ex) {
                    b_2.a.l(ex, "Exception while setting up viewholder", new Object[0]);
                }
                break;
            case 2:
                // The item is chosen with the header-aware index, but the sizing below tests the
                // raw position i, so a header shifts which item lands on a lead slot.
                int idx = withHeader ? i - 1 : i;
                try {
                    if (idx < heroImages.size()) {
                        heroImages.size();
                        heroImage = heroImages.get(idx);
                    }
                    if (heroImage != null) {
                        if (LibUtils.isImageUrl(heroImage.getImageUrl())) {
                            String rvUrl;
                            GridItemViewHolder rvHolder = (GridItemViewHolder) holder;
                            View rvContainer = rvHolder.gridItemContainer;
                            AspectRatioPointedImageView rvImage = rvHolder.imageView;
                            WhiteLabelViewUtils.setupHeroImageDrawers(rvImage, heroImage);
                            if (onItemClickListener != null) {
                                rvContainer.setOnClickListener(onItemClickListener);
                            }
                            // Every third position, counting from 0, is a full-width, full-height
                            // lead; the others are half in both. Example: positions 0, 3 and 6 are
                            // leads, and 1, 2, 4 and 5 are half, with or without a header.
                            if (i % 3 == 0) {
                                rvUrl = LibUtils.withFullWidth(heroImage.getImageUrl());
                                rvImage.getLayoutParams().height = imageHeight;
                            } else {
                                rvUrl = LibUtils.withHalfWidth(heroImage.getImageUrl());
                                rvImage.getLayoutParams().height = imageHeight / 2;
                            }
                            HeroImageUtils.applyContentDescription(heroImage, rvImage, configHolder);
                            rvImage.setVisibility(View.VISIBLE);
                            if (this.hostRef.get() != null) {
                                LibUtils.loadImage(this.hostRef.get(), LibUtils.buildUserAgent(baseObjectUrl, rvUrl), rvImage);
                            } else {
                                LibUtils.loadImageFromContext(layoutInflater.getContext(), LibUtils.buildUserAgent(baseObjectUrl, rvUrl), rvImage);
                            }
                            rvHolder.revealAfterDelay();
                            rvContainer.setTag(heroImage);
                            BaseHeroImageBinder.applyBackground(rvHolder, heroImage.getSettings());
                        } else {
                            WebViewItemViewHolder wHolder = (WebViewItemViewHolder) holder;
                            View wContainer = wHolder.webContainer;
                            WebView wWebView = wHolder.webView;
                            WhiteLabelViewUtils.applyHeroVerificationVisibility((HeroImagesFragment) this.hostRef.get(), heroImage, wHolder.verificationView);
                            // In this variant, web tiles get only size, a transparent background,
                            // content and visibility. The placeholder view and the WebViewClient
                            // are left as the holder had them.
                            if (wWebView != null) {
                                wWebView.setOnTouchListener(new l2_2(this, 6));
                                // Example: a measured 1048 x 524 gives 1048 x 524 at i = 0 and 524
                                // x 262 at i = 1 or 2.
                                if (i % 3 == 0) {
                                    wWebView.getLayoutParams().width = imageWidth;
                                    wWebView.getLayoutParams().height = imageHeight;
                                } else {
                                    wWebView.getLayoutParams().width = imageWidth / 2;
                                    wWebView.getLayoutParams().height = imageHeight / 2;
                                }
                                wWebView.setBackgroundColor(0);
                                Fragment f2 = (Fragment) this.hostRef.get();
                                if (f2 != null && f2.isAdded()) {
                                    HeroImageUtils.loadHeroImageTile(VersionUtils.getWhiteLabelApplication(f2.getActivity()), wWebView, heroImage);
                                }
                                HeroImageUtils.applyContentDescription(heroImage, wWebView, configHolder);
                                wWebView.setVisibility(View.VISIBLE);
                                wContainer.setTag(heroImage);
                            }
                        }
                    }
                } catch (Exception ex2) {
                    b_2.a.l(ex2, "Exception while setting up viewholder", new Object[0]);
                }
                break;
            case 3:
                try {
                    // No list item is read, so this branch works with the empty list the short
                    // constructor passes. A holder of any other type fails the cast and ends in
                    // the catch below.
                    ImageView emptyIv = ((EmptyHeroImageViewHolder) holder).emptyImageView;
                    if (emptyIv != null) {
                        // The loading icon is tried through the fragment first, then through a
                        // request built from the context's resources. If neither is available,
                        // only a message goes to b_2.a.m and the view is left unchanged.
                        if (this.hostRef.get() != null) {
                            LibUtils.loadImageResource(this.hostRef.get(), R.drawable.homescreen_loading_icon, emptyIv);
                        } else if (context != null) {
                            LibUtils.loadImageResId(LibUtils.buildRequestOptions(context.getResources()), context, R.drawable.homescreen_loading_icon, emptyIv);
                        } else {
                            b_2.a.m("Could not load image with int resourceId", new Object[0]);
                        }
                    }
                } catch (Exception ex3) {
                    b_2.a.l(ex3, "Exception while setting up viewholder", new Object[0]);
                }
                break;
            case 4:
                // Variant 4 gives every tile the half-width URL at full imageHeight, whatever its
                // position and whether or not there is a header.
                int adjHalf = withHeader ? i - 1 : i;
                try {
                    if (adjHalf < heroImages.size()) {
                        heroImages.size();
                        heroImage = heroImages.get(adjHalf);
                    }
                    if (heroImage != null) {
                        if (LibUtils.isImageUrl(heroImage.getImageUrl())) {
                            GridItemViewHolder halfHolder = (GridItemViewHolder) holder;
                            View halfContainer = halfHolder.gridItemContainer;
                            AspectRatioPointedImageView halfImage = halfHolder.imageView;
                            WhiteLabelViewUtils.setupHeroImageDrawers(halfImage, heroImage);
                            if (onItemClickListener != null) {
                                halfContainer.setOnClickListener(onItemClickListener);
                            }
                            String hUrl = LibUtils.withHalfWidth(heroImage.getImageUrl());
                            halfImage.getLayoutParams().height = imageHeight;
                            HeroImageUtils.applyContentDescription(heroImage, halfImage, configHolder);
                            halfImage.setVisibility(View.VISIBLE);
                            if (this.hostRef.get() != null) {
                                LibUtils.loadImage(this.hostRef.get(), LibUtils.buildUserAgent(baseObjectUrl, hUrl), halfImage);
                            } else {
                                LibUtils.loadImageFromContext(layoutInflater.getContext(), LibUtils.buildUserAgent(baseObjectUrl, hUrl), halfImage);
                            }
                            halfHolder.revealAfterDelay();
                            halfContainer.setTag(heroImage);
                            BaseHeroImageBinder.applyBackground(halfHolder, heroImage.getSettings());
                        } else {
                            WebViewItemViewHolder halfWVHolder = (WebViewItemViewHolder) holder;
                            View halfWVContainer = halfWVHolder.webContainer;
                            WebView halfWV = halfWVHolder.webView;
                            ImageView halfWVPlaceholder = halfWVHolder.placeholderView;
                            WhiteLabelViewUtils.applyHeroVerificationVisibility((HeroImagesFragment) this.hostRef.get(), heroImage, halfWVHolder.verificationView);
                            if (halfWV != null) {
                                halfWV.setOnTouchListener(new l2_2(this, 7));
                                // Example: a measured 1048 x 524 makes every web tile and its
                                // placeholder 524 x 524.
                                halfWV.getLayoutParams().width = imageWidth / 2;
                                halfWV.getLayoutParams().height = imageHeight;
                                halfWVPlaceholder.getLayoutParams().width = halfWV.getLayoutParams().width;
                                halfWVPlaceholder.getLayoutParams().height = halfWV.getLayoutParams().height;
                                halfWV.setBackgroundColor(0);
                                HeroImageUtils.applyContentDescription(heroImage, halfWV, configHolder);
                                // Unlike variants 0 and 1, the tile is made visible before its
                                // content is loaded.
                                halfWV.setVisibility(View.VISIBLE);
                                Fragment f4 = (Fragment) this.hostRef.get();
                                if (f4 != null && f4.isAdded()) {
                                    HeroImageUtils.loadHeroImageTile(VersionUtils.getWhiteLabelApplication(f4.getActivity()), halfWV, heroImage);
                                }
                                String suurl = heroImage.getImageUrl();
                                HeroWebViewClient hwClient = new HeroWebViewClient(context, suurl, halfWVPlaceholder);
                                hwClient.start();
                                halfWV.setWebViewClient(hwClient);
                                halfWVContainer.setTag(heroImage);
                            }
                        }
                    }
                } catch (Exception ex4) {
                    b_2.a.l(ex4, "Exception while setting up viewholder", new Object[0]);
                }
                break;
            default:
                // Any variant value not matched above binds every item at full width and full
                // imageHeight, with no change by position.
                int genIdx = withHeader ? i - 1 : i;
                try {
                    if (genIdx < heroImages.size()) {
                        heroImages.size();
                        heroImage = heroImages.get(genIdx);
                    }
                    if (heroImage != null) {
                        if (LibUtils.isImageUrl(heroImage.getImageUrl())) {
                            GridItemViewHolder giHolder = (GridItemViewHolder) holder;
                            View giContainer = giHolder.gridItemContainer;
                            AspectRatioPointedImageView giImage = giHolder.imageView;
                            WhiteLabelViewUtils.setupHeroImageDrawers(giImage, heroImage);
                            if (onItemClickListener != null) {
                                giContainer.setOnClickListener(onItemClickListener);
                            }
                            // The full-width URL is requested for every position, including those
                            // after a header.
                            String gUrl = LibUtils.withFullWidth(heroImage.getImageUrl());
                            giImage.getLayoutParams().height = imageHeight;
                            HeroImageUtils.applyContentDescription(heroImage, giImage, configHolder);
                            giImage.setVisibility(View.VISIBLE);
                            if (this.hostRef.get() != null) {
                                LibUtils.loadImage(this.hostRef.get(), LibUtils.buildUserAgent(baseObjectUrl, gUrl), giImage);
                            } else {
                                LibUtils.loadImageFromContext(layoutInflater.getContext(), LibUtils.buildUserAgent(baseObjectUrl, gUrl), giImage);
                            }
                            giHolder.revealAfterDelay();
                            giContainer.setTag(heroImage);
                            BaseHeroImageBinder.applyBackground(giHolder, heroImage.getSettings());
                        } else {
                            WebViewItemViewHolder giWVHolder = (WebViewItemViewHolder) holder;
                            View giWVContainer = giWVHolder.webContainer;
                            WebView giWV = giWVHolder.webView;
                            ImageView giWVPlaceholder = giWVHolder.placeholderView;
                            WhiteLabelViewUtils.applyHeroVerificationVisibility((HeroImagesFragment) this.hostRef.get(), heroImage, giWVHolder.verificationView);
                            if (giWV != null) {
                                giWV.setOnTouchListener(new l2_2(this, 8));
                                // Example: a measured 1048 x 524 makes each web tile and its
                                // placeholder 1048 x 524.
                                giWV.getLayoutParams().width = imageWidth;
                                giWV.getLayoutParams().height = imageHeight;
                                giWVPlaceholder.getLayoutParams().width = giWV.getLayoutParams().width;
                                giWVPlaceholder.getLayoutParams().height = giWV.getLayoutParams().height;
                                giWV.setBackgroundColor(0);
                                Fragment f6 = (Fragment) this.hostRef.get();
                                if (f6 != null && f6.isAdded()) {
                                    HeroImageUtils.loadHeroImageTile(VersionUtils.getWhiteLabelApplication(f6.getActivity()), giWV, heroImage);
                                }
                                HeroImageUtils.applyContentDescription(heroImage, giWV, configHolder);
                                giWV.setVisibility(View.VISIBLE);
                                String gsurl = heroImage.getImageUrl();
                                HeroWebViewClient gWVClient = new HeroWebViewClient(context, gsurl, giWVPlaceholder);
                                gWVClient.start();
                                giWV.setWebViewClient(gWVClient);
                                giWVContainer.setTag(heroImage);
                            }
                        }
                    }
                } catch (Exception ex5) {
                    b_2.a.l(ex5, "Exception while setting up viewholder", new Object[0]);
                }
                break;
        }
    }

    /**
     * Loading-state binder: it has an empty item list and variant 3, so bindViewHolder only fills
     * the empty holder's icon.
     */
    public HeroImageBinder(HeroImagesFragment heroImagesFragment, LayoutInflater inflater, RecyclerView.Adapter typeInterface, TaggedHolder configHolder,
                           Context ctx, String baseObjectUrl) {
        super(heroImagesFragment, inflater, typeInterface, configHolder, ctx, baseObjectUrl, Collections.emptyList());

        this.variant = 3;
    }

    public HeroImageBinder(HeroImagesFragment heroImagesFragment, LayoutInflater inflater, RecyclerView.Adapter typeInterface,
                              TaggedHolder configHolder, Context ctx, String baseObjectUrl, List<HeroImage> heroImages,
                              int itemViewType) {
        super(heroImagesFragment, inflater, typeInterface, configHolder, ctx, baseObjectUrl, heroImages);

        // itemViewType becomes the variant as given; values outside 0 to 4 bind through the
        // full-size default branch.
        this.variant = itemViewType;

    }
}
