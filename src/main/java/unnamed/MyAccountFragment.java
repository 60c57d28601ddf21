package unnamed;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;

/**
 * The own-account tab of the older transfer screen. The transfer between the user's own accounts
 * is the transfer form's first tab (TransferFormLauncher, TransferToOwnPresenterKotlin): this page
 * opens it with the source account picked here. It keeps the picked accounts (form) for the
 * screen's account pickers and tells the screen when it is ready.
 */
public class MyAccountFragment extends BaseFragment {
    public final Form form = new Form();
    public ViewPager pager;
    public final ConfirmationFragment confirmation = new ConfirmationFragment();
    public TransactionDetail transactionDetail;
    private boolean fromInnerMenu;
    private ConfirmMoneyOrderToAccountRequest request;

    /** The accounts picked on this tab, by side. */
    public static final class Form {
        public final AccountFragmentState state = new AccountFragmentState();
        public AccountSource source = AccountSource.FROMACCOUNT;
        public AccountListItem account;
        public AccountListItem toAccount;

        /** The side the next picked account goes to. */
        public void selectSource(AccountSource source) {
            this.source = source;
        }

        public void setAccount(AccountListItem item, AccountSource source) {
            if (item == null) return;
            if (source == AccountSource.TOACCOUNT) toAccount = item;
            else account = item;
            state.lastSource = source;
            if (item.getAccount() != null) {
                state.accountType = item.getAccount().getType();
                if (item.getAccount().getCurrency() != null) state.currencyCode = item.getAccount().getCurrency().getCode();
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_transfer_tab_launcher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.transfer_tab_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof TabSelectionListener) {
            form.state.host = (TabSelectionListener) getActivity();
            form.state.host.onMyAccountReady();
        }
    }

    public void setFromInnerMenu(boolean fromInnerMenu) {
        this.fromInnerMenu = fromInnerMenu;
    }

    public void setRequest(ConfirmMoneyOrderToAccountRequest request) {
        this.request = request;
    }

    /** Opens the transfer between own accounts with the source account picked here. */
    public void confirm() {
        if (getActivity() == null) return;
        startActivity(TransferFormLauncher.buildTransferFormIntent(getActivity(), 0, form.account, false));
    }
}
