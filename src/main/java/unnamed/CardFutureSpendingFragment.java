/*
 * Shows a card's future spending. It fills the card header from the selected card and wires a
 * search box, a receipt button and a statement-period picker. Picking a period runs
 * loadFilteredTransactions over the stored response, which fills filteredResponse and the running
 * total; the picker's callback then wraps filteredResponse in a new adapter for the list. response
 * must be set before any period is picked, and searchActive decides whether typed text reaches the
 * adapter's filter.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardReviewFragmentType;
import com.dorvevel.networking.model.mbr.FutureSpendingTransactionsModel;
import com.dorvevel.networking.model.response.card.GetFutureSpendingActivitiesResponse;

import java.util.ArrayList;
import java.util.List;

public final class CardFutureSpendingFragment extends CurrentSpendingFragment {

    public ProgressBar futureProgressBar;
    /**
     * Subset of response for the chosen period; each loadFilteredTransactions call replaces it,
     * and the picker callback reads it right after.
     */
    private GetFutureSpendingActivitiesResponse filteredResponse;
    /**
     * Full set of future transactions; loadFilteredTransactions reads it but never changes it.
     */
    public GetFutureSpendingActivitiesResponse response;
    public boolean searchActive = false;
    private RelativeLayout statementPeriodLayout;
    private TextView statementPeriodText;
    /**
     * Position of the picked entry in periodNames; position 0 stands for all periods because the
     * callback passes this index minus one.
     */
    private int selectedPeriodIndex = 0;
    /**
     * Labels for the period picker; the callback indexes into it with the picked position, so it
     * must hold at least that many entries.
     */
    public ArrayList<Object> periodNames = null;
    /**
     * Sum of amount values under the current filter, kept as a double, so the sum carries
     * floating-point rounding.
     */
    private double totalAmount = 0.0;

    @Override
    public boolean isFiltering() {
        return this.searchActive;
    }

    @Override
    public void setFiltering(boolean searching) {
        this.searchActive = searching;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_card_future_spending;
    }

    @Override
    public void showWaitingDialog() {
        // Uses the bar assigned in onCreateView, so calling this before the view is built finds a
        // null field.
        this.futureProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Every lookup below runs on the view returned by the superclass, so that layout must
        // contain these ids.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        this.receiptButtonIcon = (ImageView) view.findViewById(R.id.future_spending_receipt_button);
        this.logoImage = (ImageView) view.findViewById(R.id.card_logo_iv);
        this.brandText = (TextView) view.findViewById(R.id.card_brand_name_tv);
        this.cardNumberText = (TextView) view.findViewById(R.id.card_number_tv);
        this.limitText = (TextView) view.findViewById(R.id.card_limit_tv);
        this.principleText = (TextView) view.findViewById(R.id.card_principal_name_tv);
        this.availableLimitText = (TextView) view.findViewById(R.id.card_available_limit_tv);
        this.currencyText = (TextView) view.findViewById(R.id.card_currency_tv);
        this.cardNameText = (TextView) view.findViewById(R.id.card_full_name_tv);
        this.limitHintText = (TextView) view.findViewById(R.id.spending_limit_warning_text);
        this.divider = view.findViewById(R.id.divider);
        // Divider and spending container start hidden.
        this.divider.setVisibility(View.GONE);
        this.futureProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.filterLayout = (LinearLayout) view.findViewById(R.id.amount_filter_container);
        this.spendingContainer = (LinearLayout) view.findViewById(R.id.spending_container);
        this.spendingContainer.setVisibility(View.GONE);
        this.headerLayout = (LinearLayout) view.findViewById(R.id.card_header_layout);
        this.headerLayout.setBackgroundColor(getResources().getColor(R.color.warning_orange));
        this.spendingList = (ListView) view.findViewById(R.id.spending_list);
        this.searchInput = (ClearableEditText) view.findViewById(R.id.search_input_et);
        // Typed text reaches the adapter filter only while searchActive is true and an adapter
        // exists; otherwise edits do nothing.
        this.searchInput.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable textLength) {
                if (CardFutureSpendingFragment.this.searchActive && CardFutureSpendingFragment.this.spendingAdapter != null) {
                    CardFutureSpendingFragment.this.spendingAdapter.getFilter().filter(textLength.toString());
                }
            }
        });
        this.logoImage.setVisibility(View.GONE);
        // Without a selected card, the header views keep whatever the layout gives them.
        if (this.selectedCard != null) {
            this.brandText.setText(this.selectedCard.getCardBrand().getBrandName());
            // The stored card number is decrypted before formatting. If either step throws, the
            // number view keeps its old text and the error is logged, while the rest of the header
            // still fills.
            try {
                this.cardNumberText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(this.selectedCard.getCard().getCardNumber())));
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
            // Label and formatted limit are joined with no separator, so any spacing must come
            // from the string resource.
            this.limitText.setText(String.format("%s%s", new Object[]{getResources().getString(R.string.statement_card_limit_text), AmountFormatter2.formatAmount(this.selectedCard.getCardLimit())}));
            this.principleText.setText(this.selectedCard.getCardBrand().getPrincipleName());
            this.availableLimitText.setText(AmountFormatter2.formatDecimal(this.selectedCard.getAvailableLimit().getValue(), 2));
            this.currencyText.setText(this.selectedCard.getAvailableLimit().getCurrency().getSymbol());
            this.cardNameText.setText(this.selectedCard.getCardFullName());
            // The spending line stays hidden until loadFilteredTransactions shows it with a total.
            this.spendingText.setVisibility(View.GONE);
        }
        this.receiptButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the receipt screen with the card, the FUTURE_SPENDING type and a header
                // title as extras.
                Intent i = new Intent(CardFutureSpendingFragment.this.getActivity(), ReceiptActivity.class);
                i.putExtra("SELECTED_CARD", CardFutureSpendingFragment.this.selectedCard);
                i.putExtra("SELECTED_FRAGMENT_TYPE", CardReviewFragmentType.FUTURE_SPENDING);
                i.putExtra("receipt_extra_header", CardFutureSpendingFragment.this.getResources().getString(R.string.card_review_future_spending));
                CardFutureSpendingFragment.this.startActivity(i);
            }
        });
        this.statementPeriodLayout = (RelativeLayout) view.findViewById(R.id.statement_period_layout);
        this.statementPeriodText = (TextView) view.findViewById(R.id.statement_period_text);
        this.statementPeriodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmountFormatter2.hideKeyboard(CardFutureSpendingFragment.this.getActivity());
                // The picker opens on the current selection with the current labels; the keyboard
                // is closed first.
                SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(CardFutureSpendingFragment.this.periodNames, CardFutureSpendingFragment.this.selectedPeriodIndex, CardFutureSpendingFragment.this.getString(R.string.card_review_statementName2), false);
                selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        // item is the picked position as an Integer, not the label.
                        CardFutureSpendingFragment.this.selectedPeriodIndex = ((Integer) item).intValue();
                        CardFutureSpendingFragment.this.statementPeriodText.setText(CardFutureSpendingFragment.this.periodNames.get(CardFutureSpendingFragment.this.selectedPeriodIndex).toString());
                        ((BaseActivity) CardFutureSpendingFragment.this.getActivity()).closeDropSideView();
                        // Position minus one, so position 0 gives -1, which keeps every period.
                        // Example: transactions in periods 0, 1 and 0 with amounts 10, 20 and 5.
                        // Picking position 1 passes 0, which keeps the first and third, total 15.
                        // Picking position 0 keeps all three, total 35.
                        CardFutureSpendingFragment.this.loadFilteredTransactions(CardFutureSpendingFragment.this.selectedPeriodIndex - 1);
                        // A new adapter is built on each pick, so a filter applied to the previous
                        // adapter does not carry over to the new list.
                        CardStatementAdapter<FutureSpendingTransactionsModel> adapter = new CardStatementAdapter(CardFutureSpendingFragment.this.getActivity(), CardFutureSpendingFragment.this.filteredResponse.getTransactions());
                        adapter.card = CardFutureSpendingFragment.this.selectedCard;
                        CardFutureSpendingFragment.this.spendingAdapter = adapter;
                        CardFutureSpendingFragment.this.spendingAdapter.showFutureSpending = true;
                        CardFutureSpendingFragment.this.spendingList.setAdapter(CardFutureSpendingFragment.this.spendingAdapter);
                    }
                };
                ((BaseActivity) CardFutureSpendingFragment.this.getActivity()).createDropSideView(selectableListFragment, true);
            }
        });
        // Starting label shown before any period is picked.
        this.statementPeriodText.setText(getString(R.string.account_filter_this_period));
        return view;
    }

    // A negative index keeps the transactions of all statement periods.
    public void loadFilteredTransactions(int selectedIndex) {
        // The total is a field, so it is reset first; otherwise each new pick would add onto the
        // previous sum.
        this.totalAmount = 0.0;
        this.filteredResponse = new GetFutureSpendingActivitiesResponse();
        List<FutureSpendingTransactionsModel> filterList = new ArrayList();
        // Transactions keep their original order; a null response fails here.
        for (FutureSpendingTransactionsModel tr : this.response.getTransactions()) {
            if (selectedIndex >= 0) {
                if (tr.getStatementPeriodIndex() == selectedIndex) {
                    filterList.add(tr);
                    this.totalAmount += tr.getAmount().getValue();
                }
            } else {
                filterList.add(tr);
                this.totalAmount += tr.getAmount().getValue();
            }
        }
        this.filteredResponse.setTransactions(filterList);
        Amount filteredAmount = new Amount();
        // Without currentSpendingAmount, the new Amount gets no currency, only the value.
        if (this.currentSpendingAmount != null) {
            filteredAmount.setCurrency(this.currentSpendingAmount.getCurrency());
        }
        filteredAmount.setValue(this.totalAmount);
        // Shows the spending line that onCreateView hid, with label and total joined without a
        // separator.
        this.spendingText.setVisibility(View.VISIBLE);
        this.spendingText.setText(String.format("%s%s", new Object[]{getResources().getString(R.string.card_review_future_spending_amount), AmountFormatter2.formatAmount(filteredAmount)}));
    }
}
