/*
 * Lets the user pick a card and set a new whole-amount POS payment limit for it, prefilled from
 * the card's current limit, and sends the change in two server steps. getFormFragment builds the
 * form and starts loading the cards; showCards keeps them and fetches existing limits, and
 * onFetched preselects the matching card and amount. onSubmit posts a confirm request, onConfirmed
 * stores the transaction id and opens a confirmation page that also shows the available limit,
 * onConfirm posts the execute request, and onCompleted opens the success page. onCreate must run
 * first because each step reads context.
 */
package com.dorvevel.ingmobil.activity.my_page.quick_menu;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmountCheck;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.DailyLimit;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.quick_menu.ConfirmPosPaymentLimitRequest;
import com.dorvevel.networking.model.request.quick_menu.ExecutePosPaymentLimitRequest;
import com.dorvevel.networking.model.response.quick_menu.ConfirmPosPaymentLimitResponse;
import com.dorvevel.networking.model.response.quick_menu.GetPosPaymentLimitResponse;

import java.util.LinkedList;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.AmountLimitFormHandler;
import unnamed.ApiService;
import unnamed.CardListLoaderCallback;
import unnamed.CardListLoader;
import unnamed.GeneralSuccessPageModel;
import unnamed.ErrorLogger;
import unnamed.FormStep;
import unnamed.PosPaymentLimitRequester;
import unnamed.PosPaymentLimitRequester.ConfirmErrorCallback;
import unnamed.PosPaymentLimitRequester.ConfirmSuccessCallback;
import unnamed.PosPaymentLimitRequester.ExecuteErrorCallback;
import unnamed.PosPaymentLimitRequester.ExecuteSuccessCallback;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;

public class PosPaymentLimitPresenter extends SteppedFormPresenter implements PosPaymentLimitRequester.PosPaymentLimitCallback, CardListLoaderCallback {

    private static final String TAG = PosPaymentLimitPresenter.class.getName();

    /**
     * Set in onCreate. It provides strings and toasts, and it is cast to the activity to close the
     * screen when no cards are returned.
     */
    private Context context;
    /**
     * Filled in onSubmit. onConfirmed reads its card number and available limit.
     */
    private ComponentProductSelection.ProductSelectionModel selectedProduct;
    /**
     * Taken from the confirm response and sent by onConfirm. It stays 0 until onConfirmed stores a
     * value.
     */
    private int transactionId;
    /**
     * Kept as a field so that onFetched can preselect a card after the card list and limits arrive
     * later.
     */
    private ComponentProductSelection productSelection;
    /**
     * Kept as a field so that onFetched can write the current limit into it.
     */
    private ComponentAmountView amountView;
    /**
     * Set in onSubmit and shown as the new limit on the confirmation page.
     */
    private Amount amount;
    /**
     * Null until showCards runs. onFetched loops over it unchecked, which holds only because the
     * fetch is started only for a non-empty list.
     */
    private List<CardModel> cardModels;

