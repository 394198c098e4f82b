package remoteconfig;

/**
 * Carries the status code of a failed fetch together with the message. Both constructors set it.
 */
public final class FetchResponseException extends RemoteConfigException {
  public final int statusCode;

  /**
   * Class constructor.
   *
   * @param statusCode status code
   * @param errorMessage error message.
   */
  public FetchResponseException(int statusCode, String errorMessage) {
    super(errorMessage);
    this.statusCode = statusCode;
  }

  /**
   * Class constructor.
   *
   * @param statusCode status code
   * @param errorMessage error message.
   * @param cause the underlying cause.
   */
  public FetchResponseException(
      int statusCode, String errorMessage, FetchResponseException cause) {
    // The cause must itself be a FetchResponseException.
    super(errorMessage, cause);
    this.statusCode = statusCode;
  }
}
