/*
 * Recolours a registration field's hint text when its compound button is toggled, but only if the
 * field's key is in the owner's mandatoryFields. Checked sets the resource hint colour, and
 * unchecked sets the theme's primary colour.
 */
package app.ui2;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.helpers.ThemeResolver;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

public final class CheckedHintColorListener implements CompoundButton.OnCheckedChangeListener {
  public final RegistrationFragment owner;
  public final TextView hintView;
  public final String key;

  public CheckedHintColorListener(RegistrationFragment owner, TextView hintView, String key) {
    this.owner = owner;
    this.hintView = hintView;
    this.key = key;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Fields that are not mandatory keep whatever colour they already have.
    if (owner.mandatoryFields.contains(key)) {
      TextView textView = hintView;
      if (isChecked) {
        textView.setTextColor(owner.getResources().getColor(R.color.reg_field_text_color_hint));
      } else {
        com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver resolver = ThemeResolver.from(textView.getContext());
        textView.setTextColor(resolver.getColor(ThemeColor.primary));
      }
    }
  }
}
