package platform;

import javax.net.ssl.SSLException;

import response.CommandError;

/**
 * Unchecked failure of a server request. error carries the server's answer (status and body) when
 * there was one; sslError is set when the secure connection could not be set up; shouldRetry marks
 * failures that a caller may report as a plain failure before handling the error.
 */
public class PlatformException extends RuntimeException {

    /** The server's error answer, or null when no answer was received. */
    public final CommandError error;

    /** True when the failure was an SSL handshake or certificate failure. */
    public final boolean sslError;

    public final boolean shouldRetry;

    public PlatformException(CommandError error) {
        this(error, null, false, false);
    }

    public PlatformException(CommandError error, boolean shouldRetry) {
        this(error, null, false, shouldRetry);
    }

    /** Wraps a transport failure; an SSL exception anywhere in the cause chain sets sslError. */
    public PlatformException(Throwable cause) {
        this(null, cause, isSsl(cause), false);
    }

    public PlatformException(CommandError error, Throwable cause) {
        this(error, cause, isSsl(cause), false);
    }

    public PlatformException(CommandError error, Throwable cause, boolean sslError, boolean shouldRetry) {
        super(error != null ? error.toString() : (cause != null ? cause.toString() : null), cause);
        this.error = error;
        this.sslError = sslError;
        this.shouldRetry = shouldRetry;
    }

    private static boolean isSsl(Throwable cause) {
        for (Throwable t = cause; t != null; t = t.getCause()) {
            if (t instanceof SSLException) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
