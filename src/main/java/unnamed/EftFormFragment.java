package unnamed;

import com.dorvevel.networking.model.common.Amount;

/**
 * The saved-recipient form state of a tabbed transfer screen: the record chosen (its name, amount
 * and description) and the account type and currency last picked for it.
 */
public class EftFormFragment extends BaseFragment {
    public EftFormListener host;
    public AccountSource lastSource;
    public String lastAccountType;
    public Long lastCurrency;
    public String targetAccountType;
    public String recordName;
    public Amount amount;
    public String description;

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
