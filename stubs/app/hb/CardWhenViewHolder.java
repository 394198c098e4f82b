// Stands in for Firebase components' lazy set (package-private in the served firebase-components):
// providers added before the set is read wait in pending; once values exists, TaskDispatcher kind 1
// adds each provider's value to it.
package app.hb;

import java.util.Set;

public final class CardWhenViewHolder {

    public volatile Set pending;

    public volatile Set values;

    public CardWhenViewHolder(Set pending) {
        this.pending = pending;
    }
}
