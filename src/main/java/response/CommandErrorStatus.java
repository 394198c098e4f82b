package response;

import platform.ErrorCode;

/**
 * A request error with the HTTP status the server answered. A null errorCode means no status was
 * received (no connection).
 */
public class CommandErrorStatus extends CommandError {

    /** Status of the answer, or null when the server was not reached. */
    public final ErrorCode errorCode;

    public CommandErrorStatus(ErrorCode errorCode, String body) {
        super(body);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "CommandErrorStatus{errorCode=" + errorCode + ", body=" + body + "}";
    }
}
