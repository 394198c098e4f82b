// Stands in for Play services' ConnectionResult as the merged code in MultiDispatcher sees it:
// only the status code (0 = success).
package gmsstatus;

public final class ConnectionStatus {

    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
