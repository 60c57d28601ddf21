package unnamed;

import android.view.View;

public final class SelectAllClickListener implements View.OnClickListener {

  final CardPaymentSettingsFragment fragment;

  public SelectAllClickListener(CardPaymentSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Toggles All and clears Min, so Min and All are never left checked together.
    fragment.allCheckBox.toggle();
    if (fragment.minCheckBox.isChecked()) {
      fragment.minCheckBox.toggle();
    }
    fragment.updateSectionButtons();
  }
}
