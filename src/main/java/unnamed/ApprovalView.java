/*
 * Extends BaseView with calls for the approval user, an approval detail and the approve result.
 */
package unnamed;

import com.dorvevel.networking.model.common.ApprovalDetail;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.ApproveResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalUserResponse;

public interface ApprovalView extends BaseView {

    void showApprovalUser(GetApprovalUserResponse getApprovalUserResponse);

    void showApprovalDetail(ApprovalDetail approvalDetail);

    /**
     * Approval failures have their own error call, apart from BaseView's general onError, so an
     * implementer can handle them differently.
     */
    void showApprovalError(INGError ingError);

    void showApproved(ApproveResponse approveResponse);
}
