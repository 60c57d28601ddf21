/*
 * Builds a single-step form for changing a card's four-digit PIN and posts the encrypted PINs to
 * the card password endpoint. onCreate reads the card model and a dashboard flag from the
 * launching Activity's intent, and getInitialFragment uses the card model to preselect the card in
 * the product selector. onStepSubmit finds the card and both PIN entries by component tag,
 * encrypts the PINs, and sends the request with success and error callbacks that report back to
 * this presenter. A successful completion shows an info dialog, and an error clears both PIN
 * fields. onCreate must run before getTitle, and getInitialFragment must run before
 * onResponseError, because each sets fields the later method dereferences.
 */
package com.dorvevel.ingmobil.activity.my_page.password_ops;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentUpdatePinView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.request.user_operations.ExecuteCardPasswordRequest;

import java.util.LinkedList;

import unnamed.ApiService;
import unnamed.CardErrorCallback;
import unnamed.CardRequestHelper;
import unnamed.CardSuccessCallback;
import unnamed.DialogLauncher;
import unnamed.FormStep;
import unnamed.PinChangeHandler;
import unnamed.ProductSelectionHandler;

/**
 * This presenter is passed as the completion target to both request callbacks built in
 * onStepSubmit.
 */
public class UpdateCardPasswordPresenter extends NSteppedFormPresenter implements CardRequestHelper.CardCompleteCallback {
    /**
     * Set in onCreate; getTitle dereferences it, so calling getTitle before onCreate throws
     * NullPointerException.
     */
    private Context context;
    /**
     * The PIN views are kept as fields so onResponseError can clear them; they stay null until
     * getInitialFragment has run.
     */
    private ComponentUpdatePinView newPinView;
    private ComponentUpdatePinView newPinAgainView;

    private CardModel cardModel;
    private boolean fromDashboard;

