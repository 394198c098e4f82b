/*
 * Filter that hands its fixed search text to the visitor's visitText on every accept.
 */
package app.dispatch;

import java.util.List;

public final class TextSearchFilter extends SearchFilter {
  public final String text;

  public TextSearchFilter(List filters, String text) {
    super(filters);
    this.text = text;
  }

  @Override
  public void accept(SearchFilterVisitor visitor) {
    visitor.visitText(this.text);
  }
}
