// Stands in for the Firebase exception base class (with an error code) that the Remote Config
// exceptions merged into the app (remoteconfig.RemoteConfigException) extend.
package base;

public class BaseException extends Exception {

    public final int code;

    public BaseException(String message, int code) {
        super(message);
        this.code = code;
    }

    public BaseException(int code, String message, Exception cause) {
        super(message, cause);
        this.code = code;
    }
}
