/*
 * Runs a stepped fund purchase form. It builds the entry screen, and on submit it reads the chosen
 * account, fund and amount, checks the unit-count limits locally, then asks purchaseHandler for a
 * confirmation. The confirmation response either goes to a declaration contract or straight to
 * openConfirmation, which adds the price, date and amount rows to confirmItems and shows the
 * confirm screen. onConfirm then runs the purchase with the stored transactionId and those rows,
 * and onFundPurchaseExecuted shows success. The confirm and execute steps rely on fields that
 * onSubmit fills in (confirmItems, fundSelection, account), so the calls must come in this order.
 */
package com.dorvevel.ingmobil.activity.investments.fund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorFundAmount;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorFundNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.fon.FundPurchaseTypeEnum;
import com.dorvevel.networking.model.fon.FundTransactionKindEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.investment.FundListType;
import com.dorvevel.networking.model.response.investment.ConfirmFundPurchaseResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFundPurchaseResponse;

import java.io.Serializable;
import java.util.LinkedList;

import unnamed.RequestListener;
import unnamed.FundFlowHelper;
import unnamed.FundFormChangeHandler;
import unnamed.FundDropdownChangeHandler;
import unnamed.FundDetailLinkClickHandler;
import unnamed.ApprovalResourceHelper;
import unnamed.AdobeTracker;
import unnamed.FundPurchaseTypeDataProvider;
import unnamed.FundPurchaseContract;
import unnamed.ConfirmFundPurchaseCallback;
import unnamed.AmountFormatter2;
import unnamed.FormStep;

/**
 * The presenter is its own listener for request errors, link clicks, confirmation and execution
 * callbacks, so every call to purchaseHandler passes this and the results come back to methods
 * below.
 */
