// Stands in for the failure of an obfuscated library check (its library is not named in the
// sources) that ActionRunnable's kind 8 retries.
package checks;

public class CheckException extends Exception {

    public CheckException(String message) {
        super(message);
    }
}
