/*
 * Extends BaseView with one call that shows the virtual card detail response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.VirtualCardDetailResponse;

public interface VirtualCardDetailView extends BaseView {

    void showVirtualCardDetail(VirtualCardDetailResponse virtualCardDetailResponse);

}
