package unnamed;

import com.dorvevel.networking.model.response.card.GetAllCardListResponse;

/**
 * Callbacks for all card list request
 * 
 * {@model GetAllCardListResponse}
 */
public interface AllCardListCallback extends RequestListener {

    /**
     * Called with the full response of the all card list request.
     */
    void onAllCardList(GetAllCardListResponse model);

}
