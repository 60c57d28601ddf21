/*
 * Runs a two-step fund sale: it builds the input step with fund, account and amount components,
 * reads them back on submit, checks the share count against the chosen fund's limits, and sends a
 * confirm request through the sale service. The service calls back into onFundSaleConfirmed, which
 * stores the transaction id and response and, unless the header is treated as an error, appends
 * price, share and amount rows to the summary list and opens the confirm view. Confirming executes
 * the sale with the stored transaction id and the same summary list, and onFundSaleExecuted shows
 * the success screen. onSubmit must therefore run before the confirm callback, and that callback
 * before onConfirm.
 */
package com.dorvevel.ingmobil.activity.investments.fund;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorFundAmount;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorFundNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.ResponseHeader;
import com.dorvevel.networking.model.fon.FundPurchaseTypeEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.investment.ConfirmFundSaleRequest;
import com.dorvevel.networking.model.request.investment.FundListType;
import com.dorvevel.networking.model.response.investment.ConfirmFundSaleResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFundSaleResponse;

import java.util.LinkedList;

import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.FormStep;
import unnamed.FundFlowHelper;
import unnamed.FundFormChangeHandler;
import unnamed.FundSaleService;
import unnamed.FundSelectionResetHandler;
import unnamed.FundSeparatorHandler;

/**
 * The presenter implements the helper and service callbacks itself, so every response of the sale
 * flow comes back into this instance.
 */
public class FundSellPresenter extends SteppedFormPresenter implements FundFlowHelper.ResponseAction, FundSaleService.SaleConfirmCallback, FundSaleService.SaleExecuteCallback {
    private final FundSaleService saleProcessor = new FundSaleService();

    /**
     * Summary rows for the confirm screen: cleared and seeded with account, IBAN and fund rows in
     * onSubmit, extended by refreshConfirmView, then handed to the service on execute.
     */
    private final LinkedList<FormComponentAdapter> formComponents = new LinkedList<>();
    private Context context;
    /**
     * Stays 0 until a confirm response arrives, and onConfirm sends whatever value it holds.
     */
    private long transactionId;
    private ComponentFundSelection.FundSelectionModel fundSelection;
    private ComponentFundAmountView amountView;

    /**
     * Kept from the confirm callback so refreshConfirmView can be run again later through
     * execute().
     */
    private ConfirmFundSaleResponse confirmResponse;
    private ResponseHeader responseHeader;

    public FundSellPresenter(SteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(Context context, Bundle instanceState) {
        super.onCreate(context, instanceState);

        // Stored for string lookups and later cast to BaseActivity to show errors, so getTitle,
        // getFormFragment and onSubmit need onCreate to have run with an activity of that type.
        this.context = context;
    }

    @Override
    public String getFormFragmentTag() {
        return "tag_fund_sale";
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_fund_sale);
    }

    @Override
    public FormStep getFormFragment() {
        // Components are listed in display order, and the tags "tag_fund", "tag_account" and
        // "tag_amount" are the keys onSubmit switches on, so a tag changed here must be changed
        // there as well.
        LinkedList<FormComponentAdapter> adapters = new LinkedList<>();
        ComponentSpaceSeparator spaceSeparator = new ComponentSpaceSeparator();
        adapters.add(spaceSeparator);
        ComponentSectionTitle fundTitle = new ComponentSectionTitle("", context.getString(R.string.title_fund));
        adapters.add(fundTitle);
        ComponentFundSelection componentFundSelection = new ComponentFundSelection("tag_fund", FundListType.SELL, FundPurchaseTypeEnum.INGTefasFunds);
        componentFundSelection.setInputValidator(new ValidatorFundNotNull());
        adapters.add(componentFundSelection);
        ComponentSectionTitle accountTitle = new ComponentSectionTitle("", context.getString(R.string.title_debit_account));
        adapters.add(accountTitle);
        ComponentProductSelection componentProductSelection = new ComponentProductSelection("tag_account");
        componentProductSelection.setAccountListTransactionType(TransactionType.FundSale);
        componentProductSelection.setInputValidator(new ValidatorNotNull());
        componentProductSelection.setArrowVisible(true);
        componentProductSelection.shouldSelectDefaultAccount(true);
        componentProductSelection.setScopeChangeHandler(new FundSelectionResetHandler());
        adapters.add(componentProductSelection);
        ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator();
        componentSpaceSeparator.setShouldDrawSeparator(false);
        componentSpaceSeparator.setScopeChangeHandler(new FundSeparatorHandler());
        adapters.add(componentSpaceSeparator);
        adapters.add(spaceSeparator);
        ComponentFundAmountView componentAmountDouble = new ComponentFundAmountView("tag_amount", context.getString(R.string.title_amount), context.getString(R.string.hint_amount));
        componentAmountDouble.setScopeChangeHandler(new FundFormChangeHandler());
        componentAmountDouble.setInputValidator(new ValidatorFundAmount());
        componentAmountDouble.setCurrency(context.getString(R.string.currency_tl));
        adapters.add(componentAmountDouble);

        // Wraps the component list in a form step whose only button is Continue, which leads to
        // onSubmit.
        return FormFragment.newInstance(getFormFragmentTag(),
                adapters,
                null,
                FormFragment.SectionButton.continueButton());
    }

