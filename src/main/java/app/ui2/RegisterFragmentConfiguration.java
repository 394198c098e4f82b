/*
 * Holds registration screen settings in final fields and can travel in a Parcel. The settings are
 * the field lists, an optional message, a hero key with display attributes, button titles, and
 * flags for hiding buttons and section headers. equals, hashCode and toString cover all ten fields
 * in constructor order, so configurations with equal field values compare equal and hash alike.
 * writeToParcel writes the fields in that same order, and reading must follow it exactly for a
 * round trip to work.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;

import java.util.List;

import ad.e_2;
import parcel.ParcelCreator;

public final class RegisterFragmentConfiguration implements Parcelable {
  /**
   * CREATOR rebuilds instances from a Parcel, so what it reads must match writeToParcel field for
   * field.
   */
  public static final Creator<RegisterFragmentConfiguration> CREATOR = new ParcelCreator(9);

  /**
   * registrationFields and mandatoryFields are written with writeStringList, so they are expected
   * to hold strings.
   */
  public final List registrationFields;
  public final List mandatoryFields;
  public final String message;
  public final boolean hideCloseButton;
  public final boolean hideLogoutButton;
  public final String continueWithHeroKey;
  public final DisplayAttributes continueWithHeroDisplayAttributes;
  public final String bannerButtonTitle;
  public final String saveButtonTitle;
  public final boolean hideSectionHeaders;

  /**
   * Both list arguments go through e_2.f, together with their names, before being stored. hashCode
   * and writeToParcel handle the other object fields as possibly null.
   */
  public RegisterFragmentConfiguration(List registrationFields, List mandatoryFields, String message, boolean hideCloseButton, boolean hideLogoutButton, String continueWithHeroKey, DisplayAttributes continueWithHeroDisplayAttributes, String bannerButtonTitle, String saveButtonTitle, boolean hideSectionHeaders) {
    e_2.f(registrationFields, "registrationFields");
    e_2.f(mandatoryFields, "mandatoryFields");
    this.registrationFields = registrationFields;
    this.mandatoryFields = mandatoryFields;
    this.message = message;
    this.hideCloseButton = hideCloseButton;
    this.hideLogoutButton = hideLogoutButton;
    this.continueWithHeroKey = continueWithHeroKey;
    this.continueWithHeroDisplayAttributes = continueWithHeroDisplayAttributes;
    this.bannerButtonTitle = bannerButtonTitle;
    this.saveButtonTitle = saveButtonTitle;
    this.hideSectionHeaders = hideSectionHeaders;
  }

  @Override  // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof RegisterFragmentConfiguration)) {
      return false;
    }
    // Each object field is compared with e_2.b and each flag with !=, and the first difference
    // ends the check.
    RegisterFragmentConfiguration that = (RegisterFragmentConfiguration)other;
    if(!e_2.b(this.registrationFields, that.registrationFields)) {
      return false;
    }
    if(!e_2.b(this.mandatoryFields, that.mandatoryFields)) {
      return false;
    }
    if(!e_2.b(this.message, that.message)) {
      return false;
    }
    if(this.hideCloseButton != that.hideCloseButton) {
      return false;
    }
    if(this.hideLogoutButton != that.hideLogoutButton) {
      return false;
    }
    if(!e_2.b(this.continueWithHeroKey, that.continueWithHeroKey)) {
      return false;
    }
    if(!e_2.b(this.continueWithHeroDisplayAttributes, that.continueWithHeroDisplayAttributes)) {
      return false;
    }
    if(!e_2.b(this.bannerButtonTitle, that.bannerButtonTitle)) {
      return false;
    }
    if(!e_2.b(this.saveButtonTitle, that.saveButtonTitle)) {
      return false;
    }
    return this.hideSectionHeaders == that.hideSectionHeaders;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 31 and adds the next field's hash, using 0 for a
    // null field and 1 or 0 for a flag. The two lists are hashed directly, without a null check.
    // Example: running hash 2 followed by a true hideCloseButton gives 2 * 31 + 1 = 63.
    int registrationHash = this.registrationFields.hashCode();
    int mandatoryHash = this.mandatoryFields.hashCode();
    String messageText = this.message;
    int saveTitleHash = 0;
    int hashUpToLogout = (((registrationHash * 0x1F + mandatoryHash) * 0x1F + (messageText == null ? 0 : messageText.hashCode())) * 0x1F + (this.hideCloseButton ? 1 : this.hideCloseButton ? 1 : 0)) * 0x1F + (this.hideLogoutButton ? 1 : this.hideLogoutButton ? 1 : 0);
    String heroKey = this.continueWithHeroKey;
    // The trailing 0x1F here and in the next two steps is the multiply for the following field, so
    // the field order still matches equals.
    int hashUpToHeroKey = (hashUpToLogout * 0x1F + (heroKey == null ? 0 : heroKey.hashCode())) * 0x1F;
    DisplayAttributes displayAttributes = this.continueWithHeroDisplayAttributes;
    int hashUpToAttributes = (hashUpToHeroKey + (displayAttributes == null ? 0 : displayAttributes.hashCode())) * 0x1F;
    String bannerTitle = this.bannerButtonTitle;
    int hashUpToBanner = (hashUpToAttributes + (bannerTitle == null ? 0 : bannerTitle.hashCode())) * 0x1F;
    String saveTitle = this.saveButtonTitle;
    if(saveTitle != null) {
      saveTitleHash = saveTitle.hashCode();
    }
    return (hashUpToBanner + saveTitleHash) * 0x1F + (this.hideSectionHeaders ? 1 : this.hideSectionHeaders ? 1 : 0);
  }

  @Override
  public String toString() {
    return "RegisterFragmentConfiguration(registrationFields=" + this.registrationFields + ", mandatoryFields=" + this.mandatoryFields + ", message=" + this.message + ", hideCloseButton=" + this.hideCloseButton + ", hideLogoutButton=" + this.hideLogoutButton + ", continueWithHeroKey=" + this.continueWithHeroKey + ", continueWithHeroDisplayAttributes=" + this.continueWithHeroDisplayAttributes + ", bannerButtonTitle=" + this.bannerButtonTitle + ", saveButtonTitle=" + this.saveButtonTitle + ", hideSectionHeaders=" + this.hideSectionHeaders + ")";
  }

  @Override  // android.os.Parcelable
  public void writeToParcel(Parcel out, int flags) {
    e_2.f(out, "out");
    out.writeStringList(this.registrationFields);
    out.writeStringList(this.mandatoryFields);
    out.writeString(this.message);
    // Flags are written as ints, 1 for true and 0 for false.
    out.writeInt(this.hideCloseButton ? 1 : 0);
    out.writeInt(this.hideLogoutButton ? 1 : 0);
    out.writeString(this.continueWithHeroKey);
    DisplayAttributes displayAttributes = this.continueWithHeroDisplayAttributes;
    // A null DisplayAttributes is written as a single 0. Otherwise 1 is written and the attributes
    // follow, so the reader must check that int before reading them.
    if(displayAttributes == null) {
      out.writeInt(0);
    }
    else {
      out.writeInt(1);
      displayAttributes.writeToParcel(out, flags);
    }
    out.writeString(this.bannerButtonTitle);
    out.writeString(this.saveButtonTitle);
    out.writeInt(this.hideSectionHeaders ? 1 : 0);
  }
}
