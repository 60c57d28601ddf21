package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.common.ReminderTransactionType;

import java.util.List;

/**
 * The reminder list's rows: a bill reminder shows its company, any other its description, then
 * its note and repeat. A swipe uncovers delete and renew; each tap reaches the callback with the
 * row's index.
 */
public final class ReminderListAdapter extends ArrayAdapter<Reminder> implements SwipeLayout.SwipeListener {
    private final List<Reminder> reminders;
    public ReminderItemListener callback;

    public ReminderListAdapter(Context context, ReminderItemListener callback, List<Reminder> reminders) {
        super(context, R.layout.row_reminder, reminders);
        this.callback = callback;
        this.reminders = reminders;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_reminder, parent, false);
            ((SwipeLayout) convertView.findViewById(R.id.reminder_swipe)).addSwipeListener(this);
        }
        Reminder reminder = reminders.get(position);
        ((TextView) convertView.findViewById(R.id.reminder_title)).setText(
                reminder.getTransactionType() == ReminderTransactionType.Bill ? reminder.getBillCompanyName() : reminder.getReminderDescription());
        ((TextView) convertView.findViewById(R.id.reminder_note)).setText(reminder.getNote());
        ((TextView) convertView.findViewById(R.id.reminder_period)).setText(reminder.getPeriodDescription());
        convertView.findViewById(R.id.reminder_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onReminderClicked(position);
            }
        });
        convertView.findViewById(R.id.reminder_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.deleteReminder(position);
            }
        });
        convertView.findViewById(R.id.reminder_renew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.renewReminder(position);
            }
        });
        return convertView;
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
        callback.onSwipeOpened(swipeLayout);
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
    }

    @Override
    public void onStartClose() {
    }

    @Override
    public void onClose() {
    }
}
