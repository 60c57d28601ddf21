/*
 * Drives the approval screen. It owns an ApprovalApi and, for detail and user lookups, passes
 * anonymous callbacks that show a waiting dialog before the request, dismiss it afterwards and
 * forward results to the view. The two lookups handle errors differently: a detail failure goes
 * straight to view.showApprovalError, while a user failure goes to the inherited handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.GetApprovalDetailResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalUserResponse;

public final class ApprovalPresenter extends BasePresenter {
    /**
     * The constructor also passes this view to super. ApprovalActionCallback reads the field
     * directly from the same package.
     */
    ApprovalView view;
    /**
     * Public, so outside callers can issue other approval requests, such as approve, through the
     * same api instance.
     */
    public ApprovalApi approvalApi;

    public ApprovalPresenter(ApprovalView view) {
        super(view);
        this.view = view;
        this.approvalApi = new ApprovalApi();
    }

    public final void getApprovalDetail(long approvalId) {
        approvalApi.getApprovalDetail(approvalId, new ApprovalApi.ApprovalDetailCallback() {
            @Override
            public final void onApprovalDetail(GetApprovalDetailResponse response) {
                // Only the detail object inside the response reaches the view, whereas the user
                // lookup passes the whole response.
                view.showApprovalDetail(response.getApprovalDetail());
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object extra) {
                // A detail error is cast to INGError and shown by the view itself, bypassing
                // handleError.
                view.showApprovalError((INGError) extra);
            }

        });
    }

    public final void getApprovalUser(long approvalId, long groupId, String transactionType) {
        approvalApi.getApprovalUser(approvalId, groupId, transactionType, new ApprovalApi.ApprovalUserCallback() {

            @Override
            public final void onApprovalUser(GetApprovalUserResponse response) {
                view.showApprovalUser(response);
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object extra) {
                // Same cast as in the detail callback, but here the error goes through
                // BasePresenter's shared error handling.
                handleError((INGError) extra);
            }

        });
    }
}
