package typeref;

/**
 * The class a response body is read into. A null type, or a type of null, discards the body.
 */
public final class ResponseType {

	public final Class<?> type;

	public ResponseType(Class<?> type) {
		this.type = type;
	}
}
