/*
 * Shows one approval order and lets the user approve or reject it. The screen is opened for a
 * result with the order id and a summary flag. Loading is chained: the order detail is requested
 * first, and its arrival triggers the request for approval users. Only when the users arrive is
 * the content built and shown. Approve and Reject store the chosen status and hand off to a
 * contract flow, whose runnable sends the approve call. Activity results are forwarded to that
 * flow, and a 450 error opens a declined page in place of the usual error handling.
 */
package com.dorvevel.ingmobil.activity.approval;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.ApprovalDetail;
import com.dorvevel.networking.model.common.ApprovalState;
import com.dorvevel.networking.model.common.ApprovalStatusEnum;
import com.dorvevel.networking.model.common.ApproverInfo;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.common.RuleSetModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.approval.ApprovalUser;
import com.dorvevel.networking.model.request.approval.ApproveResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalUserResponse;
import com.dorvevel.networking.model.sas.ApprovalType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityLaunchAction;
import unnamed.ApprovalActionCallback;
import unnamed.ApprovalPresenter;
import unnamed.ApprovalView;
import unnamed.AmountFormatter2;
import unnamed.ApproverAdapter;
import unnamed.ApprovalDetailListAdapter;
import unnamed.FrameContractFlow;
import unnamed.RuleSetAdapter;
import unnamed.SteppedFormAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageBuilder;
import unnamed.SuccessPageModel;

public class ApprovalDetailActivity extends BaseActivity implements ApprovalView, SectionButtonsView.OnSectionButtonsListener, Serializable {

	/**
	 * Created on the first approve or reject and then reused; its runnable reads pendingStatus
	 * when it runs, so the most recent choice is the one sent.
	 */
	private FrameContractFlow flow;
	private ApprovalDetail approvalDetail;
	private ListView detailList, approversList, rulesList;
	private long orderId;
	private ApprovalPresenter presenter;
	private SectionButtonsView buttons;
	private boolean isSummary;
	private ApprovalStatusEnum pendingStatus;
	private List<ApprovalUser> approvalUsers;
	private LinearLayout contentContainer, approversContainer;
	TextView showAllView;

	ApproverAdapter approverAdapter;

	/**
	 * Opened for a result with request code 1005; the caller receives RESULT_OK once showApproved
	 * runs.
	 */
	public static void start(Activity activity, long orderId, boolean isSummary) {
		Intent intent = new Intent(activity, ApprovalDetailActivity.class);
		intent.putExtra("PARAM_ORDER", orderId);
		intent.putExtra("IS_SUMMARY", isSummary);
		activity.startActivityForResult(intent, 1005);
	}

	@Override
	public int getContentView() {
		return R.layout.aty_approval_detail;
	}

