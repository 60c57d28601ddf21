/*
 * Shows a credit card's header (brand, formatted card number, limit, available limit, owner) from
 * selectedCard and, when a detail response is present, a list of label/value rows built from it.
 * Callers set the public fields selectedCard and cardResponse before the view is created.
 * onCreateView looks up the views, fills the header and calls populateDetails at once if the
 * response is already there; otherwise populateDetails must be called later, once the views exist.
 * Rows come from createRowFromResource and createDetailRow, which inflate a line layout, and group
 * headings come from createGroupTitleView. The detail button opens an advantages screen, passing
 * the whole response as an intent extra.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.cards.review.PegasusAdvantagesActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.card.CardAdvantage;
import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;

import java.io.Serializable;

/**
 * Every view field below is assigned in onCreateView, so populateDetails, showWaitingDialog and
 * the row builders must not run before that.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class CardDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read only in onCreateView; if it is still null then, the header keeps the layout's own
     * texts.
     */
    public CardModel selectedCard;
    /**
     * When it is non-null at view creation, the rows are filled at once. populateDetails
     * dereferences it on every row, so that method must not run while it is null.
     */
    public GetCreditCardDetailResponse cardResponse;
    private IngButtonView detailButton;
    /**
     * populateDetails only appends to this container and never clears it, so calling it twice adds
     * every row twice.
     */
    public LinearLayout detailContainer;
    private ScrollView scrollView;
    private LinearLayout detailLayout;
    private ProgressBar progressBar;
    private TextView brandText;
    private TextView cardNumberText;
    private TextView limitText;
    private TextView principleText;
    private TextView availableLimitText;
    private TextView currencyText;
    private TextView cardNameText;
    private ImageView logoImage;
    /**
     * Container passed to onCreateView, kept only as the parent for inflating detail rows, which
     * are not attached to it.
     */
    private ViewGroup viewGroup;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(inflater, viewGroup, bundle);
        // Stored before any row can be inflated, because createDetailRow needs it as the inflation
        // parent.
        this.viewGroup = viewGroup;
        scrollView = (ScrollView) onCreateView.findViewById(R.id.scrollView);
        detailLayout = (LinearLayout) onCreateView.findViewById(R.id.layout_detail);
        ((LinearLayout) onCreateView.findViewById(R.id.headerLayout)).setBackgroundColor(ContextCompat.getColor(getActivity(), com.dorvevel.ingmobil.R.color.form_row_background));
        progressBar = (ProgressBar) onCreateView.findViewById(R.id.progressBar);
        detailButton = (IngButtonView) onCreateView.findViewById(R.id.btn_details);
        detailContainer = (LinearLayout) onCreateView.findViewById(R.id.lnr_DetailContainer);
        logoImage = (ImageView) onCreateView.findViewById(R.id.imgv_accountArrow);
        brandText = (TextView) onCreateView.findViewById(R.id.text_accountName);
        cardNumberText = (TextView) onCreateView.findViewById(R.id.text_accountIban);
        limitText = (TextView) onCreateView.findViewById(R.id.text_accountBrand);
        principleText = (TextView) onCreateView.findViewById(R.id.text_accountLimit);
        availableLimitText = (TextView) onCreateView.findViewById(R.id.text_accountBalance);
        currencyText = (TextView) onCreateView.findViewById(R.id.text_accountCurrency);
        cardNameText = (TextView) onCreateView.findViewById(R.id.text_accountOwner);
        detailButton.setOnClickListener(this);
        // The arrow/logo image is always hidden on this screen, whatever the card.
        logoImage.setVisibility(View.GONE);
        // The header is filled only when a card was set; each getter chain here assumes brand,
        // limit and available limit are non-null.
        if (selectedCard != null) {
            brandText.setText(selectedCard.getCardBrand().getBrandName());
            // The stored card number is decrypted before formatting; on any exception the error is
            // logged and the number view keeps its previous text.
            try {
                cardNumberText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(selectedCard.getCard().getCardNumber())));
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
            // Format "%s%s %s" joins the prefix directly to the limit (two decimals) and puts one
            // space before the currency symbol. For example, prefix "P", value "V" and symbol "S"
            // give "PV S".
            limitText.setText(String.format("%s%s %s", new Object[]{getResources().getString(com.dorvevel.ingmobil.R.string.card_limit_prefix), AmountFormatter2.formatDecimal(selectedCard.getCardLimit().getValue(), 2), selectedCard.getCardLimit().getCurrency().getSymbol()}));
            principleText.setText(selectedCard.getCardBrand().getPrincipleName());
            // The available limit and its currency symbol go into separate views, unlike the
            // combined limit text above.
            availableLimitText.setText(AmountFormatter2.formatDecimal(selectedCard.getAvailableLimit().getValue(), 2));
            currencyText.setText(selectedCard.getAvailableLimit().getCurrency().getSymbol());
            cardNameText.setText(selectedCard.getCardFullName());
        }
        // Fills the rows immediately only if the response arrived before the view was created.
        if (cardResponse != null) {
            populateDetails();
        }
        return onCreateView;
    }

    /**
     * Adds rows in a fixed order: amounts and dates, then advantage groups. It then sets the
     * detail button's visibility, hides the progress bar and reveals the scroll view.
     */
    public final void populateDetails() {
        detailLayout.setVisibility(View.VISIBLE);
        // Each amount row is added only when the amount and its currency are both non-null;
        // otherwise the row is skipped entirely rather than shown empty.
        if (!(cardResponse.getCurrrentSpendingAmount() == null || cardResponse.getCurrrentSpendingAmount().getCurrency() == null)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_current_spending, AmountFormatter2.formatAmount(cardResponse.getCurrrentSpendingAmount())));
        }
        // The three date rows (last statement, last payment, next statement) have no guard and are
        // always added, whatever the dates hold.
        detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_last_statement_date, DateConverter.formatDateDDMMYYYY(cardResponse.getLastStatementDate())));
        detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_last_payment_date, DateConverter.formatDateDDMMYYYY(cardResponse.getLastPaymentDate())));
        if (!(cardResponse.getLastStatementAmount() == null || cardResponse.getLastStatementAmount().getCurrency() == null)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_last_statement_amount, AmountFormatter2.formatAmount(cardResponse.getLastStatementAmount())));
        }
        if (!(cardResponse.getMinPaymentAmount() == null || cardResponse.getMinPaymentAmount().getCurrency() == null)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_min_payment, AmountFormatter2.formatAmount(cardResponse.getMinPaymentAmount())));
        }
        if (!(cardResponse.getPaidStatementAmount() == null || cardResponse.getPaidStatementAmount().getCurrency() == null)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_paid_amount, AmountFormatter2.formatAmount(cardResponse.getPaidStatementAmount())));
        }
        if (!(cardResponse.getRemainingStatementAmount() == null || cardResponse.getRemainingStatementAmount().getCurrency() == null)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_remaining_amount, AmountFormatter2.formatAmount(cardResponse.getRemainingStatementAmount())));
        }
        detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_next_statement_date, DateConverter.formatDateDDMMYYYY(cardResponse.getNextStatementDate())));
        if (!(cardResponse.getTotalAmount() == null || cardResponse.getTotalAmount().getCurrency() == null)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_total_amount, AmountFormatter2.formatAmount(cardResponse.getTotalAmount())));
        }
        if (!(cardResponse.getAllSpendingAmount() == null || cardResponse.getAllSpendingAmount().getCurrency() == null)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_all_spending, AmountFormatter2.formatAmount(cardResponse.getAllSpendingAmount())));
        }
        if (!(cardResponse.getFutureSpendingAmount() == null || cardResponse.getFutureSpendingAmount().getCurrency() == null)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_future_spending, AmountFormatter2.formatAmount(cardResponse.getFutureSpendingAmount())));
        }
        // The blocked amount also needs a positive value. An amount of 0.0 or below hides the row,
        // even with a currency set.
        if (!(cardResponse.getOlBlockedAmount() == null || cardResponse.getOlBlockedAmount().getCurrency() == null || cardResponse.getOlBlockedAmount().getValue() <= 0.0d)) {
            detailContainer.addView(createRowFromResource(com.dorvevel.ingmobil.R.string.card_detail_blocked_amount, AmountFormatter2.formatAmount(cardResponse.getOlBlockedAmount())));
        }
        // A null or empty advantages list adds nothing.
        if (!(cardResponse.getAdvantages() == null || cardResponse.getAdvantages().isEmpty())) {
            for (CardAdvantage advantage : cardResponse.getAdvantages()) {
                // Only advantages whose getShowInDetail() is false are rendered in this list.
                if (!advantage.getShowInDetail()) {
                    // An empty group title adds no heading, but that group's items are still added
                    // as rows.
                    if (!advantage.getGroupTitle().isEmpty()) {
                        detailContainer.addView(createGroupTitleView(advantage.getGroupTitle()));
                    }
                    for (KeyValueModel keyValueModel : advantage.getItems()) {
                        detailContainer.addView(createDetailRow(keyValueModel.getKey(), keyValueModel.getValue()));
                    }
                }
            }
        }
        // The response decides whether the detail button is shown; when it is, the button opens
        // the advantages screen through onClick.
        detailButton.setVisibility(cardResponse.shouldShowDetailButton() ? View.VISIBLE : View.GONE);
        // The progress bar is hidden here only after all rows are added, so it stays up until the
        // content is complete.
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the title string resource, then builds the row the same way as a plain-text title.
     */
    private View createRowFromResource(int titleResId, String value) {
        return createDetailRow(getString(titleResId), value);
    }

    private View createDetailRow(String title, String value) {
        // Inflated with the stored container as parent but not attached (false), so the caller
        // adds it. This needs the fragment to be attached to an activity.
        View inflate = getActivity().getLayoutInflater().inflate(com.dorvevel.ingmobil.R.layout.card_detail_line, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.label_detail_line);
        TextView textView2 = (TextView) inflate.findViewById(R.id.value_detail_line);
        textView.setText(title);
        textView2.setText(value);
        return inflate;
    }

    /**
     * Builds a heading row in code instead of inflating one: 16sp text, 16dp left padding and 10dp
     * on the other sides, with row colours from resources.
     */
    private TextView createGroupTitleView(String title) {
        TextView textView = new TextView(getActivity());
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        textView.setTextColor(ContextCompat.getColor(getActivity(), com.dorvevel.ingmobil.R.color.select_button_active_text));
        textView.setPadding(AmountFormatter2.dpToPx(16.0d), AmountFormatter2.dpToPx(10.0d), AmountFormatter2.dpToPx(10.0d), AmountFormatter2.dpToPx(10.0d));
        textView.setBackgroundColor(ContextCompat.getColor(getActivity(), com.dorvevel.ingmobil.R.color.card_detail_row_background));
        // The tag holds the medium typeface string resource, set on the view.
        textView.setTag(getString(com.dorvevel.ingmobil.R.string.form_text_typeface_medium));
        return textView;
    }

    @Override
    public final int getContentView() {
        return com.dorvevel.ingmobil.R.layout.fragment_card_detail;
    }

    @Override
    public final void showWaitingDialog() {
        // Only shows the bar; it is hidden again only at the end of populateDetails.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        PegasusAdvantagesActivity.Companion companion = PegasusAdvantagesActivity.Companion;
        FragmentActivity activity = getActivity();
        GetCreditCardDetailResponse getCreditCardDetailResponse = cardResponse;
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(getCreditCardDetailResponse, "response");
        Intent intent = new Intent(activity, PegasusAdvantagesActivity.class);
        // The whole response is passed under "DETAIL_RESPONSE", cast to Serializable; the cast
        // fails at runtime if the response type does not implement it.
        intent.putExtra("DETAIL_RESPONSE", (Serializable) getCreditCardDetailResponse);
        startActivity(intent);
    }
}
