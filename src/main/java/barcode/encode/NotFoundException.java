/*
 * Keeps one shared instance with an empty stack trace, so it can be thrown repeatedly without
 * building a trace.
 */
package barcode.encode;

public final class NotFoundException extends ReaderException {

    public static final NotFoundException INSTANCE;

    static {
        NotFoundException instance = new NotFoundException();
        INSTANCE = instance;
        instance.setStackTrace(ReaderException.NO_STACK_TRACE);
    }
}
