/*
 * Handles the server reply for one rejected item in a multi-item batch, mirroring
 * ApprovalApproveCallback but writing into the presenter's rejectedResults and decrementing the
 * reject counter. On success the returned state and status are stored on a copy of the item; on
 * error the copy is marked Fail. The reply that leaves both shared counters at zero opens
 * ApprovalSuccessActivity with both result lists and finishes the activity.
 */
package com.dorvevel.ingmobil.activity.approval;

import android.app.Activity;
import android.content.Intent;

import com.dorvevel.networking.model.common.ApprovalState;
import com.dorvevel.networking.model.common.ApprovalTransaction;
import com.dorvevel.networking.model.request.approval.ApproveResponse;

import java.util.List;

import unnamed.ApprovalApi;
import unnamed.ErrorLogger;

final class ApprovalRejectCallback implements ApprovalApi.ApproveCallback {

	final ApprovalsPresenter presenter;
	final List<ApprovalTransaction> transactions;
	final int index;
	final int[] rejectedLeft;
	final int[] approvedLeft;

	/**
	 * Takes the reject counter before the approve counter, the reverse of ApprovalApproveCallback,
	 * and the presenter passes them in that order.
	 */
	ApprovalRejectCallback(ApprovalsPresenter presenter, List<ApprovalTransaction> rejectedTransactions, int index, int[] rejectedLeft, int[] approvedLeft) {
		this.presenter = presenter;
		this.transactions = rejectedTransactions;
		this.index = index;
		this.rejectedLeft = rejectedLeft;
		this.approvedLeft = approvedLeft;
	}

	@Override
	public final void onApproved(ApproveResponse response) {
		ApprovalTransaction approvalResult = new ApprovalTransaction(transactions.get(index));
		approvalResult.setApprovalState(response.getApprovalState());
		approvalResult.setStatus(response.getStatus());
		presenter.rejectedResults.add(approvalResult);

		--rejectedLeft[0];
		new StringBuilder("Reject : ").append(String.valueOf(index));
		ErrorLogger.logDebug();

		// Checks both counters, not just its own, because approve and reject replies interleave;
		// the last reply of either kind opens the summary.
		if (approvedLeft[0] == 0 && rejectedLeft[0] == 0) {
			presenter.dialogHelper.hideLoading();
			Intent intent = new Intent(presenter.getContext(), ApprovalSuccessActivity.class);
			intent.putExtra("APPROVED_ITEMS", presenter.approvedResults);
			intent.putExtra("DISPROVED_ITEMS", presenter.rejectedResults);
			presenter.getContext().startActivity(intent);
			((Activity) presenter.getContext()).finish();
		}
	}

	@Override
	public final void onBeforeRequest() {

	}

	@Override
	public final void onAfterRequest() {

	}

	@Override
	public final void onResponseError(Object errorObject) {

		ApprovalTransaction approvalResult = new ApprovalTransaction(transactions.get(index));
		// Errors are stored as Fail and still decrement the counter, so the summary screen is
		// still reached.
		approvalResult.setApprovalState(ApprovalState.Fail);
		presenter.rejectedResults.add(approvalResult);

		--rejectedLeft[0];

		if (approvedLeft[0] == 0 && rejectedLeft[0] == 0) {
			presenter.dialogHelper.hideLoading();
			Intent intent = new Intent(presenter.getContext(), ApprovalSuccessActivity.class);
			intent.putExtra("APPROVED_ITEMS", presenter.approvedResults);
			intent.putExtra("DISPROVED_ITEMS", presenter.rejectedResults);
			presenter.getContext().startActivity(intent);
			((Activity) presenter.getContext()).finish();
		}
	}
}
