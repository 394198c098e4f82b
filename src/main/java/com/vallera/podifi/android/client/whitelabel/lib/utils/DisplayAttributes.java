/*
 * Holds an immutable set of flags and sizes that decide how a screen is presented, such as full
 * screen, toolbar, bottom sheet behaviour and browser tab. Instances come from the full
 * constructor, from the bit-mask constructor that substitutes defaults, or from the factories
 * createDefault, createEmpty and forHeroImage. The class can be written to and restored from a
 * Parcel, so writeToParcel and CREATOR must handle the fields in the same order. equals and
 * hashCode cover every field, so two instances with the same settings are interchangeable.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageDisplayMode;

import java.util.Objects;

/**
 * A collection of attributes for deciding window type and other fields.
 */
public final class DisplayAttributes implements Parcelable
{
    public final boolean fullScreen;
    public final boolean hasToolbar;
    public final boolean hasCloseButton;
    public final boolean hasSites;
    public final boolean hasMenu;
    public final boolean useBottomSheetBehavior;
    public final boolean bottomSheetModal;
    public final boolean useBrowserTab;
    /**
     * Compared with Float.compare in equals and hashed through its raw bits, so it must match
     * exactly for two instances to be equal.
     */
    public final float bottomSheetRatio;
    /**
     * Boxed so that null can mean no peak height is set; both the parcel format and equals handle
     * that case.
     */
    public final Integer peakHeight;
    public final boolean shouldShowPullTab;

    public DisplayAttributes(boolean fullScreen,
                             boolean hasToolbar,
                             boolean hasCloseButton,
                             boolean hasSites,
                             boolean hasMenu,
                             boolean useBottomSheetBehavior,
                             float bottomSheetRatio,
                             Integer peakHeight,
                             boolean shouldShowPullTab,
                             boolean bottomSheetModal,
                             boolean useBrowserTab)
    {
        this.fullScreen = fullScreen;
        this.hasToolbar = hasToolbar;
        this.hasCloseButton = hasCloseButton;
        this.hasSites = hasSites;
        this.hasMenu = hasMenu;
        this.useBottomSheetBehavior = useBottomSheetBehavior;
        this.bottomSheetRatio = bottomSheetRatio;
        this.peakHeight = peakHeight;
        this.shouldShowPullTab = shouldShowPullTab;
        this.bottomSheetModal = bottomSheetModal;
        this.useBrowserTab = useBrowserTab;
    }

    /**
     * The form the navigator and AppHelper call: a call with default arguments. The values are
     * those of the constructor above without hasSites, which is never given; bit i of defaults
     * (i = the position in the constructor above, hasSites being 3) makes that field take its
     * default instead of the value passed. The defaults are createDefault's, except the peak
     * height, 400 (as AppHelper.createDisplayAttributes has it).
     */
    public DisplayAttributes(boolean fullScreen,
                             boolean hasToolbar,
                             boolean hasCloseButton,
                             boolean hasMenu,
                             boolean useBottomSheetBehavior,
                             float bottomSheetRatio,
                             Integer peakHeight,
                             boolean shouldShowPullTab,
                             boolean bottomSheetModal,
                             boolean useBrowserTab,
                             int defaults)
    {
        // Each bit replaces one argument. With defaults = 192 (64 + 128), the ratio becomes 0.7f
        // and the peak height 400 whatever was passed, while every other field keeps its argument.
        // hasSites is fixed to true here, so bit 8 changes nothing.
        this((defaults & 1) != 0 ? false : fullScreen,
                (defaults & 2) != 0 ? true : hasToolbar,
                (defaults & 4) != 0 ? false : hasCloseButton,
                true,
                (defaults & 16) != 0 ? true : hasMenu,
                (defaults & 32) != 0 ? false : useBottomSheetBehavior,
                (defaults & 64) != 0 ? 0.7f : bottomSheetRatio,
                (defaults & 128) != 0 ? Integer.valueOf(400) : peakHeight,
                (defaults & 256) != 0 ? true : shouldShowPullTab,
                (defaults & 512) != 0 ? true : bottomSheetModal,
                (defaults & 1024) != 0 ? false : useBrowserTab);
    }

    public static DisplayAttributes createDefault()
    {
        // Differs from createEmpty only in fullScreen, hasToolbar, hasCloseButton and hasMenu. Its
        // peakHeight is null rather than the 400 the mask constructor substitutes.
        return new DisplayAttributes(false, true, false, true, true,
                false, 0.7f, null, true,
                true, false);
    }

    public static DisplayAttributes createEmpty()
    {
        // Reverses createDefault's chrome: full screen with a close button but no toolbar or menu;
        // every other setting is the same.
        return new DisplayAttributes(true, false, true, true,
                false, false, 0.7f, null, true,
                true, false);
    }

