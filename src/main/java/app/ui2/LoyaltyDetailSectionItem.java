/*
 * Pairs a section number with an optional displayable. ofSection builds an entry with no
 * displayable, and toString shows the section through its DialogEnums label.
 */
package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import enums.DialogEnums;

public final class LoyaltyDetailSectionItem {
  public final int section;
  public final Displayable displayable;

  public LoyaltyDetailSectionItem(int section, Displayable displayable) {
    this.section = section;
    this.displayable = displayable;
  }

  public static LoyaltyDetailSectionItem ofSection(int section) {
    return new LoyaltyDetailSectionItem(section, null);
  }

  @Override
  public String toString() {
    return "LoyaltyDetailSectionItem section: " + DialogEnums.getLabel(section) + " disp: " + displayable;
  }
}
