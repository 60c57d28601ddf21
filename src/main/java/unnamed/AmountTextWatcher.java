/*
 * Reacts to every change of the amount text, including those adjustForButton makes: it rebuilds
 * the installment list for the new amount, then asks the presenter for an estimate from the active
 * detail list, the amount and the term shown in installmentText.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvevel.networking.model.common.PublicVehicleLoanApplicationDetailList;

final class AmountTextWatcher implements TextWatcher {
    final VehicleLoanCalculatorFragment fragment;

    AmountTextWatcher(VehicleLoanCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.fragment.updateInstallments();
        // Same choice of list as in updateInstallments, driven by useMainList.
        PublicVehicleLoanApplicationDetailList listToUse = this.fragment.useMainList ? this.fragment.mainDetailList : this.fragment.otherDetailList;

        this.fragment.presenter.calculateLoanOffers(
                listToUse,
                this.fragment.amount,
                Integer.parseInt(this.fragment.installmentText.getText().toString()));

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
