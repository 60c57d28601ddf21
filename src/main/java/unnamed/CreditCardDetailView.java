/*
 * Extends BaseView with one call that shows the credit card detail response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;

public interface CreditCardDetailView extends BaseView {

    void showCreditCardDetail(GetCreditCardDetailResponse getCreditCardDetailResponse);
}
