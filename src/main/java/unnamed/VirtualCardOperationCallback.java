/*
 * Adds to RequestListener one call that receives the confirm response of a virtual card operation.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.VirtualCardOperationConfirmResponse;

public interface VirtualCardOperationCallback extends RequestListener {

    void onVirtualCardOperation(VirtualCardOperationConfirmResponse virtualCardOperationConfirmResponse);
}
