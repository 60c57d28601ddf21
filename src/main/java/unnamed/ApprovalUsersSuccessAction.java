/*
 * Success-screen action that opens the approval users screen for the approval id given at
 * construction, labelled with the approval_users string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.approval.ApprovalUsersActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class ApprovalUsersSuccessAction implements SuccessAction {
    /**
     * The interface is Serializable, so this id travels with the action wherever it is serialized.
     */
    private long approvalId;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public ApprovalUsersSuccessAction(long j) {
        this.approvalId = j;
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.approval_users);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        // The success screen is not finished here, so back returns to it.
        ApprovalUsersActivity.open(successActivity, this.approvalId);
    }

}
