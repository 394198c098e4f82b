package remoteconfig;

/** Class to represent when a fetch was throttled. */
public final class ThrottledException extends RemoteConfigException {

  /** Class constructor. */
  public ThrottledException() {
    // Default message, for use when the caller has no detail to add.
    super("Fetch was throttled.");
  }

  /**
   * Class constructor.
   *
   * @param errorMessage error message.
   */
  public ThrottledException(String errorMessage) {
    super(errorMessage);
  }
}
