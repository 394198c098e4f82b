/*
 * Base for barcode reading exceptions whose fillInStackTrace does nothing, keeping construction
 * cheap; NO_STACK_TRACE is the empty trace that subclasses assign.
 */
package barcode.encode;

public abstract class ReaderException extends Exception {

    public static final boolean inSurefireTest = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
