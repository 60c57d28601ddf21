package unnamed;

import com.dorvevel.networking.model.mbr.RegularTransfer;

import java.util.ArrayList;

/**
 * Callback for regular transfer list.
 */
public interface RegularTransferListCallback extends RequestListener {

    /**
     * Callback for regular transfers.
     * 
     * @param transfers
     *            RegularTransfers
     */
    void onRegularTransfers(ArrayList<RegularTransfer> transfers);

}
