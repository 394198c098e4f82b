package response;

/**
 * What a failed server request left behind: the raw response body, which may carry an error
 * document. The body of an error answer is a JSON object whose "errors" member maps a numeric error
 * code (as a string key) to its description, for example
 * {"errors":{"40":"Offer already issued"}}; the parsers in BaseCommand, AccountCommand and
 * Errors read that form.
 */
public class CommandError {

    /** Raw body of the failed response, or null when there was none. */
    public final String body;

    public CommandError(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "CommandError{body=" + body + "}";
    }
}
