// Stands in for Spring for Android's RestClientException (not served), under the obfuscated name
// app.task.TaggedHolder catches.
package ol;

public class h_2 extends RuntimeException {

    public h_2(String message) {
        super(message);
    }
}
