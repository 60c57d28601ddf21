package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * The saved-recipient tab of the older transfer screen. A transfer to a saved recipient is the
 * transfer form's saved-recipient tab (TransferFormLauncher, TransferToInternalRecordedPresenter):
 * this page opens it with the record and the account the screen handed here. Once shown it asks
 * the screen to apply the record it was opened with.
 */
public class RecordedFragment extends BaseFragment {
    public final FormState formState = new FormState();
    public ViewPager pager;
    private RecordedTransactionModel record;
    private String recordName;
    private String description;
    private TransactionType transactionType;

    /** The record's form: its state and the account picked for it. */
    public static final class FormState {
        public final EftFormFragment eftForm = new EftFormFragment();
        public AccountSource source;
        public AccountListItem account;

        public void setAccount(AccountListItem item, AccountSource source) {
            if (item == null) return;
            account = item;
            eftForm.lastSource = source;
            if (item.getAccount() != null) {
                eftForm.lastAccountType = item.getAccount().getType();
                if (item.getAccount().getCurrency() != null) eftForm.lastCurrency = item.getAccount().getCurrency().getCode();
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
                Intent intent = TransferFormLauncher.buildTransferFormIntent(getActivity(), 2, formState.account, false);
                if (record != null) intent.putExtra("extra_recorded_model", record);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof TabSelectionListener) ((TabSelectionListener) getActivity()).applyIntentSelection();
    }

    public void loadRecord(RecordedTransactionModel record, AccountSource source) {
        this.record = record;
        formState.source = source;
    }

    public void loadAccount(AccountListItem item, AccountSource source) {
        formState.setAccount(item, source);
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }
}
