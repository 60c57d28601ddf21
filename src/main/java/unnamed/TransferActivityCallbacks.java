package unnamed;

import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.mbr.BranchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a tabbed transfer screen hears from its BankCityLoader (the saved e-mails, the bank's
 * branches, the EFT lists) and what its standing-order tab asks it.
 */
public interface TransferActivityCallbacks {
    void onEmailsLoaded(ArrayList<Email> emails);

    void onBranchesLoaded(List<BranchModel> branches);

    void onEftBranchesLoaded(List<EFTBranch> branches);

    void onBanksLoaded(List<Bank> banks);

    void onCitiesLoaded(List<City> cities);

    /** Whether the screen was opened to show its standing orders (it then turns to that tab). */
    boolean checkOpenRegularTransfer();
}
