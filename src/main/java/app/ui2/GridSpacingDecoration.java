/*
 * Supplies top and bottom spacing for each list position, chosen by a mode number. Mode 1, set by
 * the LoyaltyDetailFragment constructor, gives TERMS rows a bottom margin from resources. Modes 0
 * and 2 add top spacing only before position 0, and mode 2 drops bottom spacing.
 */
package app.ui2;

import com.mbplc.mabdinewithus.R;
import app.push.ui.SpacingItemDecoration;

public final class GridSpacingDecoration extends SpacingItemDecoration {
  public final int mode;
  public final IssueBaseFragment owner;
  public GridSpacingDecoration(IssueBaseFragment issueBaseFragment, int leftSpacingArg,
                               int rightSpacingArg, int topSpacingArg,
                               int bottomSpacingArg, int mode) {
    super(leftSpacingArg, rightSpacingArg, topSpacingArg, bottomSpacingArg);
    this.mode = mode;
    this.owner = issueBaseFragment;
  }

  public GridSpacingDecoration(LoyaltyDetailFragment loyaltyDetailFragment) {
    super(0, 0, 0, 0);
    this.mode = 1;
    this.owner = loyaltyDetailFragment;
  }

  @Override
  public final int getBottomSpacing(int position) {
    switch(this.mode) {
      case 1: {
        // Mode 1 requires the owner to be a LoyaltyDetailFragment, because the row type is read by
        // position from its adapter's listeners through this cast.
        return (((LoyaltyDetailFragment)this.owner).adapter.listeners.get(position) == DetailRow.TERMS) ? this.owner.getResources().getInteger(R.integer.card_margin_bottom) : this.bottom;
      }
      case 2: {
        return 0;
      }
      default: {
        return this.bottom;
      }
    }
  }

  @Override
  public final int getTopSpacing(int position) {
    switch(this.mode) {
      case 0: {
        // Example: with top 8, position 0 gets 8 and every later position gets 0.
        return (position == 0) ? this.top : 0;
      }
      case 1: {
        return this.top;
      }
      case 2: {
        return (position == 0) ? this.top : 0;
      }
      default: {
        return this.top;
      }
    }
  }
}
