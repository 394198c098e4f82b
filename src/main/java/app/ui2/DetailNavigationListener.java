/*
 * Callbacks to go back a page, reset a page, open login, or open account editing.
 */
package app.ui2;

public interface DetailNavigationListener {
  void onPreviousPage();

  void openLogin();

  void onPageReset();

  void openEditAccount();
}
