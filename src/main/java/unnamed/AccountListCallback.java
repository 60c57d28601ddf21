/*
 * Adds to RequestListener one call that receives the account list items.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccountListItem;

import java.util.List;

public interface AccountListCallback extends RequestListener {

    void onAccountList(List<AccountListItem> accounts);
}
