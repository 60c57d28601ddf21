/*
 * Adds to RequestListener one call that receives the credit card detail response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;

public interface CreditCardDetailCallback extends RequestListener {

    void onCreditCardDetail(GetCreditCardDetailResponse getCreditCardDetailResponse);
}
