/*
 * Shows a card header with the card's current spending total, a search box over a spending list,
 * and a receipt shortcut. setCardData must run before the view is created, because onCreateView
 * reads selectedCard and currentSpendingAmount to fill the header. Typing in the search box
 * filters spendingAdapter only while the filtering flag is on and an adapter is set. Both the
 * adapter and the flag are driven through public members: spendingAdapter and setFiltering. The
 * receipt icon opens a receipt screen for the selected card, marked as the current-spending type.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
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
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardReviewFragmentType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.CurrentSpendingModel;
import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;
import com.dorvevel.networking.model.response.card.GetCurrentSpendingResponse;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class CurrentSpendingFragment extends BaseFragment {

    public CardModel selectedCard;
    TextView cardNumberText;
    ImageView receiptButtonIcon;
    public ClearableEditText searchInput;
    public TextView limitHintText;
    public GetCurrentSpendingResponse spendingResponse;
    public ListView spendingList;
    public CardStatementAdapter spendingAdapter;
    public CurrentSpendingModel spendingModel;
    public CardTransactionsPresenter spendingFilter;
    public ProgressBar progressBar;
    LinearLayout spendingContainer;
    LinearLayout filterLayout;
    LinearLayout headerLayout;
    TextView brandText;
    TextView limitText;
    TextView principleText;
    TextView availableLimitText;
    TextView currencyText;
    TextView cardNameText;
    TextView spendingText;
    ImageView logoImage;
    View divider;
    Amount currentSpendingAmount;
    /**
     * Starts false, so search text is ignored until setFiltering(true) is called.
     */
    private boolean filtering = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        receiptButtonIcon = (ImageView) view.findViewById(R.id.iconImageView);
        logoImage = (ImageView) view.findViewById(R.id.imgv_accountArrow);
        brandText = (TextView) view.findViewById(R.id.text_accountName);
        cardNumberText = (TextView) view.findViewById(R.id.text_accountIban);
        limitText = (TextView) view.findViewById(R.id.text_accountBrand);
        principleText = (TextView) view.findViewById(R.id.text_accountLimit);
        availableLimitText = (TextView) view.findViewById(R.id.text_accountBalance);
        currencyText = (TextView) view.findViewById(R.id.text_accountCurrency);
        cardNameText = (TextView) view.findViewById(R.id.text_accountOwner);
        spendingText = (TextView) view.findViewById(R.id.text_spendingAmount);
        limitHintText = (TextView) view.findViewById(R.id.text_limitHintLabel);
        divider = view.findViewById(R.id.divider4);
        // The divider and the list container both start hidden, and nothing in this class makes
        // them visible again.
        divider.setVisibility(View.GONE);
        filterLayout = (LinearLayout) view.findViewById(R.id.filterLayout);
        spendingContainer = (LinearLayout) view.findViewById(R.id.spendingsListLayout);
        spendingContainer.setVisibility(View.GONE);
        headerLayout = (LinearLayout) view.findViewById(R.id.headerLayout);
        headerLayout.setBackgroundColor(getResources().getColor(com.dorvevel.ingmobil.R.color.form_row_background));
        spendingList = (ListView) view.findViewById(R.id.lst_spending_list);
        searchInput = (ClearableEditText) view.findViewById(R.id.edit_search);
        searchInput.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both checks are needed: without the flag, typing is ignored, and a null adapter
                // would otherwise throw on getFilter().
                if (filtering && spendingAdapter != null) {
                    spendingAdapter.getFilter().filter(s.toString());
                }
            }
        });

        logoImage.setVisibility(View.GONE);

        // The header and spending line are filled only when setCardData supplied a card.
        if (selectedCard != null) {
            brandText.setText(selectedCard.getCardBrand().getBrandName());
            // Decryption failures are logged and leave the card number view unchanged.
            try {
                cardNumberText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(selectedCard.getCard().getCardNumber())));
            } catch (Exception ex) {
                ex.getMessage();
                ErrorLogger.logError();
            }
            // Unlike the detail screen, the limit here is formatted from the whole Amount by
            // formatAmount, joined directly to the prefix.
            limitText.setText(String.format("%s%s", getResources().getString(com.dorvevel.ingmobil.R.string.card_limit_prefix), AmountFormatter2.formatAmount(selectedCard.getCardLimit())));
            principleText.setText(selectedCard.getCardBrand().getPrincipleName());
            availableLimitText.setText(AmountFormatter2.formatDecimal(selectedCard.getAvailableLimit().getValue(), 2));
            currencyText.setText(selectedCard.getAvailableLimit().getCurrency().getSymbol());
            cardNameText.setText(selectedCard.getCardFullName());

            spendingText.setVisibility(View.VISIBLE);
            // Uses the amount kept by setCardData; the spending view is made visible only in this
            // branch.
            spendingText.setText(String.format("%s%s", getResources().getString(com.dorvevel.ingmobil.R.string.current_spending_prefix), AmountFormatter2.formatAmount(currentSpendingAmount)));
        }

        receiptButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ReceiptActivity.class);
                // Passes the card, the CURRENT_SPENDING fragment type and the header text, so the
                // receipt screen can tell which review tab it came from.
                intent.putExtra("SELECTED_CARD", selectedCard);
                intent.putExtra("SELECTED_FRAGMENT_TYPE", CardReviewFragmentType.CURRENT_SPENDING);
                intent.putExtra("receipt_extra_header", getResources().getString(com.dorvevel.ingmobil.R.string.card_review_current_spending));
                startActivity(intent);
            }
        });
        // Looked up last, so showWaitingDialog will fail if it is called before onCreateView has
        // run.
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        return view;
    }

    /**
     * Keeps only the current spending amount from the response, which must be non-null. Call it
     * before the view is created, because the header is filled only once.
     */
    public final void setCardData(CardModel selectedCard, GetCreditCardDetailResponse cardDetailResponse) {
        this.selectedCard = selectedCard;
        this.currentSpendingAmount = cardDetailResponse.getCurrrentSpendingAmount();
    }

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.fragment_current_spending;
    }

    /**
     * Only shows the filter area; nothing in this class hides it again.
     */
    public final void showFilterLayout() {
        filterLayout.setVisibility(View.VISIBLE);
    }

    public boolean isFiltering() {
        return filtering;
    }

    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    @Override
    public void showWaitingDialog() {
        // Shows the progress bar, which nothing in this class hides again.
        progressBar.setVisibility(View.VISIBLE);
    }

}
