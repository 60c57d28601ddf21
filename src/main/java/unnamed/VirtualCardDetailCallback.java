/*
 * Adds to RequestListener one call that receives the virtual card detail response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.VirtualCardDetailResponse;

public interface VirtualCardDetailCallback extends RequestListener {

    void onVirtualCardDetail(VirtualCardDetailResponse virtualCardDetailResponse);
}
