package unnamed;

import android.view.View;

public final class SelectMinClickListener implements View.OnClickListener {

  final CardPaymentSettingsFragment fragment;

  public SelectMinClickListener(CardPaymentSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Toggles Min and clears All, so Min and All are never left checked together.
    fragment.minCheckBox.toggle();
    if (fragment.allCheckBox.isChecked()) {
      fragment.allCheckBox.toggle();
    }
    fragment.updateSectionButtons();
  }
}
