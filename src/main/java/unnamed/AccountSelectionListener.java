package unnamed;

import com.dorvevel.networking.model.common.AccountListItem;

/**
 * Listener notified when an account is selected.
 */
public interface AccountSelectionListener
{
	/**
	 * Receives the account the user picked.
	 */
	void onAccountSelected(AccountListItem account);
}