    public PosPaymentLimitPresenter(SteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.quickMenu_posPaymentLimit_title);
    }

    @Override
    public String getFormFragmentTag() {
        return "posPaymentLimitForm";
    }

    @Override
    public FormStep getFormFragment() {

        // Products.
        LinkedList<FormComponentAdapter> adapterList = new LinkedList<>();
        // onSubmit looks for this tag to find the chosen card, so both strings must stay equal.
        productSelection = new ComponentProductSelection("posPaymentLimitCard");
        productSelection.setInputValidator(new ValidatorNotNull());
        productSelection.setArrowVisible(true);
        productSelection.setCardListTransactionType(CardListTransactionType.PosPaymentLimit);
        adapterList.add(productSelection);

        ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator();
        adapterList.add(componentSpaceSeparator);

        // Amount.
        amountView = new ComponentAmountView("amount", context.getString(R.string.quickMenu_posPaymentLimit_newLimitText));

        amountView.setInputValidator(new ValidatorAmountCheck());
        amountView.setPrecisionEnabled(false);
        amountView.setScopeChangeHandler(new AmountLimitFormHandler());
        amountView.setCurrency(AmountFormatter2.getTurkishLiraCurrency());

        adapterList.add(amountView);

        ComponentSpaceSeparator componentSpaceSeparator2 = new ComponentSpaceSeparator(16.0F);
        componentSpaceSeparator2.setShouldDrawSeparator(false);
        adapterList.add(componentSpaceSeparator2);

        // The text starts empty. It shares the limit scope handler with the amount view above, so
        // that handler can act on both components.
        ComponentTextView componentTextView = new ComponentTextView("");
        componentTextView.setShouldDrawSeparator(false);
        componentTextView.setScopeChangeHandler(new AmountLimitFormHandler());
        adapterList.add(componentTextView);

        CardListLoader cardListLoader = new CardListLoader();
        // Loading starts while the form is built. The cards arrive in showCards, which starts the
        // limit fetch that ends in onFetched after the components exist.
        cardListLoader.loadCardList(this, CardListTransactionType.PosPaymentLimit);

        FormStep formFragment = FormFragment.newInstance(getFormFragmentTag(), adapterList, null, FormFragment.SectionButton.continueButton());

        return formFragment;
    }

    // Products page.
    @Override
    public void onSubmit(String s, LinkedList<FormComponentAdapter> list, Bundle bundle) {
        // A new Amount keeps an earlier submit's value from carrying over when no amount adapter
        // is found.
        amount = new Amount();
        for (FormComponentAdapter adapter : list) {
            if (adapter.getTag().equals("posPaymentLimitCard")) {
                selectedProduct = (ComponentProductSelection.ProductSelectionModel) adapter.getValue();
            }

            if (adapter.getTag().equals("amount")) {
                amount = ((ComponentAmountView) adapter).getValue();
                // The currency comes from the selected card's available limit. It needs the card
                // adapter to be met before the amount adapter, which is the order getFormFragment
                // uses; otherwise selectedProduct is not yet set.
                amount.setCurrency(selectedProduct.getCard().getAvailableLimit().getCurrency());
            }
        }

        PosPaymentLimitRequester posPaymentLimitRequester = new PosPaymentLimitRequester();
        Card card = selectedProduct.getCard().getCard();
        ConfirmPosPaymentLimitRequest request = new ConfirmPosPaymentLimitRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setAmount(amount);
        request.setCard(card);
        // The progress state is set before posting. Success and error come back through the
        // PosPaymentLimitCallback methods of this presenter.
        onBeforeRequest();
        try {
            ApiService apiService = INGApplication.getInstance().apiClient;
            ConfirmSuccessCallback successCallback = new ConfirmSuccessCallback(posPaymentLimitRequester, this);
            ConfirmErrorCallback errorCallback = new ConfirmErrorCallback(posPaymentLimitRequester, this);
            apiService.client.postJson(apiService.baseUrl + "/card/pospaymentlimit/confirm", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successCallback, errorCallback, request.getResponseType());
        } catch (Exception e) {
            // If building or sending the request throws, only the stack trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> components, Bundle bundle) {
        PosPaymentLimitRequester posPaymentLimitRequester = new PosPaymentLimitRequester();
        ExecutePosPaymentLimitRequest request = new ExecutePosPaymentLimitRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // Only the header and the stored id go out here. The card and the new limit were sent with
        // the confirm request.
        request.setTransactionId(transactionId);
        onBeforeRequest();
        try {
            ApiService apiService = INGApplication.getInstance().apiClient;
            ExecuteSuccessCallback successCallback = new ExecuteSuccessCallback(posPaymentLimitRequester, this);
            ExecuteErrorCallback errorCallback = new ExecuteErrorCallback(posPaymentLimitRequester, this);
            apiService.client.postJson(apiService.baseUrl + "/card/pospaymentlimit/execute", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successCallback, errorCallback, request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmCancel() {

    }

    @Override
    public final void onConfirmed(ConfirmPosPaymentLimitResponse confirmModel) {
        // The id is stored before the page opens, because onConfirm reads it when the user
        // confirms.
        transactionId = confirmModel.getTransactionId();

        LinkedList<FormComponentAdapter> list = new LinkedList<>();
        try {
            // The decrypted card number is masked for display. If decryption or masking throws,
            // the row is skipped and the other rows are still added.
            list.add(new ComponentSimple(context.getString(R.string.common_cardTitle), AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(selectedProduct.getCard().getCard().getCardNumber()))));
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }

        // The new limit is shown with zero decimals, while the available limit below uses two. For
        // example, a limit entered as 5000 appears without a decimal part, and an available limit
        // is shown with two decimal places.
        list.add(new ComponentSimple(context.getString(R.string.quickMenu_posPaymentLimit_newLimitText), AmountFormatter2.formatAmountWithDecimals(amount, 0)));

        ComponentSimple componentSimple = new ComponentSimple(context.getString(R.string.common_availableLimit), AmountFormatter2.formatAmountWithDecimals(selectedProduct.getCard().getAvailableLimit(), 2));
        // The content description gives screen readers a separate label for this row.
        componentSimple.setContentDescription(context.getString(R.string.accessibility_availableLimit));
        list.add(componentSimple);

        getFormView().openConfirm(list, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
    }

    @Override
    public final void onCompleted() {
        String message = context.getString(R.string.quickMenu_posPaymentLimit_success);
        SuccessMessage successMessage = new SuccessMessage(message, null, null, null);

        // The success page uses the POS limit title, the success message, a close button and a
        // button back to the dashboard.
        GeneralSuccessPageModel.Builder customSection = new GeneralSuccessPageModel.Builder();
        customSection.title = context.getString(R.string.quickMenu_posPaymentLimit_title);
        customSection.iconResId = R.drawable.quick_menu_sample_icon;
        customSection.message = successMessage;
        customSection.showCloseButton = true;
        customSection.secondaryButton = new SuccessPageButton(context.getString(R.string.common_goBackMainNage), DashboardActivity.class.getName());

        GeneralSuccessPageModel customData = customSection.build();

        Bundle bundle = new Bundle();
        bundle.putSerializable("SUCCESS_PAGE_MODEL", customData);
        // The transaction type goes into the bundle next to the model, so the success page can
        // tell which flow completed.
        bundle.putSerializable("SUCCESS_PAGE_TRANSACTION_TYPE", TransactionType.PosPaymentLimit);

        getFormView().openSuccess(bundle);
    }

    @Override
    public final void onFetched(GetPosPaymentLimitResponse response) {
        // A null productSelection means getFormFragment has not run, so nothing is prefilled.
        if (productSelection != null) {
            if (response != null && response.getPosPaymentLimitList() != null && response.getPosPaymentLimitList().size() > 0) {

                // Cards and existing limits are paired by comparing decrypted card numbers. The
                // first card in list order that matches is selected, and the return skips the
                // fallback below.
                for (CardModel card : cardModels) {
                    for (DailyLimit posPaymentLimit : response.getPosPaymentLimitList()) {
                        try {
                            if (INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber()).equals(INGApplication.getInstance().crypt.decrypt(posPaymentLimit.getCardNo().getCardNumber()))) {
                                productSelection.setCard(card);
                                productSelection.showCardView();

                                // The cast drops the fraction, and values above the cap are not
                                // prefilled. For example, a limit of 750.5 puts 750 in the field
                                // and 750.5 TL in the content description; 10000000 leaves the
                                // field empty but still selects the card.
                                if ((int) posPaymentLimit.getAmount().getValue() <= 9999999) {
                                    amountView.setText(String.valueOf((int) posPaymentLimit.getAmount().getValue()));
                                    amountView.setContentDescription(String.valueOf(posPaymentLimit.getAmount().getValue()) + " TL");
                                }
                                return;
                            }
                        } catch (Exception e) {
                            // If decryption fails for one pair, it is logged and the search moves
                            // on to the next pair.
                            e.getMessage();
                            ErrorLogger.logInfo();
                        }
                    }
                }
            }

            // Without a matching limit, or with an empty response, the first card is preselected,
            // unless a card was already chosen.
            if (productSelection != null && productSelection.getCard() == null) {
                if (cardModels != null && cardModels.size() > 0) {
                    productSelection.setCard(cardModels.get(0));
                    productSelection.showCardView();
                }
            }
        }
    }

    @Override
    public final void showCards(List<CardModel> ccardModels) {
        cardModels = ccardModels;

        // An empty or null card list ends the flow with a toast. Casting context to
        // NSteppedFormActivity assumes the form runs in that activity.
        if (cardModels != null && cardModels.size() > 0) {
            PosPaymentLimitRequester posPaymentLimitRequester = new PosPaymentLimitRequester();
            // The fetched limits are delivered to onFetched.
            posPaymentLimitRequester.fetchPosPaymentLimit(this);
        } else {
            Toast.makeText(context, context.getString(R.string.no_product_warning), Toast.LENGTH_SHORT).show();
            ((NSteppedFormActivity) context).finish();
        }
    }
}
