/*
 * Fills a form's "amount" field with the stored limit of the card the user picked, and shows that
 * card's available limit in a "textView" component. A card-selection state change on the amount
 * component saves the component and the selection, raises the pending flag, and starts either a
 * POS payment-limit fetch or an ATM auto-payment fetch, with this object as the callback. Each
 * onFetched reads the saved component and state, so it depends on that state change having run
 * first. The request lifecycle hooks show and dismiss the activity's waiting dialog around the
 * fetch.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AtmAutoPayment;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.DailyLimit;
import com.dorvevel.networking.model.response.quick_menu.ConfirmAtmAutoPaymentResponse;
import com.dorvevel.networking.model.response.quick_menu.ConfirmPosPaymentLimitResponse;
import com.dorvevel.networking.model.response.quick_menu.GetAtmAutoPaymentResponse;
import com.dorvevel.networking.model.response.quick_menu.GetPosPaymentLimitResponse;

public final class AmountLimitFormHandler
    implements AtmAutoPaymentRequester.AtmAutoPaymentCallback, PosPaymentLimitRequester.PosPaymentLimitCallback, FormComponentAdapter.ComponentScopeChangeHandler {

    /**
     * The amount component from the latest handled state change. It stays null until the first
     * one, which is why the dialog hooks check it before use.
     */
    private FormComponentAdapter component;

    /**
     * The value that came with the state change. Both onFetched methods cast it to
     * ProductSelectionModel, so it must be one.
     */
    private Object state;

    // Stays true until a response entry matching the selected card fills the amount
    private boolean amountPending;

    @Override
    public final void onComponentStateChange(FormComponentAdapter component, String stateName, Object state) {
        // Only the "amount" and "textView" tags are handled; components with any other tag are
        // ignored.
        if (component.getTag().equals("amount")) {
            switch (stateName) {
                case "posPaymentLimitCard":
                    this.component = component;
                    this.state = state;
                    // Raised before the request so that a response with no entry for this card
                    // leaves the field cleared.
                    amountPending = true;
                    PosPaymentLimitRequester posRequester = new PosPaymentLimitRequester();
                    posRequester.fetchPosPaymentLimit(this);
                    break;

                case "tagAtmAutoPaymentCard":
                    this.component = component;
                    this.state = state;
                    amountPending = true;
                    AtmAutoPaymentRequester atmRequester = new AtmAutoPaymentRequester();
                    atmRequester.fetchAtmAutoPayment(this);
                    break;

                default:
                    break;
            }
        } else if (component.getTag().equals("textView")) {
            // Any other kind of state leaves the text unchanged.
            if (state instanceof ComponentProductSelection.ProductSelectionModel) {
                ComponentProductSelection.ProductSelectionModel selectionModel = (ComponentProductSelection.ProductSelectionModel) state;
                CardModel card = selectionModel.getCard();
                ComponentTextView textView = (ComponentTextView) component;
                // The card's available limit is formatted with two decimal places and inserted
                // into the limit_is string resource.
                textView.setText(component.getActivity().getString(R.string.limit_is,AmountFormatter2.formatAmountWithDecimals(card.getAvailableLimit(),2)));
            }
        }
    }

    @Override
    public final void onFetched(GetAtmAutoPaymentResponse response) {
        // This is the card that was selected when the fetch started.
        CardModel card = ((ComponentProductSelection.ProductSelectionModel) state).getCard();
        // Kart limiti karttan gelen veri ile güncelleniyor
        for (AtmAutoPayment autoAtm : response.getAtmAutoPaymentList()) {
            try {
                // Both card numbers are held encrypted, so each is decrypted before the plain
                // numbers are compared. The selected card is decrypted again on every pass of the
                // loop.
                String cardNo = INGApplication.getInstance().crypt.decrypt(autoAtm.getCardNo().getCardNumber());
                String cardNoFirst = INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber());

                if (cardNo.equals(cardNoFirst)) {
                    ComponentAmountView amountView = (ComponentAmountView) component;
                    // The int cast drops any fractional part from the shown text, while the
                    // content description below keeps the full value followed by " TL".
                    amountView.setText(String.valueOf((int) autoAtm.getAmount().getValue()));
                    component.setContentDescription(String.valueOf(autoAtm.getAmount().getValue()) + " TL");
                    amountPending = false;
                    // The first matching entry wins; any later entry for the same card is ignored.
                    break;
                }
            } catch (Exception ex) {
                // A failure on one entry, for example in decryption, is logged and treated as no
                // match, and the loop goes on to the next entry.
                ex.getMessage();
                ErrorLogger.logInfo();
            }
        }
        // With no match, the field is emptied so that an amount from a previously selected card
        // does not stay visible.
        if (amountPending) {
            ComponentAmountView amountView = (ComponentAmountView) component;
            amountView.setText("");
        }
    }

    @Override
    public void onBeforeRequest() {
        // The component's activity must be a BaseActivity, or the cast fails.
        if (component != null && component.getActivity() != null) {
            ((BaseActivity) component.getActivity()).showWaitingDialog();
        }
    }

    /**
     * Nothing happens on completion; the dialog is handled in onAfterRequest and onResponseError.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onAfterRequest() {
        if (component != null && component.getActivity() != null) {
            ((BaseActivity) component.getActivity()).dismissWaitingDialog();
        }
    }

    @Override
    public void onResponseError(Object error) {
        // On the error path the dialog is dismissed the same way as after a normal request, so it
        // does not stay on screen.
        if (component != null && component.getActivity() != null) {
            ((BaseActivity) component.getActivity()).dismissWaitingDialog();
        }
    }

    @Override
    public void onCompleted2() {
    }

    @Override
    public final void onFetched(GetPosPaymentLimitResponse response) {
        // Works like the ATM onFetched but reads the POS payment-limit list.
        CardModel card = ((ComponentProductSelection.ProductSelectionModel) state).getCard();

        // Kart limiti karttan gelen veri ile güncelleniyor
        for (DailyLimit posLimit : response.getPosPaymentLimitList()) {
            try {
                String cardNo = INGApplication.getInstance().crypt.decrypt(posLimit.getCardNo().getCardNumber());
                String cardNoFirst = INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber());

                if (cardNo.equals(cardNoFirst)) {
                    ComponentAmountView amountView = (ComponentAmountView) component;
                    amountView.setText(String.valueOf((int) posLimit.getAmount().getValue()));
                    component.setContentDescription(String.valueOf(posLimit.getAmount().getValue()) + " TL");
                    amountPending = false;
                    break;
                }
            } catch (Exception ex) {
                ex.getMessage();
                ErrorLogger.logInfo();
            }
        }
        if (amountPending) {
            ComponentAmountView posView = (ComponentAmountView) component;
            posView.setText("");
        }
    }

    /**
     * This handler only fetches, so confirmation responses are ignored.
     */
    @Override
    public final void onConfirmed(ConfirmPosPaymentLimitResponse response) {

    }

    @Override
    public final void onConfirmed(ConfirmAtmAutoPaymentResponse response) {

    }
}
