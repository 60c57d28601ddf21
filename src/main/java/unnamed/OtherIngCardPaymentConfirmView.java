/*
 * Extends BaseView with one call that shows the confirm response of an OtherIng card payment.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentOtherIngConfirmResponse;

public interface OtherIngCardPaymentConfirmView extends BaseView {

    void showOtherIngConfirm(CardPaymentOtherIngConfirmResponse cardPaymentOtherIngConfirmResponse);
}
