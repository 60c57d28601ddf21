/*
 * Shows the account that will be used to open a time deposit. Only for an authorized user,
 * onCreateView binds the account item view, the info container and the IBAN text, then preselects
 * the default account for the OpenTimeDepositAccount transaction type if there is one. showAccount
 * fills the IBAN text and the account item, then reports the account to the listener, which is
 * notified only if it was set before the call.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R.id;
import com.dorvevel.ingmobil.R.layout;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.text.NumberFormat;
import java.util.Locale;

public final class OpenTimeDepositFragment extends BaseFragment {
    private RelativeLayout container;
    private TextView ibanView;
    private AccountItemView accountItemView;
    private NumberFormat numberFormat;
    AccountSelectionListener listener;

    public OpenTimeDepositFragment() {
        super();
        // The number format always uses the Turkish locale, whatever the device locale is.
        this.numberFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
    }

    @Override
    public final int getContentView() {
        return layout.fragment_open_time_deposit;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // showAccount relies on the view fields bound here, so it can only run after onCreateView
        // has taken this authorized path.
        if (this.isAuthorized()) {
            this.accountItemView = (AccountItemView) view.findViewById(id.time_deposit_account_item);
            this.accountItemView.setArrowVisible(true);
            this.container = (RelativeLayout) view.findViewById(id.time_deposit_info_container);
            this.ibanView = (TextView) view.findViewById(id.time_deposit_iban);
            AccountListItem account = AccountUtils.findDefaultAccount(TransactionType.OpenTimeDepositAccount);
            if (account != null) {
                this.showAccount(account);
            }
        }

        return view;
    }

    /**
     * Can be called again to switch accounts, and the listener, when set, is notified on each
     * call, including the default selection made during onCreateView.
     */
    public final void showAccount(AccountListItem item) {
        this.ibanView.setText(AmountFormatter2.formatIban(item.getAccountIban()));
        this.accountItemView.setAccountItem(item);
        this.accountItemView.setIbanVisible(true);
        this.accountItemView.setIconVisible(false);
        if (this.listener != null) {
            this.listener.onAccountSelected(item);
        }

    }

    public interface AccountSelectionListener {
        void onAccountSelected(AccountListItem item);
    }
}
