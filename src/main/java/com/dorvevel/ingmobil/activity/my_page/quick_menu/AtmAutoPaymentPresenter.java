/*
 * Lets the user pick a card and a whole amount for the ATM automatic payment setting, prefilled
 * from the card's current setting, and sends it in two server steps. getFormFragment builds the
 * form and starts the card load; showCards keeps the cards and fetches existing settings, and
 * onFetched preselects the match. onSubmit posts a confirm request, onConfirmed stores the
 * returned transaction id and opens a confirmation page, onConfirm posts the execute request with
 * that id, and onCompleted2 opens the success page. onCreate must run first, since every later
 * step reads context.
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
import com.dorvevel.networking.model.common.AtmAutoPayment;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.quick_menu.ConfirmAtmAutoPaymentRequest;
import com.dorvevel.networking.model.request.quick_menu.ExecuteAtmAutoPaymentRequest;
import com.dorvevel.networking.model.response.quick_menu.ConfirmAtmAutoPaymentResponse;
import com.dorvevel.networking.model.response.quick_menu.GetAtmAutoPaymentResponse;

import java.util.LinkedList;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.AmountLimitFormHandler;
import unnamed.ApiService;
import unnamed.AtmAutoPaymentRequester;
import unnamed.AtmAutoPaymentRequester.ConfirmErrorCallback;
import unnamed.AtmAutoPaymentRequester.ConfirmSuccessCallback;
import unnamed.AtmAutoPaymentRequester.ExecuteErrorCallback;
import unnamed.AtmAutoPaymentRequester.ExecuteSuccessCallback;
import unnamed.CardListLoaderCallback;
import unnamed.CardListLoader;
import unnamed.GeneralSuccessPageModel;
import unnamed.ErrorLogger;
import unnamed.FormStep;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;

public class AtmAutoPaymentPresenter extends SteppedFormPresenter implements CardListLoaderCallback, AtmAutoPaymentRequester.AtmAutoPaymentCallback {

    private static final String TAG = AtmAutoPaymentPresenter.class.getName();

    /**
     * Set in onCreate. It is used for strings and toasts, and it is cast to the activity to close
     * the screen when no cards exist.
     */
    private Context context;
    /**
     * Set in onSubmit. onConfirmed reads it to show the masked card number.
     */
    private ComponentProductSelection.ProductSelectionModel selectedProduct;
    /**
     * Comes from the confirm response and is sent by onConfirm. It stays 0 until onConfirmed has
     * run.
     */
    private int transactionId;
    /**
     * Kept as a field so that onFetched can preselect a card once the loads, which finish later,
     * return.
     */
    private ComponentProductSelection productSelection;
    /**
     * Kept as a field so that onFetched can write the current amount into it.
     */
    private ComponentAmountView amountView;
    /**
     * Set in onSubmit and shown again on the confirmation page.
     */
    private Amount amount;
    /**
     * Null until showCards runs. onFetched iterates it without a null check; this works because
     * the fetch is only started for a non-empty list.
     */
    private List<CardModel> cardModels;

    public AtmAutoPaymentPresenter(SteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.my_page_atm_auto_payment);
    }

    @Override
    public String getFormFragmentTag() {
        return "AtmAutoPaymentForm";
    }

    @Override
    public FormStep getFormFragment() {

        // Products.
        LinkedList<FormComponentAdapter> adapterList = new LinkedList<>();
        // onSubmit matches this tag to read the chosen card, so the two strings must change
        // together.
        productSelection = new ComponentProductSelection("tagAtmAutoPaymentCard");
        productSelection.setInputValidator(new ValidatorNotNull());
        productSelection.setArrowVisible(true);
        productSelection.setCardListTransactionType(CardListTransactionType.AtmAutoPayment);
        adapterList.add(productSelection);

        ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator();
        adapterList.add(componentSpaceSeparator);

        // Amount.
        amountView = new ComponentAmountView("amount", context.getString(R.string.common_amount));

        amountView.setInputValidator(new ValidatorAmountCheck());
        amountView.setScopeChangeHandler(new AmountLimitFormHandler());
        amountView.setPrecisionEnabled(false);
        amountView.setCurrency(AmountFormatter2.getTurkishLiraCurrency());

        adapterList.add(amountView);

        ComponentSpaceSeparator componentSpaceSeparator2 = new ComponentSpaceSeparator(16.0F);
        componentSpaceSeparator2.setShouldDrawSeparator(false);
        adapterList.add(componentSpaceSeparator2);

        ComponentTextView componentTextView = new ComponentTextView(context.getString(R.string.my_page_atm_auto_payment_hint));
        componentTextView.setShouldDrawSeparator(false);
        adapterList.add(componentTextView);

        CardListLoader cardListLoader = new CardListLoader();
        // The load runs while the form is being built. Its result arrives in showCards, which
        // starts the fetch that ends in onFetched. By then the components above exist and can be
        // prefilled.
        cardListLoader.loadCardList(this, CardListTransactionType.AtmAutoPayment);

        FormStep formFragment = FormFragment.newInstance(getFormFragmentTag(), adapterList, null, FormFragment.SectionButton.continueButton());

        return formFragment;
    }

    // Products page.
    @Override
    public void onSubmit(String s, LinkedList<FormComponentAdapter> list, Bundle bundle) {
        // A fresh Amount means a value from an earlier submit is not reused if the list has no
        // amount adapter.
        amount = new Amount();
        for (FormComponentAdapter adapter : list) {
            if (adapter.getTag().equals("tagAtmAutoPaymentCard")) {
                selectedProduct = (ComponentProductSelection.ProductSelectionModel) adapter.getValue();
            }

            if (adapter.getTag().equals("amount")) {
                amount = ((ComponentAmountView) adapter).getValue();
                // The currency is copied from the selected card's available limit. This depends on
                // the card adapter coming before the amount adapter in the list, as
                // getFormFragment adds them; otherwise selectedProduct would not be set yet.
                amount.setCurrency(selectedProduct.getCard().getAvailableLimit().getCurrency());
            }
        }

        AtmAutoPaymentRequester atmAutoPaymentRequester = new AtmAutoPaymentRequester();
        Card card = selectedProduct.getCard().getCard();
        ConfirmAtmAutoPaymentRequest request = new ConfirmAtmAutoPaymentRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setAmount(amount);
        request.setCard(card);
        // The progress state starts before posting. The confirm callbacks report back to this
        // presenter through AtmAutoPaymentCallback.
        onBeforeRequest();
        try {
            ApiService apiService = INGApplication.getInstance().apiClient;
            ConfirmSuccessCallback successCallback = new ConfirmSuccessCallback(atmAutoPaymentRequester, this);
            ConfirmErrorCallback errorCallback = new ConfirmErrorCallback(atmAutoPaymentRequester, this);
            apiService.client.postJson(apiService.baseUrl + "/card/atmautopayment/confirm", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successCallback, errorCallback, request.getResponseType());
        } catch (Exception e) {
            // If building or posting the request throws, the stack trace is printed and the method
            // returns.
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> components, Bundle bundle) {
        AtmAutoPaymentRequester atmAutoPaymentRequester = new AtmAutoPaymentRequester();
        ExecuteAtmAutoPaymentRequest request = new ExecuteAtmAutoPaymentRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // The execute request carries only the header and the stored id. The card and amount were
        // already sent in the confirm step.
        request.setTransactionId(transactionId);
        onBeforeRequest();
        try {
            ApiService apiService = INGApplication.getInstance().apiClient;
            ExecuteSuccessCallback successCallback = new ExecuteSuccessCallback(atmAutoPaymentRequester, this);
            ExecuteErrorCallback errorCallback = new ExecuteErrorCallback(atmAutoPaymentRequester, this);
            apiService.client.postJson(apiService.baseUrl + "/card/atmautopayment/execute", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successCallback, errorCallback, request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmCancel() {

    }

    @Override
    public final void onConfirmed(ConfirmAtmAutoPaymentResponse confirmModel) {
        // The id is stored first, so that onConfirm can send it once the user confirms.
        transactionId = confirmModel.getTransactionId();

        LinkedList<FormComponentAdapter> list = new LinkedList<>();
        try {
            // The card number is decrypted and masked for display. If that throws, the card row is
            // left out and the amount row below is still shown.
            list.add(new ComponentSimple(context.getString(R.string.common_cardTitle), AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(selectedProduct.getCard().getCard().getCardNumber()))));
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }

        // The amount is formatted with zero decimals, matching the whole-number entry.
        list.add(new ComponentSimple(context.getString(R.string.common_amount), AmountFormatter2.formatAmountWithDecimals(amount, 0)));

        getFormView().openConfirm(list, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
    }

    @Override
    public final void onCompleted2() {
        String message = context.getString(R.string.my_page_atm_auto_payment_success);
        SuccessMessage successMessage = new SuccessMessage(message, null, null, null);

        // The success page gets this screen's title, the message, a close button and a button that
        // returns to the dashboard.
        GeneralSuccessPageModel.Builder customSection = new GeneralSuccessPageModel.Builder();
        customSection.title = getTitle();
        customSection.iconResId = R.drawable.quick_menu_sample_icon;
        customSection.message = successMessage;
        customSection.showCloseButton = true;
        customSection.secondaryButton = new SuccessPageButton(context.getString(R.string.common_goBackMainNage), DashboardActivity.class.getName());

        GeneralSuccessPageModel customData = customSection.build();

        Bundle bundle = new Bundle();
        bundle.putSerializable("SUCCESS_PAGE_MODEL", customData);
        // The transaction type is stored next to the model under its own key, so that the success
        // page can tell which flow finished.
        bundle.putSerializable("SUCCESS_PAGE_TRANSACTION_TYPE", TransactionType.AtmAutoPayment);

        getFormView().openSuccess(bundle);
    }

    @Override
    public final void onFetched(GetAtmAutoPaymentResponse response) {
        // If productSelection is null, the form has not been built and nothing is prefilled.
        if (productSelection != null) {
            if (response != null && response.getAtmAutoPaymentList() != null && response.getAtmAutoPaymentList().size() > 0) {

                // Each loaded card is compared with each existing setting by decrypted card
                // number. The first match, in card order, is selected, and the return skips the
                // default below.
                for (CardModel card : cardModels) {
                    for (AtmAutoPayment atmAutoPayment : response.getAtmAutoPaymentList()) {
                        try {
                            if (INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber()).equals(INGApplication.getInstance().crypt.decrypt(atmAutoPayment.getCardNo().getCardNumber()))) {
                                productSelection.setCard(card);
                                productSelection.showCardView();

                                // The cast truncates, and larger values are not prefilled. For
                                // example, 2500.75 fills the field with 2500, while the content
                                // description keeps 2500.75 TL; 12000000 leaves the field empty
                                // but the card is still selected.
                                if ((int) atmAutoPayment.getAmount().getValue() <= 9999999) {
                                    amountView.setText(String.valueOf((int) atmAutoPayment.getAmount().getValue()));
                                    amountView.setContentDescription(String.valueOf(atmAutoPayment.getAmount().getValue()) + " TL");
                                }
                                return;
                            }
                        } catch (Exception e) {
                            // If decryption throws for one pair, that pair is logged and skipped,
                            // and the loops go on.
                            e.getMessage();
                            ErrorLogger.logInfo();
                        }
                    }
                }
            }

            // If no setting matched or the response was empty, the first card is preselected,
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

        // The current setting is fetched only when there is at least one card. A null or empty
        // list shows a warning and closes the screen, so context must be the NSteppedFormActivity.
        if (cardModels != null && cardModels.size() > 0) {
            AtmAutoPaymentRequester atmAutoPaymentRequester = new AtmAutoPaymentRequester();
            // The result comes back through onFetched.
            atmAutoPaymentRequester.fetchAtmAutoPayment(this);
        } else {
            Toast.makeText(context, context.getString(R.string.no_product_warning), Toast.LENGTH_SHORT).show();
            ((NSteppedFormActivity) context).finish();
        }
    }
}
