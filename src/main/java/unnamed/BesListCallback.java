package unnamed;

import com.dorvevel.networking.model.response.product.GetBESListResponse;

/** Receives the user's pension (BES) policies for the smart dashboard. */
public interface BesListCallback extends RequestListener {
    void onBesListReceived(GetBESListResponse besList);
}
