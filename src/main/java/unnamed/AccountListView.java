/*
 * Extends BaseView with one call that receives the account list items.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccountListItem;

import java.util.List;

public interface AccountListView extends BaseView {

    void showAccountList(List<AccountListItem> accounts);
}
