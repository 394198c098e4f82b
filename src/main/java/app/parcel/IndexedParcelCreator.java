/*
 * Rebuilds parcelled objects for one kind fixed at construction. Only kind 7 is handled: it reads
 * the PushHolder fields positionally and passes them to the PushHolder constructor. Every other
 * kind throws from both methods.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallera.podifi.android.client.whitelabel.lib.push.PushStylePayload;

import app.dialogs.DialogEnums;
import app.push2.PushHolder;

/**
 * Parcelable creator chosen by kind. Kind 7 reads a PushHolder back in the order
 * PushHolder.writeToParcel writes it.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {

    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 7: {
                // Reads are positional, so this order must match the writer exactly; one read out
                // of place shifts every field after it.
                String screen = parcel.readString();
                String action = parcel.readString();
                String title = parcel.readString();
                String screenTitle = parcel.readString();
                String resource = parcel.readString();
                String message = parcel.readString();
                // Each nullable int has a 0/1 presence marker before it.
                Integer badgeCount = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // Example: a marker of 1 followed by 250 gives 250. A marker of 0 gives null, and
                // the next read is already siteKey.
                Integer pointsTotal = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String siteKey = parcel.readString();
                // Booleans travel as ints: any nonzero value is true.
                boolean isPost = parcel.readInt() != 0;
                boolean requireDialog = parcel.readInt() != 0;
                // The originator travels as its name.
                int originator = DialogEnums.valueOf(parcel.readString());
                // The style has its own presence marker; when it is present, PushStylePayload's
                // creator reads its fields from the same position.
                PushStylePayload style = parcel.readInt() == 0 ? null : PushStylePayload.CREATOR.createFromParcel(parcel);
                return new PushHolder(screen, action, title, screenTitle, resource, message, badgeCount, pointsTotal, siteKey, isPost, requireDialog, originator, style);
            }
            default:
                throw new IllegalStateException("No parcel creator of kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 7:
                // The array is typed PushHolder so that Parcel can fill it with holders from
                // createFromParcel.
                return new PushHolder[size];
            default:
                throw new IllegalStateException("No parcel creator of kind " + kind);
        }
    }
}
