/*
 * Extends BaseView with one call that shows the execute response of an OtherIng card payment.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentOtherIngExecuteResponse;

public interface OtherIngCardPaymentExecuteView extends BaseView {

    void showOtherIngExecuted(CardPaymentOtherIngExecuteResponse cardPaymentOtherIngExecuteResponse);
}
