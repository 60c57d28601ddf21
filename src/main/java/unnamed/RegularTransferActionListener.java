/*
 * Callbacks for confirming or executing a given regular transfer.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.RegularTransfer;

public interface RegularTransferActionListener {
    void onConfirmTransfer(RegularTransfer regularTransfer);

    void onExecuteTransfer(RegularTransfer regularTransfer);
}
