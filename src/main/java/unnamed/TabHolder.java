package unnamed;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * The older EFT screen's saved-recipient tab (missing class, written from EftActivity): its row
 * opens the saved-recipient list; the record chosen there comes back through the activity into
 * the tab's form state (EftFormFragment) and the row shows its name.
 */
public final class TabHolder extends BaseFragment {
    public final Content content = new Content();
    /** What shows the chosen record: the tab's content. */
    public Content recordView = content;
    public String recordName;
    /** The tab has no inner confirm step of its own. */
    public ViewPager pager;
    public TransactionType transactionType;
    public RecordedTransactionModel recordedTransaction;

    /** The tab's form state and the accounts chosen for it. */
    public static final class Content {
        public final EftFormFragment form = new EftFormFragment();
        public AccountListItem fromAccount;
        public AccountListItem toAccount;
        public AccountSource accountSource;
        public String recordName;

        public void setAccount(AccountListItem item, AccountSource source) {
            if (source != AccountSource.FROMACCOUNT) {
                toAccount = item;
                return;
            }
            fromAccount = item;
            if (item != null && item.getAccount() != null) {
                form.lastAccountType = item.getAccount().getType();
                form.lastCurrency = item.getAccount().getCurrency() != null ? item.getAccount().getCurrency().getCode() : null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View row = inflater.inflate(R.layout.eft_record_selector, container, false);
        content.form.recordSelector = row;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content.accountSource = AccountSource.TORECORDED;
                content.form.lastSource = AccountSource.TORECORDED;
                if (getActivity() instanceof RecordedListListener)
                    ((RecordedListListener) getActivity()).openRecordedList(AccountSource.TORECORDED);
            }
        });
        refresh();
        return row;
    }

    /** Shows the chosen record's name. */
    public void refresh() {
        if (content.form.recordSelector != null && content.form.recordName != null)
            ((TextView) content.form.recordSelector).setText(content.form.recordName);
    }

    public void reload() {
        refresh();
    }

    public void applyRecordedTransaction(RecordedTransactionModel model, AccountSource source) {
        recordedTransaction = model;
        content.accountSource = source;
        content.form.lastSource = source;
        if (model != null) content.form.recordName = model.getRecordName();
        refresh();
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }
}
