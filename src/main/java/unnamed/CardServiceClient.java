/*
 * Holds the card service taken from the NetworkManager singleton, and declares the listener shape
 * for delivering a campaign transaction list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.networking.model.request.card.GetCampaignTransactionListResponse;

public final class CardServiceClient {
	public final CardService cardService;

	public CardServiceClient() {
		NetworkManager networkManager = NetworkManager.getInstance();
    	// Throws at construction if the singleton is null, instead of failing on first use.
    	Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
		cardService = networkManager.getCardService();
	}

	public interface TransactionListCallback extends RequestListener {
		void onTransactionListLoaded(GetCampaignTransactionListResponse response);
	}
}
