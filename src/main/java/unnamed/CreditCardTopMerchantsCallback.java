package unnamed;

import com.dorvevel.networking.model.response.user_operations.GetCreditCardStatementTopMerchantListResponse;

/**
 * callbacks for credit card top merchants operations that a request may need
 * 
 * {@model GetCreditCardStatementTopMerchantListResponse}
 */
public interface CreditCardTopMerchantsCallback extends RequestListener {

    /**
     * Called with the top merchant list response for a credit card statement.
     */
    void onCreditCardTopMerchants(GetCreditCardStatementTopMerchantListResponse model);

}
