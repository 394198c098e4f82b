/*
 * Single-method contract that reports whether something is currently enabled.
 */
package app.ui2;

public interface Availability {

  boolean isEnabled();
}
