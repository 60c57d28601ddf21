/*
 * Click handler for the All box: after its own toggle, clears Min if both are now checked, then
 * refreshes the forward button.
 */
package unnamed;

import android.view.View;

public final class DeselectMinClickListener implements View.OnClickListener {

  final CardPaymentSettingsFragment fragment;

  public DeselectMinClickListener(CardPaymentSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.allCheckBox.isChecked() && fragment.minCheckBox.isChecked()) {
      fragment.minCheckBox.toggle();
    }
    fragment.updateSectionButtons();
  }
}
