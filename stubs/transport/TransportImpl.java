// Stands in for data transport's transport (package-private in the served transport-runtime):
// TaskDispatcher kind 5 reads its context, a.
package transport;

public final class TransportImpl {

    public final Event a;

    public TransportImpl(Event a) {
        this.a = a;
    }
}
