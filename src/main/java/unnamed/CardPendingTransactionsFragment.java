/*
 * Shows a card's pending transactions. After the superclass builds the view, it fills the card
 * header from the selected card, hides the logo and divider and tints the header orange. The
 * details button opens the receipt screen for pending transactions. Searching here is only the
 * searchActive flag behind isFiltering and setFiltering; no text listener is attached in this
 * class.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardReviewFragmentType;

public final class CardPendingTransactionsFragment extends CurrentSpendingFragment {
    /**
     * Bound to the spending_limit_warning_text view, the same id the future-spending fragment
     * keeps as limitHintText.
     */
    public TextView amountText;
    private IngButtonView detailsButton;
    public ProgressBar pendingProgressBar;
    /**
     * Read and written only through isFiltering and setFiltering within this class.
     */
    public boolean searchActive = false;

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
        return R.layout.fragment_pending_transactions;
    }

    @Override
    public void showWaitingDialog() {
        // Depends on onCreateView having run, since the bar field is assigned there.
        this.pendingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the superclass behaviour.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Final copies of the parameters. The view comes from the superclass, so every lookup
        // below depends on its layout having these ids.
        final LayoutInflater layoutInflater = inflater;
        final ViewGroup viewGroup = container;
        View view=super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        this.logoImage = (ImageView) view.findViewById(R.id.card_logo_iv);
        this.brandText = (TextView) view.findViewById(R.id.card_brand_name_tv);
        this.cardNumberText = (TextView) view.findViewById(R.id.card_number_tv);
        this.limitText = (TextView) view.findViewById(R.id.card_limit_tv);
        this.principleText = (TextView) view.findViewById(R.id.card_principal_name_tv);
        this.availableLimitText = (TextView) view.findViewById(R.id.card_available_limit_tv);
        this.currencyText = (TextView) view.findViewById(R.id.card_currency_tv);
        this.cardNameText = (TextView) view.findViewById(R.id.card_full_name_tv);
        this.detailsButton = (IngButtonView) view.findViewById(R.id.details_button);
        this.amountText = (TextView) view.findViewById(R.id.spending_limit_warning_text);
        this.divider = view.findViewById(R.id.divider);
        this.divider.setVisibility(View.GONE);
        this.pendingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.filterLayout = (LinearLayout) view.findViewById(R.id.amount_filter_container);
        this.headerLayout = (LinearLayout) view.findViewById(R.id.card_header_layout);
        this.headerLayout.setBackgroundColor(getResources().getColor(R.color.warning_orange));
        this.spendingList = (ListView) view.findViewById(R.id.spending_list);
        this.logoImage.setVisibility(View.GONE);
        // With no selected card, the header keeps its layout defaults and spendingText stays as
        // the superclass left it.
        if (this.selectedCard != null) {
            this.brandText.setText(this.selectedCard.getCardBrand().getBrandName());
            try {
                // The stored number is decrypted before formatting. On any exception, the number
                // view keeps its previous text and the error is logged, while the remaining fields
                // still fill.
                this.cardNumberText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(this.selectedCard.getCard().getCardNumber())));
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
            // Label and formatted limit are joined without a separator.
            this.limitText.setText(String.format("%s%s", new Object[]{getResources().getString(R.string.statement_card_limit_text), AmountFormatter2.formatAmount(this.selectedCard.getCardLimit())}));
            this.principleText.setText(this.selectedCard.getCardBrand().getPrincipleName());
            this.availableLimitText.setText(AmountFormatter2.formatDecimal(this.selectedCard.getAvailableLimit().getValue(), 2));
            this.currencyText.setText(this.selectedCard.getAvailableLimit().getCurrency().getSymbol());
            this.cardNameText.setText(this.selectedCard.getCardFullName());
            this.spendingText.setVisibility(View.GONE);
        }
        // Same extras as the future-spending receipt button, but with PENDING_TRANSACTIONS as the
        // type and the pending-transactions title as the header.
        this.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CardPendingTransactionsFragment.this.getActivity(), ReceiptActivity.class);
                i.putExtra("SELECTED_CARD", CardPendingTransactionsFragment.this.selectedCard);
                i.putExtra("SELECTED_FRAGMENT_TYPE", CardReviewFragmentType.PENDING_TRANSACTIONS);
                i.putExtra("receipt_extra_header", CardPendingTransactionsFragment.this.getResources().getString(R.string.card_review_pending_transactions));
                CardPendingTransactionsFragment.this.startActivity(i);
            }
        });
        return view;
    }
}
