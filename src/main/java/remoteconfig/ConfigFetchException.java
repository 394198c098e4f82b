package remoteconfig;

/** Class to represent configuration fetch errors. */
public final class ConfigFetchException extends RemoteConfigException {

  /**
   * Class constructor.
   *
   * @param errorMessage error message.
   */
  public ConfigFetchException(String errorMessage) {
    // Both constructors go through RemoteConfigException, so the base error code is always 0.
    super(errorMessage);
  }

  /**
   * Class constructor.
   *
   * @param errorMessage error message.
   * @param cause the underlying cause.
   */
  public ConfigFetchException(String errorMessage, Exception cause) {
    super(errorMessage, cause);
  }
}
