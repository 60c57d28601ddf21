/*
 * Adds to RequestListener one call that receives the execute response of an OtherIng card payment.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentOtherIngExecuteResponse;

public interface OtherIngCardPaymentExecuteCallback extends RequestListener {

    void onOtherIngExecuted(CardPaymentOtherIngExecuteResponse cardPaymentOtherIngExecuteResponse);
}
