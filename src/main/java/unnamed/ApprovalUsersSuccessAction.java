package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

/**
 * Opens the approval user list for one approval id. The success screen stays open.
 */
public final class ApprovalUsersSuccessAction implements SuccessAction {
    private long approvalId;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
    }

    /**
     * Any long is accepted and forwarded unchanged to ApprovalUsersActivity.open.
     */
    public ApprovalUsersSuccessAction(long j) {
        this.approvalId = j;
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(2131755695);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        // The approval users screen is named, so it comes in when its part lands; the extra is the
        // one its open method sets.
        successActivity.startActivity(new Intent().setClassName(successActivity, "com.dorvevel.ingmobil.activity.approval.ApprovalUsersActivity")
                .putExtra("PARAM_ORDER", this.approvalId));
    }

}
