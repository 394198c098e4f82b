// Stands in for a library's observer (not served) that a ResultHolder of the list kinds keeps for
// itself.
package app.observer;

public final class ObserverAdapter {

    public final Object owner;

    public ObserverAdapter(Object owner) {
        this.owner = owner;
    }
}