    @Override
    public void onSubmit(String formTag, LinkedList<FormComponentAdapter> adapters, Bundle args) {
        Amount amount;

        Account selectedAccount = null;

        Currency currency = null;

        // Quantity and count stay 0 if no amount component is found, and in that case the
        // validation block below is skipped.
        double quantity = 0;
        int number = 0;
        ConfirmFundSaleRequest fundSaleRequest = new ConfirmFundSaleRequest();

        // Defaults to ALL, so the minimum-count rule below applies unless the amount component
        // reports AMOUNT.
        ComponentFundAmountView.FundAmountViewType fundAmountViewType = ComponentFundAmountView.FundAmountViewType.ALL;

        for (FormComponentAdapter adapter : adapters) {
            switch (adapter.getTag()) {
                case "tag_fund":
                    // Kept in a field because refreshConfirmView reads the fund's price and
                    // liquidity after the confirm response arrives.
                    fundSelection = ((ComponentFundSelection) adapter).getValue();
                    fundSaleRequest.setFund(fundSelection.getFundPurchaseListItem().getFundModel());
                    fundSaleRequest.setCustomerNo(fundSelection.getFundPurchaseListItem().getCustomerNo());
                    break;
                case "tag_account":
                    // The account is reached through chained getters; only a non-null account is
                    // set on the request and supplies the currency.
                    selectedAccount = ((ComponentProductSelection) adapter).getValue().getAccount().getAccount();
                    if (selectedAccount != null) {
                        fundSaleRequest.setAccount(selectedAccount);
                        currency = selectedAccount.getCurrency();
                    }
                    break;
                case "tag_amount":
                    amountView = (ComponentFundAmountView) adapter;

                    quantity = amountView.getValue().getAmount();
                    number = amountView.getValue().getCount();

                    fundAmountViewType = amountView.getViewType();
                    break;
                default:
                    break;
            }
        }
        // The limits are checked and amount and count are set on the request only when a positive
        // quantity and a currency are both known; otherwise the request is sent without them.
        if (quantity > 0 && currency != null) {
            // For example, with 100 shares available, a count of 150 stops here with the
            // share-count error.
            if (number > fundSelection.getFundPurchaseListItem().getAvailableShares()) {
                INGError error = new INGError(context.getString(R.string.error_number_of_shares));
                ((BaseActivity) context).showErrorMessage(error, false);
                return;
            } else if (fundSelection.getFundPurchaseListItem().isShowMinimumNumberOfSale() && !fundAmountViewType.equals(ComponentFundAmountView.FundAmountViewType.AMOUNT)
                    && (number % fundSelection.getFundPurchaseListItem().getMinimumNumberOfSale() != 0L || number < fundSelection.getFundPurchaseListItem().getMinimumNumberOfSale())) {
                INGError error = new INGError(context.getString(R.string.msg_fundselection_min_sale_number, fundSelection.getFundPurchaseListItem().getMinimumNumberOfSale()));
                ((BaseActivity) context).showErrorMessage(error, false);
                return;
            } else if (fundSelection.getFundPurchaseListItem().isShowMaximumNumberOfSale() && number > fundSelection.getFundPurchaseListItem().getMaximumNumberOfSale()) {
                INGError error = new INGError(context.getString(R.string.msg_fundselection_max_sale_number, fundSelection.getFundPurchaseListItem().getMaximumNumberOfSale()));
                ((BaseActivity) context).showErrorMessage(error, false);
                return;
            }

            // The amount carries the currency of the chosen account, not the fund's price
            // currency.
            amount = new Amount();
            amount.setCurrency(currency);
            amount.setValue(quantity);

            fundSaleRequest.setAmount(amount);
            fundSaleRequest.setNumber(number);
        }

        // Cleared so that submitting again after going back does not keep rows from the earlier
        // attempt.
        formComponents.clear();

        if (selectedAccount != null) {
            formComponents.add(new ComponentSimple(R.string.title_account, context.getString(R.string.title_account), selectedAccount.getFormattedString()));
            formComponents.add(new ComponentSimple(R.string.field_iban, context.getString(R.string.field_iban), AmountFormatter2.formatIban(selectedAccount.getIban().getValue())));
        }

        // Assumes the fund component was among the adapters, since fundSelection is read here
        // without a null check.
        formComponents.add(new ComponentSimple(R.string.title_fund_short_term, context.getString(R.string.title_fund_short_term), fundSelection.getFundPurchaseListItem().getFundDisplayName()));

        // The presenter is passed both as confirm and execute callback; the result arrives later
        // in onFundSaleConfirmed.
        saleProcessor.confirm(fundSaleRequest, this, this);
    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> adapters, Bundle args) {
        // Uses the transaction id stored by onFundSaleConfirmed and the summary rows built so far.
        saleProcessor.execute(transactionId, context, formComponents, this, this);
    }