    public static DisplayAttributes forHeroImage(HeroImage hero)
    {
        // Only the hero's display mode varies the result: WINDOWED turns on the toolbar,
        // BROWSER_TAB turns on useBrowserTab, and any other mode gives neither. For example, a
        // BROWSER_TAB hero gets no toolbar and opens in a browser tab. Apart from the toolbar, the
        // remaining values equal createDefault's.
        return new DisplayAttributes(false,
                hero.getDisplayMode() == HeroImageDisplayMode.WINDOWED,
                false,
                true,
                true,
                false,
                0.7f,
                null,
                true,
                true,
                hero.getDisplayMode() == HeroImageDisplayMode.BROWSER_TAB);
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Booleans are written as ints 1 or 0. The order here is the wire format and must match
        // createFromParcel field for field, or every later value is read into the wrong field.
        out.writeInt(fullScreen ? 1 : 0);
        out.writeInt(hasToolbar ? 1 : 0);
        out.writeInt(hasCloseButton ? 1 : 0);
        out.writeInt(hasSites ? 1 : 0);
        out.writeInt(hasMenu ? 1 : 0);
        out.writeInt(useBottomSheetBehavior ? 1 : 0);
        out.writeFloat(bottomSheetRatio);
        // A presence int precedes the peak height, so null takes one int and a value takes two;
        // createFromParcel reads the same marker to decide whether a second int follows.
        if (peakHeight == null)
        {
            out.writeInt(0);
        }
        else
        {
            out.writeInt(1);
            out.writeInt(peakHeight);
        }
        out.writeInt(shouldShowPullTab ? 1 : 0);
        out.writeInt(bottomSheetModal ? 1 : 0);
        out.writeInt(useBrowserTab ? 1 : 0);
    }

    /**
     * Rebuilds through the full constructor, so hasSites is restored as written rather than forced
     * to true as the mask constructor does.
     */
    public static final Creator<DisplayAttributes> CREATOR = new Creator<>()
    {
        @Override
        public DisplayAttributes createFromParcel(Parcel parcel)
        {
            boolean fullScreen = parcel.readInt() != 0;
            boolean hasToolbar = parcel.readInt() != 0;
            boolean hasCloseButton = parcel.readInt() != 0;
            boolean hasSites = parcel.readInt() != 0;
            boolean hasMenu = parcel.readInt() != 0;
            boolean useBottomSheetBehavior = parcel.readInt() != 0;
            float bottomSheetRatio = parcel.readFloat();
            Integer peakHeight;
            // Reads the presence marker written by writeToParcel; without it the following boolean
            // would be misread as the height.
            if (parcel.readInt() != 0)
            {
                peakHeight = parcel.readInt();
            }
            else
            {
                peakHeight = null;
            }
            boolean shouldShowPullTab = parcel.readInt() != 0;
            boolean bottomSheetModal = parcel.readInt() != 0;
            boolean useBrowserTab = parcel.readInt() != 0;
            return new DisplayAttributes(fullScreen,
                    hasToolbar, hasCloseButton,
                    hasSites, hasMenu,
                    useBottomSheetBehavior,
                    bottomSheetRatio, peakHeight,
                    shouldShowPullTab, bottomSheetModal,
                    useBrowserTab);
        }

        @Override
        public DisplayAttributes[] newArray(int i)
        {
            return new DisplayAttributes[i];
        }
    };

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) { return true; }
        if (!(obj instanceof DisplayAttributes)) { return false; }

        DisplayAttributes that = (DisplayAttributes) obj;

        if (this.fullScreen != that.fullScreen) { return false; }
        if (this.hasToolbar != that.hasToolbar) { return false; }
        if (this.hasCloseButton != that.hasCloseButton) { return false; }
        if (this.hasSites != that.hasSites) { return false; }
        if (this.hasMenu != that.hasMenu) { return false; }
        if (this.useBottomSheetBehavior != that.useBottomSheetBehavior) { return false; }
        // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, which keeps
        // equals consistent with floatToIntBits in hashCode.
        if (Float.compare(this.bottomSheetRatio, that.bottomSheetRatio) != 0) { return false; }
        // Objects.equals lets two null peak heights compare equal.
        if (!Objects.equals(this.peakHeight, that.peakHeight)) { return false; }
        if (this.shouldShowPullTab != that.shouldShowPullTab) { return false; }
        if (this.bottomSheetModal != that.bottomSheetModal) { return false; }
        return useBrowserTab == that.useBrowserTab;
    }

    @Override
    public int hashCode()
    {
        // Combines the fields in the same order as equals, using the usual 31 multiplier. Booleans
        // contribute 1 or 0 and a null peak height contributes 0.
        int result = (fullScreen ? 1 : 0);

        result = 31 * result + (hasToolbar ? 1 : 0);
        result = 31 * result + (hasCloseButton ? 1 : 0);
        result = 31 * result + (hasSites ? 1 : 0);
        result = 31 * result + (hasMenu ? 1 : 0);
        result = 31 * result + (useBottomSheetBehavior ? 1 : 0);
        result = 31 * result + Float.floatToIntBits(bottomSheetRatio);
        result = 31 * result + (peakHeight == null ? 0 : peakHeight.hashCode());
        result = 31 * result + (shouldShowPullTab ? 1 : 0);
        result = 31 * result + (bottomSheetModal ? 1 : 0);
        result = 31 * result + (useBrowserTab ? 1 : 0);

        return result;
    }

    @Override
    public String toString()
    {
        // Prints every field in constructor order, showing peakHeight as null when unset.
        return "DisplayAttributes" +
                "(isFullScreen=" +
                fullScreen + ", hasToolbar=" +
                hasToolbar + ", hasCloseButton=" +
                hasCloseButton + ", hasSites=" +
                hasSites + ", hasMenu=" +
                hasMenu + ", useBottomSheetBehavior=" +
                useBottomSheetBehavior + ", bottomSheetRatio=" +
                bottomSheetRatio + ", peakHeight=" +
                peakHeight + ", shouldShowPullTab=" +
                shouldShowPullTab + ", bottomSheetModal=" +
                bottomSheetModal + ", useBrowserTab=" +
                useBrowserTab + ")";
    }
}
