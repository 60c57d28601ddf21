/*
 * Wraps the approval endpoints of NetworkManager's approvalService in callback-based methods. Each
 * request method first calls the caller's onBeforeRequest and then enqueues the call with a
 * ResponseCallback built around the same callback. On success it takes the payload from the
 * CompositionResponse envelope, casts it to the expected response type and passes it to the
 * matching result method. Only onSuccess is overridden here, so any other outcome of the call
 * reaches the caller through ResponseCallback. Group levels use a dedicated handler instead of an
 * inline one.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.ApprovalStatusEnum;
import com.dorvevel.networking.model.request.approval.ApproveRequest;
import com.dorvevel.networking.model.request.approval.ApproveResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalDetailResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalGroupLevelsResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalRuleSetResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalStatusListResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalTransactionListRequest;
import com.dorvevel.networking.model.request.approval.GetApprovalTransactionListResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalUserResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.Date;

public final class ApprovalApi {
    /**
     * Every callback interface below extends RequestListener, which supplies onBeforeRequest,
     * onAfterRequest and onResponseError, and adds one result method, so one object can drive both
     * the waiting UI and the result.
     */
    public interface TransactionListCallback extends RequestListener {
        void onGetApprovalTransactionList(GetApprovalTransactionListResponse response, Date startDate, Date endDate, String transactionType);
    }

    public interface ApprovalStatusListCallback extends RequestListener {
        void onApprovalStatusList(GetApprovalStatusListResponse aPIResponse);
    }

    /**
     * Package-private, like ApprovalUserCallback and the two methods that take them;
     * ApprovalPresenter reaches them from the same package.
     */
    interface ApprovalDetailCallback extends RequestListener {
        void onApprovalDetail(GetApprovalDetailResponse response);
    }

    interface ApprovalUserCallback extends RequestListener {
        void onApprovalUser(GetApprovalUserResponse response);
    }

    public interface ApproveCallback extends RequestListener {
        void onApproved(ApproveResponse response);
    }

    /**
     * startDate, endDate and filter are passed back to onGetApprovalTransactionList, so the caller
     * can tell which query a list answers without keeping its own copy.
     */
    public final void getApprovalTransactionList(final Date startDate, final Date endDate, final String filter, final TransactionListCallback callback) {
        GetApprovalTransactionListRequest request = new GetApprovalTransactionListRequest(startDate, endDate, filter);
        // Called before the call is enqueued, so the caller's progress state is already set when
        // any result comes back.
        callback.onBeforeRequest();
        NetworkManager.getInstance().approvalService.getApprovalTransactionList(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                // The envelope's getResponse holds the payload; a payload of another type throws
                // ClassCastException at this cast.
                CompositionResponse compositionResponse = (CompositionResponse) response;
                callback.onGetApprovalTransactionList((GetApprovalTransactionListResponse) compositionResponse.getResponse(), startDate, endDate, filter);
            }
        });
    }

    final void getApprovalDetail(long approvalId, final ApprovalDetailCallback callback) {
        callback.onBeforeRequest();
        NetworkManager.getInstance().approvalService.getApprovalDetail(approvalId).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                CompositionResponse response2 = (CompositionResponse) response;
                callback.onApprovalDetail((GetApprovalDetailResponse) response2.getResponse());
            }
        });
    }

    /**
     * Looks up the users for one approval within one group and transaction type.
     */
    final void getApprovalUser(long approvalId, long groupId, String transactionType, final ApprovalUserCallback callback) {
        callback.onBeforeRequest();
        // The service takes transactionType, groupId, approvalId, which is the reverse of this
        // method's parameter order; keep the two aligned when changing either signature.
        NetworkManager.getInstance().approvalService.getApprovalUser(transactionType, groupId, approvalId).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                CompositionResponse response2 = (CompositionResponse) response;
                callback.onApprovalUser((GetApprovalUserResponse) response2.getResponse());
            }
        });
    }

    public final void approve(long approvalId, ApprovalStatusEnum status, final ApproveCallback callback) {
        ApproveRequest request = new ApproveRequest();
        request.setApprovalId(approvalId);
        request.setApprovalStatus(status);
        // The inserter id is extracted from the current decrypted app session at call time, so the
        // approval is recorded under whichever user is logged in when the request is sent.
        request.setInserterUserId(AmountFormatter2.extractUserId(INGApplication.getInstance().appSession.decryptedSession));
        callback.onBeforeRequest();
        NetworkManager.getInstance().approvalService.approve(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                CompositionResponse response2 = (CompositionResponse) response;
                // The ApproveResponse payload is delivered unwrapped; ApprovalActionCallback
                // forwards it to the view.
                callback.onApproved((ApproveResponse) response2.getResponse());
            }
        });
    }

    /**
     * The approval groups with their users; ApprovalGroupLevelsResponseCallback ends the request and delivers them.
     */
    public final void getApprovalGroupLevels(RequestListener listener, ApprovalGroupLevelsCallback callback) {
        // onBeforeRequest goes to listener rather than callback; the two may be different objects,
        // and the handler receives this api, listener and callback.
        listener.onBeforeRequest();
        NetworkManager.getInstance().approvalService.getApprovalGroupLevels().enqueue(new ApprovalGroupLevelsResponseCallback(this, listener, callback));
    }

    /**
     * Callbacks for the group-level and rule-set requests. Their handlers, ApprovalGroupLevelsResponseCallback and
     * ApprovalRuleSetResponseCallback, call onAfterRequest before delivering the result.
     */
    public interface ApprovalGroupLevelsCallback extends RequestListener {
        void onApprovalGroupLevels(GetApprovalGroupLevelsResponse response);
    }

    public interface RuleSetCallback extends RequestListener {
        void onRuleSet(GetApprovalRuleSetResponse response);
    }
}
