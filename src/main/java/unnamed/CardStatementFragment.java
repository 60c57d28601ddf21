package unnamed;

import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.review.CardStatementDetailsActivity;
import com.dorvevel.ingmobil.activity.cards.statement.StatementPostponePresenter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Card detail page: header, last-statement figures, a statement period picker and buttons for
 * statement details, payments and postponement. The page auth level is None.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class CardStatementFragment extends BaseFragment {
    private TextView availableLimitText;
    public TextView statementPeriodText;
    public GetAvailableStatementPeriodsResponse statementPeriods;
    /**
     * Keyed by the picker position in selectedPeriodIndex, with no offset.
     */
    public HashMap<Integer, StatementPeriod> statementPeriodMap;
    private LinearLayout statementLayout;
    private RelativeLayout periodLayout;
    private TextView statementDetailsButton;
    private TextView paymentsButton;
    private TextView cardBrandText;
    private TextView cardNumberText;
    private TextView cardLimitText;
    private TextView principalNameText;
    private TextView currencyText;
    private TextView cardFullNameText;
    private ImageView cardLogo;
    private LinearLayout headerLayout;
    private LinearLayout detailsContainer;
    /**
     * Shared by the statement details, payments and postpone buttons, dispatched by view id.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cc_payment_button2:
                    CardPaymentsActivity.start(CardStatementFragment.this.getActivity(), CardStatementFragment.this.card);
                    // The host activity is closed after opening payments, so going back does not
                    // return to this page.
                    CardStatementFragment.this.getActivity().finish();
                    break;
                case R.id.statement_detail_button:
                    // If the map has no entry for the current position, a null period is passed
                    // on.
                    CardStatementDetailsActivity.start(CardStatementFragment.this.getActivity(), CardStatementFragment.this.card, CardStatementFragment.this.statementPeriodMap.get(Integer.valueOf(CardStatementFragment.this.selectedPeriodIndex)));
                    break;
                case R.id.statement_postpone_button:
                    CardStatementFragment.this.startActivity(StatementPostponePresenter.createIntent(CardStatementFragment.this.getActivity(), CardStatementFragment.this.card));
                    break;
            }
        }
    };
    public ArrayList<Object> periodLabels = null;
    public CardModel card;
    public GetCreditCardDetailResponse creditCardDetail;
    public ProgressBar progressBar;
    public ScrollView scrollView;
    /**
     * Picker position, used both to label the period and as the key into statementPeriodMap.
     */
    public int selectedPeriodIndex = 0;

    @Override
    public int getContentView() {
        return R.layout.fragment_card_detail_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.detailsContainer = (LinearLayout) view.findViewById(R.id.details_container);
        this.statementLayout = (LinearLayout) view.findViewById(R.id.statement_layout);
        this.headerLayout = (LinearLayout) view.findViewById(R.id.card_header_layout);
        this.headerLayout.setBackgroundColor(getResources().getColor(R.color.warning_orange));
        this.cardLogo = (ImageView) view.findViewById(R.id.card_logo_iv);
        this.cardBrandText = (TextView) view.findViewById(R.id.card_brand_name_tv);
        this.cardNumberText = (TextView) view.findViewById(R.id.card_number_tv);
        this.cardLimitText = (TextView) view.findViewById(R.id.card_limit_tv);
        this.principalNameText = (TextView) view.findViewById(R.id.card_principal_name_tv);
        this.availableLimitText = (TextView) view.findViewById(R.id.card_available_limit_tv);
        this.currencyText = (TextView) view.findViewById(R.id.card_currency_tv);
        this.cardFullNameText = (TextView) view.findViewById(R.id.card_full_name_tv);
        this.cardLogo.setVisibility(View.GONE);
        if (this.card != null) {
            this.cardBrandText.setText(this.card.getCardBrand().getBrandName());
            try {
                this.cardNumberText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(this.card.getCard().getCardNumber())));
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
            this.cardLimitText.setText(String.format("%s%s", new Object[]{getResources().getString(R.string.statement_card_limit_text), AmountFormatter2.formatAmount(this.card.getCardLimit())}));
            this.principalNameText.setText(this.card.getCardBrand().getPrincipleName());
            this.availableLimitText.setText(AmountFormatter2.formatDecimal(this.card.getAvailableLimit().getValue(), 2));
            this.currencyText.setText(this.card.getAvailableLimit().getCurrency().getSymbol());
            this.cardFullNameText.setText(this.card.getCardFullName());
        }
        // Detail rows appear only if creditCardDetail was set before the view was created.
        // Otherwise the statement layout keeps its layout visibility.
        if (this.creditCardDetail != null) {
            this.detailsContainer.addView(createDetailRow(getResources().getString(R.string.card_statement_detail_last_statement_date), DateConverter.formatDateDDMMYYYY(this.creditCardDetail.getLastStatementDate())));
            this.detailsContainer.addView(createDetailRow(getResources().getString(R.string.card_statement_detail_last_payment_date), DateConverter.formatDateDDMMYYYY(this.creditCardDetail.getLastPaymentDate())));
            // A missing amount, or one without a currency, shows as an empty value so the row
            // still appears. The same rule applies to the three amounts below.
            String lastStatementAmount = (this.creditCardDetail.getLastStatementAmount() == null || this.creditCardDetail.getLastStatementAmount().getCurrency() == null) ? "" : AmountFormatter2.formatAmount(this.creditCardDetail.getLastStatementAmount());
            this.detailsContainer.addView(createDetailRow(getResources().getString(R.string.statement_statement_amount_text), lastStatementAmount));
            String minAmount = (this.creditCardDetail.getMinPaymentAmount() == null || this.creditCardDetail.getMinPaymentAmount().getCurrency() == null) ? "" : AmountFormatter2.formatAmount(this.creditCardDetail.getMinPaymentAmount());
            this.detailsContainer.addView(createDetailRow(getResources().getString(R.string.statement_statement_min_amount_text), minAmount));
            String paidAmount = (this.creditCardDetail.getPaidStatementAmount() == null || this.creditCardDetail.getPaidStatementAmount().getCurrency() == null) ? "" : AmountFormatter2.formatAmount(this.creditCardDetail.getPaidStatementAmount());
            this.detailsContainer.addView(createDetailRow(getResources().getString(R.string.statement_statement_paid_amount_text), paidAmount));
            String remainingAmount = (this.creditCardDetail.getRemainingStatementAmount() == null || this.creditCardDetail.getRemainingStatementAmount().getCurrency() == null) ? "" : AmountFormatter2.formatAmount(this.creditCardDetail.getRemainingStatementAmount());
            this.detailsContainer.addView(createDetailRow(getResources().getString(R.string.available), remainingAmount));
            this.detailsContainer.addView(createDetailRow(getResources().getString(R.string.statement_next_statement_date), DateConverter.formatDateDDMMYYYY(this.creditCardDetail.getNextStatementDate())));
            // Bonus rows are added only when a bonus exists and the card is not light. This
            // dereferences card, so card must be set whenever a bonus is present.
            if (!(this.creditCardDetail.getNetBonus() == null || this.card.isLight())) {
                this.detailsContainer.addView(createDetailRow(getString(R.string.today_bonus_at_bank), AmountFormatter2.formatAmount(this.creditCardDetail.getNetBonus())));
            }
            if (!(this.creditCardDetail.getPartnerNetBonus() == null || this.card.isLight())) {
                // A partner bonus without a currency gets its own title string.
                if (this.creditCardDetail.getPartnerNetBonus().getCurrency() == null) {
                    this.detailsContainer.addView(createDetailRow(getString(R.string.partner_bonus_no_currency), AmountFormatter2.formatAmount(this.creditCardDetail.getPartnerNetBonus())));
                } else {
                    this.detailsContainer.addView(createDetailRow(getString(R.string.partner_bonus), AmountFormatter2.formatAmount(this.creditCardDetail.getPartnerNetBonus())));
                }
            }
            this.statementLayout.setVisibility(View.VISIBLE);
        }
        this.periodLayout = (RelativeLayout) view.findViewById(R.id.statement_period_layout);
        this.statementPeriodText = (TextView) view.findViewById(R.id.statement_period_text);
        this.periodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmountFormatter2.hideKeyboard(CardStatementFragment.this.getActivity());
                SelectableListFragment listFragment = SelectableListFragment.newInstance(CardStatementFragment.this.periodLabels, CardStatementFragment.this.selectedPeriodIndex, CardStatementFragment.this.getString(R.string.card_review_statementName2), false);
                listFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        // Selecting a period only changes the index and the label; no data is
                        // reloaded here.
                        CardStatementFragment.this.selectedPeriodIndex = ((Integer) item).intValue();
                        CardStatementFragment.this.statementPeriodText.setText(CardStatementFragment.this.periodLabels.get(CardStatementFragment.this.selectedPeriodIndex).toString());
                        ((BaseActivity) CardStatementFragment.this.getActivity()).closeDropSideView();
                    }
                };
                ((BaseActivity) CardStatementFragment.this.getActivity()).createDropSideView(listFragment, true);
            }
        });
        this.statementDetailsButton = (TextView) view.findViewById(R.id.statement_detail_button);
        this.statementDetailsButton.setText(getResources().getString(R.string.statement_statement_details_text));
        this.paymentsButton = (TextView) view.findViewById(R.id.cc_payment_button2);
        this.paymentsButton.setText(getResources().getString(R.string.statement_cc_payments));
        this.statementDetailsButton.setOnClickListener(this.actionClickListener);
        this.paymentsButton.setOnClickListener(this.actionClickListener);
        LinearLayout supplementaryLayout = (LinearLayout) view.findViewById(R.id.supplementary_card_layout);
        TextView postponeButton = (TextView) view.findViewById(R.id.statement_postpone_button);
        postponeButton.setText(getResources().getString(R.string.statement_statement_postpone_button_text));
        postponeButton.setOnClickListener(this.actionClickListener);
        // Supplementary cards are shown only for a non-null main card while isCorp is false.
        if (this.card == null || !this.card.isMain() || INGApplication.getInstance().isCorp) {
            supplementaryLayout.setVisibility(View.GONE);
        } else {
            supplementaryLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private View createDetailRow(String title, String value) {
        // Inflated with no parent, so the layout_* attributes of the row's root are not applied
        // when it is added to the container.
        View snippet = getActivity().getLayoutInflater().inflate(R.layout.simple_dettail_row, null);
        TextView titleTv = (TextView) snippet.findViewById(R.id.simple_detail_row_title_tv);
        TextView valueTv = (TextView) snippet.findViewById(R.id.simple_detail_row_value_tv);
        titleTv.setText(title);
        valueTv.setText(value);
        return snippet;
    }

    @Override
    public void showWaitingDialog() {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