    @Override
    public void onConfirmCancel() {
    }

    @Override
    public final void onFundSaleConfirmed(ConfirmFundSaleResponse response, ResponseHeader header) {
        trackAdobeState("investments_fon_sell_confirm");

        // The id and response are stored before the header is checked, so they are kept even when
        // the helper handles an error.
        transactionId = response.getTransactionId();

        this.confirmResponse = response;
        this.responseHeader = header;

        // The confirm view opens directly only when the helper returns false; since this presenter
        // is the helper's ResponseAction, its execute() can open the same view instead.
        if (!FundFlowHelper.handleResponseCodeError(((BaseActivity) context), header, this)) {
            refreshConfirmView();
        }

    }

    /**
     * Appends rows after those added in onSubmit, with no clearing, then shows the confirm step.
     */
    private void refreshConfirmView() {
        // Liquid funds show price, share count, optional income tax and amount; other funds show
        // sales price, share count, estimated total and the optional valor and final price dates.
        // Prices use 6 decimals plus the currency symbol.
        if (fundSelection.getFundPurchaseListItem().getFundModel().isLiquid()) {
            formComponents.add(new ComponentSimple(R.string.title_price, context.getString(R.string.title_price), AmountFormatter2.formatDecimal(fundSelection.getFundPurchaseListItem().getFundModel().getPrice().getValue(), 6) + " " + fundSelection.getFundPurchaseListItem().getFundModel().getPrice().getCurrency().getSymbol()));
            formComponents.add(new ComponentSimple(R.string.title_sales_share_number, context.getString(R.string.title_sales_share_number), confirmResponse.getNumber() + ""));
            if (confirmResponse.getIncomeTax() != null)
                formComponents.add(new ComponentSimple(R.string.title_income_tax, context.getString(R.string.title_income_tax), AmountFormatter2.formatAmount(confirmResponse.getIncomeTax())));
            formComponents.add(new ComponentSimple(R.string.title_amount, context.getString(R.string.title_amount), AmountFormatter2.formatAmount(confirmResponse.getAmount()) + ""));
        } else {

            formComponents.add(new ComponentSimple(R.string.title_sales_price, context.getString(R.string.title_sales_price), AmountFormatter2.formatDecimal(fundSelection.getFundPurchaseListItem().getFundModel().getPrice().getValue(), 6) + " " + fundSelection.getFundPurchaseListItem().getFundModel().getPrice().getCurrency().getSymbol()));
            formComponents.add(new ComponentSimple(R.string.title_sales_share_number, context.getString(R.string.title_sales_share_number), confirmResponse.getNumber() + ""));
            if (!fundSelection.getFundPurchaseListItem().getFundModel().isLiquid())
                formComponents.add(new ComponentSimple(R.string.title_total_amount, context.getString(R.string.title_total_amount), AmountFormatter2.formatAmount(confirmResponse.getEstimatedAmount())));
            if (confirmResponse.getPriceValorDate() != null) {
                String valoryDate = AmountFormatter2.formatDate(confirmResponse.getPriceValorDate());
                formComponents.add(new ComponentSimple(R.string.title_value_date, context.getString(R.string.title_value_date), valoryDate));
            }
            if (confirmResponse.getPriceFinalDate() != null) {
                String finalDate = AmountFormatter2.formatDate(confirmResponse.getPriceFinalDate());
                formComponents.add(new ComponentSimple(R.string.title_final_price_date, context.getString(R.string.title_final_price_date), finalDate));
            }
        }
        // Previous returns to the input step, and Confirm leads to onConfirm.
        getFormView().openConfirm(formComponents, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
    }

    @Override
    public AuthLevelTypeEnum[] getAuthLevel() {
        return new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer};
    }

    @Override
    public final void onFundSaleExecuted(ExecuteFundSaleResponse response) {
        trackAdobeState("investments_fon_sell_success");
        // Builds the success screen from the receipt, approval id and order number of the execute
        // response.
        FundFlowHelper.showSuccess(context, context.getString(com.dorvevel.ingmobil.R.string.fund_sale_success_title), response.getReceipt(), response.getApprovalId(), response.getOrderNumber(), TransactionType.FundSale);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Yatirimlar_Fon_Satis;
    }

    @Override
    public final void execute() {
        // Entry point used through the ResponseAction interface; it only rebuilds and opens the
        // confirm view.
        refreshConfirmView();
    }

    @Override
    public AdobeTracker.TrackingType getAnalyticsProduct() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public String getAdobeKey() {
        return "investments_fon_sell";
    }
}
