// Stands in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection, not served
// here): names the key type a SelectionTracker keeps. Only the factory the app calls is present.
package androidx.recyclerview.selection;

import android.os.Parcelable;

public class StorageStrategy<K> {

    public final Class<K> keyType;

    StorageStrategy(Class<K> keyType) {
        this.keyType = keyType;
    }

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<>(type);
    }
}