public class FundPurchasePresenter extends SteppedFormPresenter implements RequestListener,
        ComponentTextView.LinkClickHandler, FundPurchaseContract.PurchaseExecuteCallback, ConfirmFundPurchaseCallback,
        Serializable {

    /**
     * This is only created in onCreate, so onSubmit and onConfirm must not run before onCreate.
     */
    FundPurchaseContract purchaseHandler;
    /**
     * Kept from the last submit because the count-focus flag of its value later picks between
     * FromCount and FromAmount.
     */
    private ComponentFundAmountView fundAmountView;
    /**
     * Several methods cast this to BaseActivity to show errors and to reach FundFlowHelper, so the
     * host context must be a BaseActivity.
     */
    private Context context;
    ComponentProductSelection.ProductSelectionModel productSelection;
    ComponentFundSelection.FundSelectionModel fundSelection;
    /**
     * Filled from the amount component on submit; count is the unit count checked against the
     * fund's minimum and maximum.
     */
    double amount;
    /**
     * Taken from the confirmation response in openConfirmation and sent back unchanged by
     * onConfirm to execute the purchase.
     */
    int transactionId;

    /**
     * Rows of the confirm screen, rebuilt on every submit and extended by openConfirmation;
     * onConfirm also sends them as JSON with the execute request.
     */
    private LinkedList<FormComponentAdapter> confirmItems;
    /**
     * Stored so that openConfirmation can run again from onActivityResult after the declaration
     * contract screen returns.
     */
    private ConfirmFundPurchaseResponse confirmResponse;

    int count;
    /**
     * Passed to FundFlowHelper.handleError; it is only set when the selected product actually
     * carries an account.
     */
    private Account account;

    /**
     * amount and count start at zero, so they stay zero if a submit has no tag_amount component.
     */
    public FundPurchasePresenter(SteppedFormView formView) {
        super(formView);
        amount = 0;
        count = 0;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The super call comes first; getTitle, getFormFragment and onSubmit all read context, so
        // onCreate must run before them.
        super.onCreate(context, savedInstanceState);
        purchaseHandler = new FundPurchaseContract();
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.str_fon_title);
    }

    @Override
    public FormStep getFormFragment() {
        // Components are shown in the order they are added. Only the tags "ACCOUNT", "tag_fund"
        // and "tag_amount" are read back by onSubmit.
        LinkedList<FormComponentAdapter> models = new LinkedList<>();


        ComponentSpaceSeparator spaceSeparator = new ComponentSpaceSeparator();
        spaceSeparator.setShouldDrawSeparator(false);
        models.add(spaceSeparator);
        ComponentSectionTitle title = new ComponentSectionTitle("", context.getString(R.string.MBR_APPROVAL_ACCOUNT));
        title.setShouldDrawSeparator(true);
        models.add(title);
        // The "ACCOUNT" tag must match the case in onSubmit; the component preselects a default
        // account and validates that one is chosen.
        ComponentProductSelection accountProductModel = new ComponentProductSelection("ACCOUNT");
        accountProductModel.setInputValidator(new ValidatorNotNull());
        accountProductModel.setAccountListTransactionType(TransactionType.FundPurchase);
        accountProductModel.setArrowVisible(true);
        accountProductModel.shouldSelectDefaultAccount(true);
        accountProductModel.setShouldDrawSeparator(true);
        models.add(accountProductModel);

        ComponentSpaceSeparator spaceSeparator1 = new ComponentSpaceSeparator(8);
        spaceSeparator.setShouldDrawSeparator(false);
        models.add(spaceSeparator1);

        // The purchase-type dropdown starts on index 0 with that default applied; onSubmit never
        // reads its value.
        ComponentDropSide purchaseTypeModel = new ComponentDropSide("FUNDDROP", context.getString(R.string.FON_LIST_TRANSACTION_TYPE), context.getString(R.string.FON_LIST_TRANSACTION_TYPE),
                new FundPurchaseTypeDataProvider(), "FUND_PURCHASE_PRESENTER");
        purchaseTypeModel.setSelectedOptionIndex(0);
        purchaseTypeModel.setDefaultSelectItemAtSelectedIndex(true);
        models.add(purchaseTypeModel);
        // The same spaceSeparator1 instance is added a second time to put the same gap under the
        // dropdown.
        models.add(spaceSeparator1);

        ComponentSectionTitle fundSectionTitle = new ComponentSectionTitle("", context.getString(R.string.FON_DETAILS));

        models.add(fundSectionTitle);

        // The "tag_fund" tag is matched in onSubmit; the picker is created for the purchase list
        // with INGTefasFunds as its type.
        ComponentFundSelection fundSelectionModel = new ComponentFundSelection("tag_fund", FundListType.PURCHASE, FundPurchaseTypeEnum.INGTefasFunds);

        fundSelectionModel.setScopeChangeHandler(new FundDropdownChangeHandler());
        fundSelectionModel.setInputValidator(new ValidatorFundNotNull());
        models.add(fundSelectionModel);

        ComponentSpaceSeparator spaceSeparator2 = new ComponentSpaceSeparator();
        spaceSeparator2.setShouldDrawSeparator(false);
        models.add(spaceSeparator2);
        // Starts hidden; this class never unhides it, so showing it is left to its change handler.
        ComponentTextView fundPriceView = new ComponentTextView("tag_marged_price", "");
        fundPriceView.setScopeChangeHandler(new FundFormChangeHandler());
        fundPriceView.setShouldDrawSeparator(false);
        fundPriceView.setHidden(true);
        models.add(fundPriceView);

        ComponentSpaceSeparator spaceSeparator3 = new ComponentSpaceSeparator();
        spaceSeparator3.setShouldDrawSeparator(false);
        models.add(spaceSeparator3);

        // The "tag_amount" component; onSubmit reads its amount, unit count, view type and
        // count-focus flag.
        ComponentFundAmountView amountView = new ComponentFundAmountView("tag_amount", context.getString(R.string.IF_PL_AMOUNT), context.getString(R.string.PURCHASE_AMOUNT_HINT));
        amountView.setScopeChangeHandler(new FundFormChangeHandler());
        amountView.setInputValidator(new ValidatorFundAmount());
        amountView.setCurrency(context.getString(R.string.str_try));
        models.add(amountView);

        ComponentSpaceSeparator spaceSeparator4 = new ComponentSpaceSeparator(20);
        spaceSeparator4.setShouldDrawSeparator(false);
        models.add(spaceSeparator4);

        // An underlined, clickable link text that opens fund details through its own
        // FundDetailLinkClickHandler.
        ComponentTextView textView = new ComponentTextView(context.getString(R.string.FON_ALL_FUNDS));
        textView.setUnderline(true);
        textView.setScopeChangeHandler(new FundDropdownChangeHandler());
        textView.setTextColor(R.color.item_banner_gradient_start);
        textView.setShouldDrawSeparator(false);
        textView.setTextSize(16f);
        textView.setClickable(true);
        textView.setLinkClickListener(new FundDetailLinkClickHandler(textView));
        models.add(textView);

        models.add(spaceSeparator4);

        // An info box with a highlight background that also starts hidden, like the price line
        // above.
        ComponentTextView margedPriceTextView = new ComponentTextView("tag_marged_info", context.getString(R.string.MARGED_FUND_TEXTVIEW_TITLE));
        margedPriceTextView.setTextSize(16f);
        margedPriceTextView.setTextTypeFace(R.string.info_typeface);
        margedPriceTextView.setTextColor(R.color.white);
        margedPriceTextView.setBackgroundColor(R.color.colorHightlight);
        margedPriceTextView.setScopeChangeHandler(new FundFormChangeHandler());
        margedPriceTextView.setHasVerticalPadding(true);
        margedPriceTextView.setHidden(true);
        models.add(margedPriceTextView);

        // The entry step shows only a continue button, which leads to onSubmit.
        return FormFragment.newInstance(getFormFragmentTag(), models, null, FormFragment.SectionButton.continueButton());
    }

    @Override
    public String getFormFragmentTag() {
        return context.getString(R.string.fund_purchase_form_tag);
    }

    @Override
    public void onSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle data) {
        // Starts as ALL, so the minimum-unit check below applies unless the amount component
        // reports AMOUNT.
        ComponentFundAmountView.FundAmountViewType type = ComponentFundAmountView.FundAmountViewType.ALL;
        // A new list on every submit, so going back and submitting again does not repeat earlier
        // rows.
        confirmItems = new LinkedList<>();
        for (FormComponentAdapter c : components) {
            switch (c.getTag()) {
                case "ACCOUNT":
                    productSelection = (ComponentProductSelection.ProductSelectionModel) c.getValue();
                    if (productSelection.getAccount() != null) {
                        // Account number and formatted IBAN rows are added only when the selection
                        // holds an account.
                        confirmItems.add(new ComponentSimple(
                                R.string.MBR_TITLE_IBANNUMBER,
                                context.getString(R.string.MBR_TITLE_IBANNUMBER),
                                productSelection.getAccount().getAccountNumberWithBranchCode()));

                        confirmItems.add(new ComponentSimple(
                                R.string.IF_PL_IBAN,
                                context.getString(R.string.IF_PL_IBAN),
                                AmountFormatter2.formatIban(productSelection.getAccount().getAccountIban())));

                        account = productSelection.getAccount().getAccount();
                    }
                    break;
                case "tag_fund":
                    fundSelection = ((ComponentFundSelection) c).getValue();

                    // This row is labelled with the transaction-type string but shows the fund's
                    // display name.
                    confirmItems.add(new ComponentSimple(
                            R.string.FON_LIST_TRANSACTION_TYPE,
                            context.getString(R.string.FON_LIST_TRANSACTION_TYPE),
                            fundSelection.getFundPurchaseListItem().getFundDisplayName()));
                    break;
                case "tag_amount":
                    fundAmountView = (ComponentFundAmountView) c;

                    amount = fundAmountView.getValue().getAmount();
                    count = fundAmountView.getValue().getCount();
                    type = fundAmountView.getViewType();
                    break;
            }


        }

        // The currency comes from the selected account, not from the amount view's displayed
        // currency.
        Amount cAmount = new Amount();
        cAmount.setCurrency(productSelection.getAccount().getAccount().getCurrency());
        cAmount.setValue(amount);

        // If the unit field had focus the request is by count, otherwise by amount; the count is
        // sent in both cases.
        FundTransactionKindEnum fundTransactionKindEnum = fundAmountView.getValue().isCountFocused() ?
                FundTransactionKindEnum.FromCount : FundTransactionKindEnum.FromAmount;

        // unit count must be a multiple of the minimum and not below it
        if (fundSelection.getFundPurchaseListItem().isShowMinimumNumberOfSale() &&
                type.equals(ComponentFundAmountView.FundAmountViewType.AMOUNT) == false &&
                ((count % fundSelection.getFundPurchaseListItem().getMinimumNumberOfSale() != 0) ||
                        (count < fundSelection.getFundPurchaseListItem().getMinimumNumberOfSale()))) {
            // For example, with a minimum of 10, a count of 25 fails because 25 % 10 = 5, and a
            // count of 0 fails because 0 < 10, while 30 passes. The error is shown and the method
            // returns without sending a request.
            INGError error = new INGError(context.getString(R.string.PURCHASE_VALIDATE_MIN_UNIT,
                    fundSelection.getFundPurchaseListItem().getMinimumNumberOfSale()));

            ((BaseActivity) context).showErrorMessage(error, false);
            return;
        }

        // The maximum check ignores the view type; with a maximum of 1000, a count of 1001 is
        // rejected and no request is sent.
        if (fundSelection.getFundPurchaseListItem().isShowMaximumNumberOfSale() &&
                (count > fundSelection.getFundPurchaseListItem().getMaximumNumberOfSale())) {
            INGError error = new INGError(context.getString(R.string.FON_MAX_UNIT_VALIDATE_FAILED,
                    fundSelection.getFundPurchaseListItem().getMaximumNumberOfSale()));

            ((BaseActivity) context).showErrorMessage(error, false);
            return;
        }

        // The result arrives in handleConfirmResponse, and failures arrive in onResponseError.
        purchaseHandler.checkPurchaseConfirmation(
                productSelection.getAccount().getAccount(),
                fundSelection.getFundPurchaseListItem().getFundModel(),
                cAmount,
                fundTransactionKindEnum,
                count,
                this);
    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> components, Bundle data) {
        // The passed components are ignored; execution uses the transactionId from the
        // confirmation and the confirmItems built by onSubmit and openConfirmation.
        purchaseHandler.executePurchase(transactionId,
                ApprovalResourceHelper.formComponentsToJson(context, confirmItems), this);
    }

    @Override
    public void onResponseError(Object response) {
        // The response is cast to VolleyError, so only Volley failures are expected here.
        INGError error = parseError((VolleyError) response);

        // FundFlowHelper gets the first chance to handle the error with the current account; if it
        // returns false, the base class handles it.
        if (!FundFlowHelper.handleError((BaseActivity) context, error, account)) {
            super.onResponseError(response);
        }
    }

    @Override
    public void onClick(ComponentTextView textView) {
        // Starts FundDetailListActivity from the activity of the fragment returned by
        // getFormFragment.
        Intent intent = new Intent(this.getFormFragment().getActivity(), FundDetailListActivity.class);
        this.getFormFragment().getActivity().startActivity(intent);
    }

    @Override
    public final void handleConfirmResponse(ConfirmFundPurchaseResponse response) {
        // Stored before the contract check because the contract path resumes later through
        // onActivityResult, which needs this response.
        confirmResponse = response;
        // When FundFlowHelper opens a declaration contract it returns true, and the confirm screen
        // waits for that screen's result.
        if (FundFlowHelper.openContract((BaseActivity) context,
                response.isDeclarationFormDisplay(),
                response.getDeclarationForm(),
                response.getDeclarationFormVersion()))
            return;

        openConfirmation();
    }

    private void openConfirmation() {
        // Reports the confirm tracking key, then reads the stored response instead of taking a
        // parameter, which lets onActivityResult call this too.
        trackAdobeState(ADOBE_STATE_CONFIRM_KEY);
        ConfirmFundPurchaseResponse response = confirmResponse;
        transactionId = response.getTransactionId();

        // Liquidity picks which rows come next. Non-liquid funds get a PRICETEXT row and the valor
        // and final dates; liquid funds get the liquid-fund title and the response number.
        boolean isNotLiquid = !fundSelection.getFundPurchaseListItem().getFundModel().isLiquid();

        String displayName = isNotLiquid ? context.getString(R.string.PRICETEXT) :
                context.getString(R.string.LIQUID_FUND_DETAIL_LIST_TITLE);

        // The price uses six decimals, followed by a space and the currency symbol.
        confirmItems.add(new ComponentSimple(
                isNotLiquid ? R.string.PRICETEXT : R.string.LIQUID_FUND_DETAIL_LIST_TITLE,
                displayName,
                AmountFormatter2.formatDecimal(fundSelection.getFundPurchaseListItem().getFundModel().getPrice().getValue(),6) +
                    " " + fundSelection.getFundPurchaseListItem().getFundModel().getPrice().getCurrency().getSymbol()));

        if (fundSelection.getFundPurchaseListItem().getFundModel().isShowMargedPrice()) {
            // The marged-price row uses the constructor without a resource id and is added only
            // when the fund model sets its flag.
            confirmItems.add(new ComponentSimple(
                    context.getString(R.string.fund_marged_price_title),
                    AmountFormatter2.formatDecimal(fundSelection.getFundPurchaseListItem().getFundModel().getMargedPrice().getValue(),6)
            ));
        }

        if (!isNotLiquid) {
            // For liquid funds the response number is shown under the PURCHASE_AMOUNT label.
            confirmItems.add(new ComponentSimple(
                    R.string.PURCHASE_AMOUNT,
                    context.getString(R.string.PURCHASE_AMOUNT),
                String.valueOf(response.getNumber())));
        }

        if (isNotLiquid) {
            confirmItems.add(new ComponentSimple(
                    R.string.FON_VALOR_DATE,
                    context.getString(R.string.FON_VALOR_DATE),
                    AmountFormatter2.formatDate(response.getPriceValorDate())));
            confirmItems.add(new ComponentSimple(
                    R.string.FON_FINAL_DATE,
                    context.getString(R.string.FON_FINAL_DATE),
                    AmountFormatter2.formatDate(response.getPriceFinalDate())));
        }

        // The amount row always comes last and is taken from the response, not from the value the
        // user typed.
        confirmItems.add(new ComponentSimple(
                R.string.IF_PL_AMOUNT,
                context.getString(R.string.IF_PL_AMOUNT),
                AmountFormatter2.formatAmount(response.getAmount())));

        // The confirm screen offers previous and confirm buttons, and confirm leads to onConfirm.
        getFormView().openConfirm(confirmItems, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 with RESULT_OK resumes the flow from the stored confirmResponse; any other
        // result leaves the form unchanged.
        if (requestCode == 1001)
        {
            if (resultCode == Activity.RESULT_OK)
                openConfirmation();
        }
    }

    @Override
    public void onConfirmCancel() {

    }


    @Override
    public final void onFundPurchaseExecuted(ExecuteFundPurchaseResponse response) {
        // Reports the success tracking key, then passes the receipt, approval id and order number
        // to the success screen as a FundPurchase.
        trackAdobeState(ADOBE_STATE_SUCCESS_KEY);
        FundFlowHelper.showSuccess(context,
                this.context.getString(R.string.PURCHASE_SUCCESS),
                response.getmReceipt(), response.getApprovalId(), response.getmOrderNumber(),
                TransactionType.FundPurchase);
    }


    @Override
    public AuthLevelTypeEnum[] getAuthLevel() {
        // Three auth levels are accepted for this flow: High, Inserter and Executer.
        return new AuthLevelTypeEnum[]{
                AuthLevelTypeEnum.High,
                AuthLevelTypeEnum.Inserter,
                AuthLevelTypeEnum.Executer
        };
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Yatirimlar_Fon_Alis;
    }

    @Override
    public AdobeTracker.TrackingType getAnalyticsProduct() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public boolean checkMasakAuth() {
        // Both auth checks are switched on for this flow.
        return true;
    }

    @Override
    public boolean checkUsaAuth() {
        return true;
    }

    @Override
    public String getAdobeKey() {
        return ADOBE_STATE_KEY;
    }

    /**
     * Tracking keys: the base key is returned by getAdobeKey, the confirm key is used in
     * openConfirmation and the success key after execution.
     */
    private final static String ADOBE_STATE_KEY = "investments_fon_buy";
    private final static String ADOBE_STATE_SUCCESS_KEY = "investments_fon_buy_success";
    private final static String ADOBE_STATE_CONFIRM_KEY = "investments_fon_buy_confirm";
}
