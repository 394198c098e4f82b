/*
 * Rebuilds objects from an Android Parcel, choosing the type by the kind number fixed when the
 * creator is made. createFromParcel reads the fields strictly one after another, so its read order
 * must match the writer exactly; newArray makes typed arrays for the same kind. Both methods throw
 * IllegalStateException for any kind other than 9.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;

import app.ui2.RegisterFragmentConfiguration;

/**
 * The CREATOR of the app's own parcelable types, one kind per type. Kind 9 is
 * RegisterFragmentConfiguration, read back in the order its writeToParcel writes it.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 9: {
                java.util.List registrationFields = parcel.createStringArrayList();
                java.util.List mandatoryFields = parcel.createStringArrayList();
                String message = parcel.readString();
                // Booleans travel as ints, so any nonzero value reads as true and only 0 reads as
                // false.
                boolean hideCloseButton = parcel.readInt() != 0;
                boolean hideLogoutButton = parcel.readInt() != 0;
                // Every read advances the parcel's position, so inserting or dropping a read here
                // shifts all later fields onto the wrong data.
                String continueWithHeroKey = parcel.readString();
                // A 0 marker stands for no display attributes; 1 is followed by them.
                DisplayAttributes attributes = parcel.readInt() == 0 ? null
                        : DisplayAttributes.CREATOR.createFromParcel(parcel);
                String bannerButtonTitle = parcel.readString();
                String saveButtonTitle = parcel.readString();
                boolean hideSectionHeaders = parcel.readInt() != 0;
                return new RegisterFragmentConfiguration(registrationFields, mandatoryFields, message,
                        hideCloseButton, hideLogoutButton, continueWithHeroKey, attributes, bannerButtonTitle,
                        saveButtonTitle, hideSectionHeaders);
            }
            // An unknown kind throws instead of returning null, so both methods fail in the same
            // way for it.
            default:
                throw new IllegalStateException("No parcelable type of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 9:
                return new RegisterFragmentConfiguration[size];
            default:
                throw new IllegalStateException("No parcelable type of kind " + kind);
        }
    }
}
