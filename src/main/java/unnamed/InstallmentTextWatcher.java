package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvevel.networking.model.common.PublicVehicleLoanApplicationDetailList;

/**
 * Requests a new estimate whenever the term text changes, using the active list and the current
 * amount. Text that is not an integer requests no estimate.
 */
final class InstallmentTextWatcher implements TextWatcher {
    final VehicleLoanCalculatorFragment fragment;

    InstallmentTextWatcher(VehicleLoanCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        PublicVehicleLoanApplicationDetailList listToUse = this.fragment.useMainList ?
                this.fragment.mainDetailList : this.fragment.otherDetailList;
        int term;
        try {
            term = Integer.parseInt(this.fragment.installmentText.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        this.fragment.presenter.calculateLoanOffers(
                listToUse,
                this.fragment.amount,
                term);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
