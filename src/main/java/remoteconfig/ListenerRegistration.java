/*
 * Holds one ConfigListener; getAllValues iterates these when notifying listeners.
 */
package remoteconfig;

import listeners.ConfigListener;

public final class ListenerRegistration {
  public final ConfigListener listener;

  public ListenerRegistration(ConfigListener listener) {
    this.listener = listener;
  }
}
