/*
 * Extends BaseView with calls for emails and banks; emails must be passed as an ArrayList, while
 * banks can be any List.
 */
package unnamed;

import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.Email;

import java.util.ArrayList;
import java.util.List;

public interface EmailAndBankView extends BaseView {

    void showEmails(ArrayList<Email> emails);

    void showBanks(List<Bank> banks);
}
