/*
 * Handles the server reply for one approved item in a multi-item batch. It copies the submitted
 * transaction, sets the returned state and status on the copy (or Fail on error), and appends it
 * to the presenter's approvedResults. Whichever reply of the batch brings both shared counters to
 * zero hides the loading dialog, opens ApprovalSuccessActivity with both result lists and finishes
 * the current activity.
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

final class ApprovalApproveCallback implements ApprovalApi.ApproveCallback {

	final ApprovalsPresenter presenter;
	final List<ApprovalTransaction> transactions;
	final int index;
	/**
	 * Single-element arrays shared with every approve and reject callback of the same batch, so a
	 * decrement here is seen by all; each starts at the number of requests of its kind.
	 */
	final int[] rejectedLeft;
	final int[] approvedLeft;

	ApprovalApproveCallback(ApprovalsPresenter presenter, List<ApprovalTransaction> approvedTransactions, int index, int[] approvedLeft, int[] rejectedLeft) {
		this.presenter = presenter;
		this.transactions = approvedTransactions;
		this.index = index;
		this.rejectedLeft = rejectedLeft;
		this.approvedLeft = approvedLeft;
	}

	@Override
	public final void onApproved(ApproveResponse response) {
		ApprovalTransaction approvalResult = new ApprovalTransaction(transactions.get(index));
		approvalResult.setApprovalState(response.getApprovalState());
		approvalResult.setStatus(response.getStatus());
		presenter.approvedResults.add(approvalResult);

		--approvedLeft[0];
		new StringBuilder("Approve : ").append(String.valueOf(index));
		ErrorLogger.logDebug();

		// Only the last reply of the whole batch passes this check; e.g. with 2 approvals and 1
		// rejection, the third reply to arrive, in any order, sees 0 and 0.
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
		// A failed request is still recorded and counted, so the batch finishes even when some
		// items error.
		approvalResult.setApprovalState(ApprovalState.Fail);
		presenter.approvedResults.add(approvalResult);

		--approvedLeft[0];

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
