package response;

/**
 * The answer to one server request: the body read into the requested type (null when none was
 * asked for or the answer had none) and the status the server answered with, together with its
 * raw body.
 */
public final class CommandResponse {

	public final Object body;

	public final CommandErrorStatus error;

	public CommandResponse(Object body, CommandErrorStatus error) {
		this.body = body;
		this.error = error;
	}

	@Override
	public String toString() {
		return "CommandResponse{status=" + (error != null ? error.errorCode : null) + ", body=" + body + "}";
	}
}
