/*
 * Static helpers shared across the UI. One sizes a widget's two axes from its container and
 * registers fixed values with the solver it receives. One reads the carrier name through the
 * UAirship context, returning null on failure. Two load drawables, with a themed loader first and
 * a ResourcesCompat fallback. The themed loader is turned off for all threads once it throws
 * NoClassDefFoundError. hasFlag tests bit masks.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.view.View;

import com.urbanairship.UAirship;

public abstract class CompatUtils {

    public static final boolean[] flags = new boolean[3];

    /**
     * Resolves the match-parent dimensions of a widget directly against its container.
     */
    public static void resolveMatchConstraint(v.f_2 container, t.d_2 system, v.e_2 widget) {
        // Both fields are reset to -1 first, so an axis that the branches below skip keeps -1 and
        // a handled axis ends at 2.
        widget.o = -1;
        widget.p = -1;
        int[] dimensionBehaviors = widget.p0;
        // The horizontal axis is handled only when the container's first p0 entry is not 2 and the
        // widget's is 4.
        if (container.p0[0] != 2 && dimensionBehaviors[0] == 4) {
            int left = widget.I.g;
            // Worked example: I.g = 10, container.r() = 200, K.g = 20 gives left 10 and right 180,
            // so U = 170; if b0 is 200, U is raised to 200.
            int right = container.r() - widget.K.g;
            widget.I.i = system.k(widget.I);
            widget.K.i = system.k(widget.K);
            system.d(widget.I.i, left);
            system.d(widget.K.i, right);
            widget.o = 2;
            widget.Y = left;
            widget.U = right - left;
            if (widget.U < widget.b0) {
                widget.U = widget.b0;
            }
        }
        if (container.p0[1] != 2 && dimensionBehaviors[1] == 4) {
            int top = widget.J.g;
            int bottom = container.l() - widget.L.g;
            widget.J.i = system.k(widget.J);
            widget.L.i = system.k(widget.L);
            system.d(widget.J.i, top);
            system.d(widget.L.i, bottom);
            // An extra variable for M, fixed at top + a0, is created only when a0 is positive or
            // the widget is GONE.
            if (widget.a0 > 0 || widget.g0 == View.GONE) {
                widget.M.i = system.k(widget.M);
                system.d(widget.M.i, top + widget.a0);
            }
            widget.p = 2;
            widget.Z = top;
            widget.V = bottom - top;
            if (widget.V < widget.c0) {
                widget.V = widget.c0;
            }
        }
    }

    /**
     * @return the operator name, or null if it couldn't be determined or an error occurred
     */
    public static String getNetworkOperatorName() {
        String operatorName = null;
        try {
            // Any exception here, including one from UAirship.a(), is caught below and logged, so
            // callers only ever see a name or null.
            TelephonyManager telephonyManager = (TelephonyManager) UAirship.a().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                operatorName = telephonyManager.getNetworkOperatorName();
            }
        } catch (Exception e) {
            qf.n_2.h("Unable to get network operator name", e);
        }
        return operatorName;
    }

    /**
     * Loads a drawable, preferring the themed loader and falling back to plain resource loading.
     */
    public static Drawable getDrawableCompat(Context baseContext, Context actualContext, int id, Resources.Theme theme) {
        try {
            // The flag is volatile, so once one thread clears it, every later call skips the
            // themed loader and goes straight to ResourcesCompat.
            if (CompatUtils.vectorFallbackEnabled) {
                return getDrawableWithTheme(actualContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // The themed loader is turned off for good after NoClassDefFoundError, and this call
            // falls through to the resource loader.
            CompatUtils.vectorFallbackEnabled = false;
        } catch (IllegalStateException e) {
            // Rethrown when both contexts share a package name; otherwise the drawable is loaded
            // through ContextCompat instead.
            if (baseContext.getPackageName().equals(actualContext.getPackageName())) {
                throw e;
            }
            return androidx.core.content.ContextCompat.getDrawable(actualContext, id);
        } catch (Resources.NotFoundException e) {
            // fall back to loading from the resources below
        }

        Resources.Theme processedTheme = theme;
        // A null theme is replaced by the context's own theme before ResourcesCompat is called.
        if (theme == null) {
            processedTheme = actualContext.getTheme();
        }

        Resources resources = actualContext.getResources();
        return androidx.core.content.res.ResourcesCompat.getDrawable(resources, id, processedTheme);
    }

    public static Drawable getDrawableWithTheme(Context context, int resId, Resources.Theme theme) {
        Context context1 = context;

        if (theme != null) {
            // The wrapper also takes the configuration of the theme's resources, so the drawable
            // resolves against that theme's settings and not only the context's.
            context1 = new androidx.appcompat.view.ContextThemeWrapper(context, theme);
            ((androidx.appcompat.view.ContextThemeWrapper) context1).applyOverrideConfiguration(theme.getResources().getConfiguration());
        }

        return y6.a_2.z(context1, resId);
    }

    public static final boolean hasFlag(int value, int flag) {
        // True only when every bit of flag is set. For example, value 0b0110 with flag 0b0010 is
        // true, flag 0b1010 is false, and flag 0 is always true.
        return (value & flag) == flag;
    }

    public static volatile boolean vectorFallbackEnabled = true;
}
