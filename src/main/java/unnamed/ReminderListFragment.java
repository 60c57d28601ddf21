package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.ReminderTransaction;
import com.dorvevel.networking.model.common.hybrid.ReminderTxnStatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the agenda: a month's reminder transactions of one status, each with its note, amount
 * and date. The unpaid tab ("markable") ticks transactions and marks them paid; its host, the
 * AgendaView, loads the month again.
 */
public final class ReminderListFragment extends BaseFragment {
    private List<ReminderTransaction> transactions = new ArrayList<>();
    private LinearLayout rows;

    public static ReminderListFragment newInstance(boolean markable) {
        ReminderListFragment fragment = new ReminderListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("markable", markable);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_reminder_transactions;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rows = (LinearLayout) view.findViewById(R.id.reminder_transaction_rows);
        View markPaid = view.findViewById(R.id.reminder_transaction_mark_paid);
        markPaid.setVisibility(getArguments().getBoolean("markable") ? View.VISIBLE : View.GONE);
        markPaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ReminderTxnStatusModel> done = new ArrayList<>();
                for (ReminderTransaction transaction : transactions) {
                    if (transaction.isChecked()) {
                        done.add(new ReminderTxnStatusModel(transaction.getReminderTxnID(), true));
                    }
                }
                if (!done.isEmpty()) {
                    new ReminderService().updateTransactionStatus(done, (ReminderService.AgendaView) getActivity());
                }
            }
        });
        showTransactions();
    }

    public void setTransactions(List<ReminderTransaction> transactions) {
        this.transactions = transactions;
        showTransactions();
    }

    private void showTransactions() {
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final ReminderTransaction transaction : transactions) {
            View row = inflater.inflate(R.layout.row_reminder_transaction, rows, false);
            CheckBox note = (CheckBox) row.findViewById(R.id.reminder_transaction_note);
            note.setText(transaction.getReminderNote());
            note.setEnabled(getArguments().getBoolean("markable"));
            note.setChecked(transaction.isChecked());
            note.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
                    transaction.setChecked(checked);
                }
            });
            ((TextView) row.findViewById(R.id.reminder_transaction_amount)).setText(
                    transaction.getTotalAmount() != null ? AmountFormatter2.formatAmountWithDecimals(transaction.getTotalAmount(), 2) : "");
            ((TextView) row.findViewById(R.id.reminder_transaction_date)).setText(
                    transaction.getTransactionDate() != null ? AmountFormatter2.formatDate(transaction.getTransactionDate()) : "");
            rows.addView(row);
        }
    }
}