	@Override public void initViews() {
		setDisplayHomeAsUpEnabled();
		contentContainer = findViewById(R.id.contentContainer);
		detailList = findViewById(R.id.detailList);
		approversList = findViewById(R.id.approversList);
		approversContainer = findViewById(R.id.approversContainer);
		rulesList = findViewById(R.id.rulesList);
		showAllView = findViewById(R.id.tvShowAll);
		showAllView.setPaintFlags(showAllView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		buttons = findViewById(R.id.buttons);
		buttons.setConfirmText(getString(R.string.screen_lock_approval));
		buttons.setPreviousText(getString(R.string.reject));
		buttons.setState(SectionButtonsView.ButtonState.STATE_7);
		buttons.setOnSectionButtonsListener(this);

		// A missing extra gives -1, which is still passed to getApprovalDetail.
		orderId = getIntent().getLongExtra("PARAM_ORDER", -1);
		isSummary = getIntent().getBooleanExtra("IS_SUMMARY", false);

		presenter = new ApprovalPresenter(this);
		presenter.getApprovalDetail(orderId);
		// Content stays hidden until showApprovalUser has filled it.
		contentContainer.setVisibility(View.GONE);

		if (getSupportActionBar() != null) {
			if (isSummary) {
				getSupportActionBar().setTitle(R.string.approval_list_summary);
			} else {
				getSupportActionBar().setTitle(R.string.approval_list_detail);
			}
		}

		// The group-sign header column applies only when approval is not role-based.
		if (ApprovalType.RoleBased.equals(getAppSession().approvalType)) {
			findViewById(R.id.tvHeaderGroupSign).setVisibility(View.GONE);
		}
	}


	@Override public void showApprovalDetail(ApprovalDetail approvalDetail) {
		this.approvalDetail = approvalDetail;
		// The user request needs the process id and inserter id from the detail, so it can only
		// run after the detail arrives.
		presenter.getApprovalUser(orderId, Long.valueOf(approvalDetail.getProcessId()), approvalDetail.getInserterUserID());
	}

	@Override public void showApprovalError(INGError error) {
		showErrorMessage(error, true);
	}

	@Override public void onForwardClicked() {
		// Customs tax payments need an extra confirmation before approval; rejection never asks
		// for one.
		if (approvalDetail.getTransactionType().equals(TransactionType.CustomsTaxPayment)) {
			ApprovalsPresenter.showConfirmDialog(this, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					pendingStatus = ApprovalStatusEnum.Approved;
					startFlow();
				}
			});
		} else {
			pendingStatus = ApprovalStatusEnum.Approved;
			startFlow();
		}
	}

	@Override public void onPreviousClicked() {
		pendingStatus = ApprovalStatusEnum.Rejected;
		startFlow();
	}


	private void startFlow() {

		if (flow == null) {
			flow = new FrameContractFlow(new Runnable() {
				@Override
				public void run() {
					ApprovalPresenter approvalPresenter = presenter;
					approvalPresenter.approvalApi.approve(orderId, pendingStatus, new ApprovalActionCallback(approvalPresenter));
				}

			}, this, this);
		}

		// Each click passes the current detail to the flow, whether the flow was just created or
		// reused.
		flow.setApprovalDetail(this.approvalDetail);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are ignored until a flow exists, that is, until the user has approved or
		// rejected once.
		if (flow != null) {
			flow.onActivityResult(requestCode, resultCode);
		}
	}

	// With filter set, only the first three approvers are returned
	private ArrayList<ApproverInfo> getApprovers(boolean filter) {
		ArrayList<ApproverInfo> approvers = new ArrayList<>();

		ApprovalType approvalType = getAppSession().approvalType;
		boolean isGroupSin = ApprovalType.GroupSign.equals(approvalType);
		if (approvalUsers != null && approvalUsers.size() > 0) {
			int count = 0;
			for (ApprovalUser approvalUser : approvalUsers) {
				// The bracketed label is the group level under GroupSign approval, otherwise the
				// user's role.
				approvers.add(new ApproverInfo(approvalUser.getIdentification().getFullName(), "(" + (isGroupSin ? approvalUser.getGroupLevel() : approvalUser.getUserRole()) + ")", approvalUser.getnUserStatus(),
						approvalUser.getUserImage()));
				// The post-increment check runs after each add: count is 0, 1 and 2 after the
				// first three adds, so the loop breaks right after the third.
				if (filter && count++ >= 2) {
					break;
				}
			}
		}

		return approvers;
	}

	@Override
	public void showApproved(ApproveResponse response) {
		setResult(RESULT_OK);
		ApprovalsPresenter.showApprovalResult(this, response, approvalDetail.getTransactionType());
	}

	@Override
	public void showApprovalUser(GetApprovalUserResponse response) {
		approvalUsers = response.getUserList();
		// The approvers section is shown only when at least one user came back.
		approversContainer.setVisibility((approvalUsers != null && approvalUsers.size() > 0) ? View.VISIBLE : View.GONE);
		contentContainer.setVisibility(View.VISIBLE);

		ApprovalDetail approvalDetail = this.approvalDetail;
		ArrayList<ApprovalDetailListAdapter.ApprovalItem> approvalItemList = new ArrayList<>();
		// Five fixed rows come first, with dates run through the formatter, and the dynamic rows
		// follow.
		approvalItemList.add(new ApprovalDetailListAdapter.ApprovalItem(R.string.approval_request_date, getString(R.string.approval_request_date), AmountFormatter2.formatDate(approvalDetail.getCreateDate())));
		approvalItemList.add(new ApprovalDetailListAdapter.ApprovalItem(R.string.approval_id, getString(R.string.approval_id), String.valueOf(approvalDetail.getApprovalId())));
		approvalItemList.add(new ApprovalDetailListAdapter.ApprovalItem(R.string.approval_transaction, getString(R.string.approval_transaction), approvalDetail.getTransactionDescription()));
		approvalItemList.add(new ApprovalDetailListAdapter.ApprovalItem(R.string.approval_list_status, getString(R.string.approval_list_status), approvalDetail.getStatus()));
		approvalItemList.add(new ApprovalDetailListAdapter.ApprovalItem(R.string.approval_approval_date, getString(R.string.approval_approval_date), AmountFormatter2.formatDate(approvalDetail.getApproveDate())));

		if (approvalDetail.getDynamicTransactionData() != null) {
			Gson gson = new Gson();
			// Dynamic data is a JSON array of key-value objects; a pair is shown only when both
			// key and value are non-empty, and it has no string resource id, so -1 is used.
			ArrayList<KeyValueModel> keyValueModels = gson.fromJson(approvalDetail.getDynamicTransactionData(), new TypeToken<ArrayList<KeyValueModel>>(){}.getType());

			for (KeyValueModel pair : keyValueModels) {
				if (pair.getKey() != null && pair.getKey().length() > 0) {
					if (pair.getValue() != null && pair.getValue().length() > 0) {
						approvalItemList.add(new ApprovalDetailListAdapter.ApprovalItem(-1, pair.getKey(), pair.getValue()));
					}
				}
			}
		}

		List<RuleSetModel> ruleSetList = approvalDetail.getRuleSetList();
		ApprovalDetailListAdapter approvalAdapter = new ApprovalDetailListAdapter(this, approvalItemList);
		detailList.setAdapter(approvalAdapter);
		approversList.setAdapter(approvalAdapter);
		// With no rule sets, the rules list gets no adapter.
		if (ruleSetList != null) {
			RuleSetAdapter ruleSetAdapter = new RuleSetAdapter(this, ruleSetList, this.approvalDetail.getTransactionDescription());
			rulesList.setAdapter(ruleSetAdapter);
		}

		// Starts with at most three approvers; the show-all link swaps in the full list and hides
		// itself.
		approverAdapter = new ApproverAdapter(this, getApprovers(true));
		approversList.setAdapter(approverAdapter);

		showAllView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAllView.setVisibility(View.GONE);
				findViewById(R.id.showAllContainer).setVisibility(View.GONE);
				approverAdapter.approvers = getApprovers(false);
				approverAdapter.notifyDataSetChanged();
			}
		});

		// Example: 1 inserter, 2 approver ids and 2 users give a total of 5, so the show-all link
		// stays; a total of 4 or fewer hides it.
		int approverItemCount = 0;
		int approversCount = 0;
		approverItemCount += approvalDetail.getInserterIdentification() != null ? approvalDetail.getInserterIdentification().size() : 0;
		approverItemCount += approvalDetail.getApproverIdentification() != null ? approvalDetail.getApproverIdentification().size() : 0;
		approversCount += approvalUsers != null ? approvalUsers.size() : 0;
		int totalCount = approverItemCount + approversCount;
		if (totalCount <= 4) {
			showAllView.setVisibility(View.GONE);
			findViewById(R.id.showAllContainer).setVisibility(View.GONE);
		}

		// The current user's id is taken from the decrypted session to check whether this user
		// inserted the order.
		String msisdn = AmountFormatter2.extractUserId(INGApplication.getInstance().appSession.decryptedSession);
		// Orders waiting for save, or orders inserted by the current user, get the STATE_2
		// buttons; other orders keep their buttons only while waiting for approval.
		if (approvalDetail.getApprovalState().equals(ApprovalState.WaitingForSave) || approvalDetail.getInserterUserID().equals(msisdn)) {
			buttons.setState(SectionButtonsView.ButtonState.STATE_2);

		} else if (!approvalDetail.getApprovalState().equals(ApprovalState.WaitingForApproval)) {
			buttons.setVisibility(View.GONE);
		}

		// Across these checks, buttons stay visible only for WaitingForSave or WaitingForApproval
		// orders, and never on the summary view.
		if (!(approvalDetail.getApprovalState().equals(ApprovalState.WaitingForSave) || approvalDetail.getApprovalState().equals(ApprovalState.WaitingForApproval))) {
			buttons.setVisibility(View.GONE);
		}

		if(isSummary){
			buttons.setVisibility(View.GONE);
		}
	}

	@Override public void onError(INGError error) {
		// A 450 status with a message opens a red declined page showing that message. Its form
		// action reopens the approvals presenters and its secondary action goes to the dashboard,
		// and this screen finishes; any other error goes to the base handler.
		if (error.getHttpStatusCode() == 450 && error.getMessage() != null) {
			SteppedFormAction formAction = new SteppedFormAction(getString(R.string.transfer_ny_sure_for), getString(R.string.approval_list_detail), new ArrayList(
					Arrays.asList(ApprovalsPresenter.class, ApprovalsNYPresenter.class)), false);
			formAction.theme = R.style.AppTheme_ModalLayer_Red;

			SuccessPageModel.Builder pageModelBuilder = new SuccessPageModel.Builder();
			pageModelBuilder.gifId = R.mipmap.declined;
			pageModelBuilder.title = getString(R.string.approval_list_detail);
			pageModelBuilder.info = new SuccessPageInfo(error.getMessage());
			SuccessPageModel pageModel = pageModelBuilder.build();

			SuccessPageBuilder pageBuilder = new SuccessPageBuilder(this)
					.setPage(pageModel)
					.setSecondaryAction(new ActivityLaunchAction(getString(R.string.approval_list_title), DashboardActivity.class))
					.setFormAction(formAction);
			SuccessActivity.launchIntentAndFinish(this, pageBuilder.toIntent(), true);
		} else {
			super.onError(error);
		}
	}



}
