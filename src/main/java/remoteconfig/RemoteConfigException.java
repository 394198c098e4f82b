package remoteconfig;

import base.BaseException;

/**
 * Base error class for Remote Config errors.
 *
 */
public class RemoteConfigException extends BaseException {

  /**
   * Class constructor.
   *
   * @param errorMessage error message.
   */
  public RemoteConfigException(String errorMessage) {
    // Both constructors pass 0 as the code, but the two base constructors take their arguments in
    // different orders.
    super(errorMessage, 0);
  }

  /**
   * Class constructor.
   *
   * @param errorMessage error message.
   * @param cause the underlying cause.
   */
  public RemoteConfigException(String errorMessage, Exception cause) {
    super(0, errorMessage, cause);
  }
}