    public UpdateCardPasswordPresenter(NSteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        this.context = context;

        // Assumes the presenter is created with an Activity context; any other Context makes this
        // cast throw ClassCastException.
        Activity currentActivity = (Activity) context;
        // getSerializableExtra returns null when the extra is absent, and getInitialFragment then
        // leaves the selector without a preselected card.
        cardModel = (CardModel) currentActivity.getIntent().getSerializableExtra("EXTRA_CARD_MODEL");
        // Defaults to false when the launching intent does not carry the flag.
        fromDashboard = currentActivity.getIntent().getBooleanExtra("EXTRA_IS_FROM_DASHBOARD", false);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.UpdateCardPassword_Title);
    }

    @Override
    public FormStep getInitialFragment() {
        LinkedList<FormComponentAdapter> componentAdapters = new LinkedList<>();

        componentAdapters.add(new ComponentSpaceSeparator(6));

        // The tag "tagCard" is matched in onStepSubmit to read the chosen card, so the two strings
        // must change together.
        ComponentProductSelection productSelection = new ComponentProductSelection("tagCard");
        if (cardModel != null)
            productSelection.setCard(cardModel);
        productSelection.setInputValidator(new ValidatorNotNull());
        productSelection.setCardListTransactionType(CardListTransactionType.CardPassword);
        productSelection.setArrowVisible(true);
        componentAdapters.add(productSelection);

        componentAdapters.add(new ComponentSpaceSeparator(12));

        newPinView = new ComponentUpdatePinView("tagNewPin");
        newPinView.setHint(getContext().getString(R.string.Password_Hint_NewPass));
        // The length cap and the validator together require exactly four characters: the field
        // refuses a fifth digit, and the validator's 4..4 range rejects an entry of "123".
        newPinView.setMaxLength(4);
        newPinView.setInputValidator(new ValidatorStringLength( 4, 4));
        newPinView.setCheckPasswordConstraints(false);
        // Each PIN view gets its own PinChangeHandler configured with the same length of 4 as the
        // field.
        newPinView.setScopeChangeHandler(new PinChangeHandler(4));
        componentAdapters.add(newPinView);

        newPinAgainView = new ComponentUpdatePinView("tagNewPinAgain");
        newPinAgainView.setHint(getContext().getString(R.string.Password_Hint_NewAgainPass));
        newPinAgainView.setMaxLength(4);
        newPinAgainView.setInputValidator(new ValidatorStringLength( 4, 4));
        newPinAgainView.setCheckPasswordConstraints(false);
        newPinAgainView.setScopeChangeHandler(new PinChangeHandler(4));
        componentAdapters.add(newPinAgainView);

        ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator(12);
        componentSpaceSeparator.setShouldDrawSeparator(false);
        componentAdapters.add(componentSpaceSeparator);


        // The info text starts empty, and a ProductSelectionHandler is attached as its
        // scope-change handler.
        ComponentTextView infoText = new ComponentTextView("");
        infoText.setShouldDrawSeparator(false);
        infoText.setScopeChangeHandler(new ProductSelectionHandler());
        componentAdapters.add(infoText);

        // The step tag "tagUpdateCardPassForm" must match the check in onStepSubmit; no argument
        // bundle is passed, and the step has one confirm button.
        return FormFragment.newInstance("tagUpdateCardPassForm", componentAdapters, null, FormFragment.SectionButton.confirmButton());
    }

    @Override
    public void onStepCancel(String tagTag) {

    }


    @Override
    public void onStepSubmit(String tagTag, LinkedList<FormComponentAdapter> stepComponents, Bundle argsBundle) {
        // Only the step built in getInitialFragment is handled; submissions carrying any other tag
        // are ignored.
        if (tagTag.equals("tagUpdateCardPassForm")) {
            // Values that are not found among the components keep these initial values: a null
            // card and empty strings.
            Card selectedCard = null;
            String newPassword ="" ,validNewPassword="";

            for (FormComponentAdapter formComponentAdapter : stepComponents) {

                if (formComponentAdapter.getTag().equals("tagCard")) {
                    // Casts the card component's value to ProductSelectionModel, then unwraps the
                    // CardModel to the Card the request needs.
                    ComponentProductSelection.ProductSelectionModel productSelectionModel = (ComponentProductSelection.ProductSelectionModel) formComponentAdapter.getValue();
                    selectedCard = productSelectionModel.getCard().getCard();
                }

                if (formComponentAdapter.getTag().equals("tagNewPin")) {
                    try {
                        // The PIN is encrypted with the application's crypt object, so the request
                        // carries the encrypted form rather than the raw digits.
                        newPassword = INGApplication.getInstance().crypt.encrypt(formComponentAdapter.getValue().toString());
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }
                }
                if (formComponentAdapter.getTag().equals("tagNewPinAgain")) {
                    try {
                        // The two PIN entries are not compared here; both encrypted values go into
                        // the request as the new and confirm passwords.
                        validNewPassword = INGApplication.getInstance().crypt.encrypt(formComponentAdapter.getValue().toString());
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }
                }
            }

            // One helper instance is shared by the success and error callbacks for this request.
            CardRequestHelper cardRequestHelper = new CardRequestHelper();
            ExecuteCardPasswordRequest request = new ExecuteCardPasswordRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setConfirmPassword(validNewPassword);
            request.setNewPassword(newPassword);
            request.setSelectedCard(selectedCard);

            // Called before the post is issued, so it always precedes either callback.
            onBeforeRequest();
            try {
                ApiService apiService = INGApplication.getInstance().apiClient;
                CardSuccessCallback successCallback = new CardSuccessCallback(cardRequestHelper, this);
                CardErrorCallback errorCallback = new CardErrorCallback(cardRequestHelper, this);
                // Posts the request as JSON to baseUrl plus the endpoint path, with the header
                // converted to a map and the expected response type passed along; exceptions
                // thrown while building or sending the request are caught below and printed.
                apiService.client.postJson(apiService.baseUrl + "/user/cardPassword/execute", apiService.toJsonObject(request),
                        apiService.headerToMap(request.getHeader()), successCallback, errorCallback, request.getResponseType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Bana_Ozel_Sifre_Islemleri_Kart;
    }

    @Override
    public final void onComplete() {
        // Casts the context to BaseActivity, which the dialog launcher requires.
        DialogLauncher.showInfoDialog((BaseActivity) getContext());
    }

    @Override
    public void onResponseError(Object response) {
        // After the base class has handled the error, both PIN fields are cleared so the user must
        // type them again.
        super.onResponseError(response);

        newPinAgainView.setText("");
        newPinView.setText("");
    }


    @Override
    public int getOptionsMenuResourceId() {
        // Reuses the options menu defined for the card payment-info screens.
        return R.menu.menu_card_operations_payment_info;
    }

    @Override
    public void onReady() {

    }
}
