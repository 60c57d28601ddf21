package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.dorvevel.ingmobil.R;

/**
 * Final summary step. It shows three values as rows and reports forward or back to the hosting
 * activity.
 */
public final class AccountSummaryFragment extends CardPaymentSummaryFragment {
    private ResultListener resultListener;
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    @Override
    public final int getContentView() {
        return R.layout.fragment_card_payment_other_ing_confirm;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // resultListener is set only when the host implements ResultListener. Otherwise it stays null.
        if (context instanceof ResultListener) {
            this.resultListener = (ResultListener) context;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are rebuilt only when all three values are non-empty. Otherwise the container keeps
        // its current contents.
        if (this.firstValue != null && !this.firstValue.isEmpty() && this.secondValue != null && !this.secondValue.isEmpty() && this.thirdValue != null && !this.thirdValue.isEmpty()) {
            this.summaryContainer.removeAllViews();
            this.summaryContainer.addView(createSummaryRow(R.string.card_debt_account, this.firstValue));
            this.summaryContainer.addView(createSummaryRow(R.string.account_branch_label, this.secondValue));
            this.summaryContainer.addView(createSummaryRow(R.string.currency_select_title, this.thirdValue));
            ViewUtils.setEnabledRecursively((ViewGroup) this.summaryContainer.getParent(), true);
        }
        this.buttons.setOnSectionButtonsListener(this);
    }

    @Override
    public final void onForwardClicked() {
        this.resultListener.onResult(getTag());
    }

    @Override
    public final void onPreviousClicked() {
        getTag();
        this.resultListener.onCancel();
    }

    /**
     * Stores the values so onViewCreated can render them later. Rows are drawn at once only if the
     * container exists and the fragment is added.
     */
    public final void showValues(String value1, String value2, String value3) {
        this.firstValue = value1;
        this.secondValue = value2;
        this.thirdValue = value3;
        if (this.summaryContainer != null && isAdded()) {
            this.summaryContainer.removeAllViews();
            this.summaryContainer.addView(createSummaryRow(R.string.card_debt_account, value1));
            this.summaryContainer.addView(createSummaryRow(R.string.account_branch_label, value2));
            this.summaryContainer.addView(createSummaryRow(R.string.currency_select_title, value3));
            ViewUtils.setEnabledRecursively((ViewGroup) this.summaryContainer.getParent(), true);
        }
    }
}
