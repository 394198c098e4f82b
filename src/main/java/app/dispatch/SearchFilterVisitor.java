package app.dispatch;

/**
 * Visitor for search filters: visitTags, visitLocation and visitHistory default to doing nothing,
 * while the other five methods must be implemented.
 */
public abstract class SearchFilterVisitor {
  public abstract void visitText(String text);

  public void visitTags() {
  }

  public abstract void visitCategory();

  public void visitLocation() {
  }

  public abstract void visitAll();

  public abstract void visitFavourites();

  public void visitHistory() {
  }
    public abstract void visitNone();
}
