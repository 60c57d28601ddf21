package unnamed;

import com.dorvevel.networking.model.common.INGError;

/** Hears the answer to a bill reminder push's button (the push's action button receiver). */
public interface ReminderDetailView {
    void onReplySent();

    void showWaitingDialog();

    void dismissWaitingDialog();

    void onError(INGError error);
}
