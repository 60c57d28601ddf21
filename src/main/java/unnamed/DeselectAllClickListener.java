/*
 * Click handler for the Min box: after its own toggle, clears All if both are now checked, then
 * refreshes the forward button.
 */
package unnamed;

import android.view.View;

public final class DeselectAllClickListener implements View.OnClickListener {

  final CardPaymentSettingsFragment fragment;

  public DeselectAllClickListener(CardPaymentSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.allCheckBox.isChecked() && fragment.minCheckBox.isChecked()) {
      fragment.allCheckBox.toggle();
    }
    fragment.updateSectionButtons();
  }
}
