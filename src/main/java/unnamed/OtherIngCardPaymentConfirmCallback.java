/*
 * Adds to RequestListener one call that receives the confirm response of an OtherIng card payment.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentOtherIngConfirmResponse;

public interface OtherIngCardPaymentConfirmCallback extends RequestListener {

    void onOtherIngConfirm(CardPaymentOtherIngConfirmResponse cardPaymentOtherIngConfirmResponse);
}
