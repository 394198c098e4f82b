package app.ui2;

import app.maps.CompletionListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards one completion to every registered listener.
 */
public final class ListenerList implements CompletionListener {
    public final CopyOnWriteArrayList<CompletionListener> listeners = new CopyOnWriteArrayList<>();

    public ListenerList() {
    }

    @Override
    public void onComplete() {
        // The loop walks a snapshot, so listeners added or removed during the calls cause no error
        // and are not seen until the next call.
        for (final CompletionListener listener : listeners) {
            listener.onComplete();
        }
    }
}
