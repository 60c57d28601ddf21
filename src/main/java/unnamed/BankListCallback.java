package unnamed;

import com.dorvevel.networking.model.common.Bank;

import java.util.List;

/**
 * Callback interface for returning list of banks.
 * 
 */
public interface BankListCallback extends RequestListener {

    /**
     * Callback for returning list of banks.
     * 
     * @param banks
     *            List of banks.
     */
    void onBanks(List<Bank> banks);
}
