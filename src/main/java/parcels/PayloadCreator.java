/*
 * Generic Parcelable.Creator that rebuilds objects by a kind number; only kind 8 is handled, and
 * both methods throw IllegalStateException for every other kind.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallera.podifi.android.client.whitelabel.lib.push.PushStylePayload;

/**
 * Parcelable creator chosen by kind. Kind 8 reads a PushStylePayload back in the order its
 * writeToParcel writes it: type, then bigPicture.
 */
public final class PayloadCreator<T> implements Parcelable.Creator<T> {

    public final int kind;

    public PayloadCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        switch (kind) {
            case 8:
                // Java evaluates arguments left to right, so the first readString becomes type and
                // the second bigPicture; swapping the reads would swap the fields.
                return (T) new PushStylePayload(parcel.readString(), parcel.readString());
            default:
                throw new IllegalStateException("No parcel creator of kind " + kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T[] newArray(int size) {
        switch (kind) {
            case 8:
                return (T[]) new PushStylePayload[size];
            default:
                throw new IllegalStateException("No parcel creator of kind " + kind);
        }
    }
}
