package unnamed;

import com.dorvevel.networking.model.response.user_operations.GetCreditCardSpendingMapResponse;

/**
 * Callbacks for Credit Card spendings related operations that a request may
 * need
 * 
 * {@model GetCreditCardSpendingMapResponse}
 */
public interface CreditCardSpendingCallback extends RequestListener {

    /**
     * 
     * @param model
     *            Data model object
     */
    void onCreditCardSpending(GetCreditCardSpendingMapResponse model);

}
