package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Reminder;

import java.util.List;

/** Hears the answer to a bill reminder rich push's buttons (RichNotifActivity). */
public interface ReminderCallback {
    void showWaitingDialog();

    void dismissWaitingDialog();

    void onRemindersLoaded(List<Reminder> reminderList);

    void onError(INGError error);
}
