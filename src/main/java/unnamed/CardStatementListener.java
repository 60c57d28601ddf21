/*
 * Callbacks for a card statement view: the card list, the available statement periods, the credit
 * card spending map, the top merchant list and the assets-profits spending map each arrive as
 * their own response type.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetAllCardListResponse;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.user_operations.GetAssetsProfitsSpendingMapResponse;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardSpendingMapResponse;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardStatementTopMerchantListResponse;

public interface CardStatementListener extends BaseView {

  void onAllCardsLoaded(GetAllCardListResponse getAllCardListResponse);

  void onAssetsProfitsLoaded(GetAssetsProfitsSpendingMapResponse getAssetsProfitsSpendingMapResponse);

  void onCreditCardSpendingLoaded(GetCreditCardSpendingMapResponse getCreditCardSpendingMapResponse);

  /**
   * Takes no argument, unlike every other method here.
   */
  void onStatementCleared();

  void onStatementPeriodsLoaded(GetAvailableStatementPeriodsResponse getAvailableStatementPeriodsResponse);

  void onTopMerchantsLoaded(GetCreditCardStatementTopMerchantListResponse getCreditCardStatementTopMerchantListResponse);
}
