/*
 * Dispatches to one visitor method chosen by a category code fixed at construction.
 */
package app.dispatch;

import java.util.List;

public final class CategorySearchFilter extends SearchFilter {
  public final int category;

  public CategorySearchFilter(List filters, int category) {
    super(filters);
    this.category = category;
  }

  @Override
  public void accept(SearchFilterVisitor filter) {
    switch (this.category) {
      case 0:
        filter.visitAll();
        break;
      case 1:
        filter.visitCategory();
        break;
      case 2:
        filter.visitTags();
        break;
      case 3:
        filter.visitLocation();
        break;
      case 4:
        filter.visitFavourites();
        break;
      case 5:
        filter.visitHistory();
        break;
    // Codes outside 0 to 5, negative ones included, fall here; for example category 3 calls
    // visitLocation and 7 calls visitNone.
    default:
      filter.visitNone();
      break;
    }
  }
}
