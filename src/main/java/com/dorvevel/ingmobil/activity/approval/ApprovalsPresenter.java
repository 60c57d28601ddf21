/*
 * Drives the approve/reject flow as a stepped form: a query step picks a date range and status,
 * the fetched list lets the user mark each item for approval or rejection, and a confirm step
 * sends the decisions. A single decision goes through approveCallback and ends on a result page
 * built by showApprovalResult. Several decisions are sent in parallel, each with its own
 * ApprovalApproveCallback or ApprovalRejectCallback, which write into approvedResults and
 * rejectedResults. The batchApproval flag tells onApproved which path is active, and currentStep,
 * updated on every submit and cancel, picks the help topic shown from the options menu.
 */
package com.dorvevel.ingmobil.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAdapterApprovalTransactionItem;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAdapterApprovalTransactionList;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePickerPair;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorApprovalTransactionList;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.ApprovalStatus;
import com.dorvevel.networking.model.common.ApprovalStatusEnum;
import com.dorvevel.networking.model.common.ApprovalTransaction;
import com.dorvevel.networking.model.common.DatePair;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.approval.ApproveResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalTransactionListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AmountFormatter2;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.ApprovalApi;
import unnamed.ApprovalStatusDataProvider;
import unnamed.BaseFragment;
import unnamed.CustomsTaxReceiptSuccess;
import unnamed.SuccessPageInfo;
import unnamed.DialogHelper;
import unnamed.SuccessPageModel;
import unnamed.FrameContractFlow;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import unnamed.SteppedFormAction;
import unnamed.SuccessAction;
import unnamed.SuccessPageBuilder;
import unnamed.ActivityLaunchAction;

public class ApprovalsPresenter extends NSteppedFormPresenter implements ApprovalApi.ApproveCallback, ApprovalApi.TransactionListCallback, Serializable {

	/**
	 * Tag of the last submitted or cancelled step; only read by onOptionsItemSelected, where this
	 * starting value falls to the default help topic.
	 */
	private String currentStep = "TAG_FRAGMENT_QUERY";
	private ApprovalApi approvalApi;
	/**
	 * Set from the "IS_SUMMARY" bundle flag; it changes the title, opens the query step on ready
	 * and builds the list without the approve button.
	 */
	private boolean summaryMode;
	/**
	 * Filled by the list step from the user's selection (true goes to approved, false to rejected)
	 * and read by the Runnable when the confirm step runs.
	 */
	private List<ApprovalTransaction> approvedTransactions;
	private List<ApprovalTransaction> rejectedTransactions;
	/**
	 * Kept so the list step's approve button can resubmit the same components that hold the
	 * transaction list.
	 */
	private LinkedList<FormComponentAdapter> resultComponents;
	/**
	 * Item of a single, non-batch request; its transaction type is passed to the result page.
	 */
	private ApprovalTransaction currentTransaction;
	private FrameContractFlow frameContractFlow;
	/**
	 * Package-visible because the batch callbacks hide the loading dialog and fill the result
	 * lists directly.
	 */
	DialogHelper dialogHelper;
	ArrayList<ApprovalTransaction> approvedResults;
	ArrayList<ApprovalTransaction> rejectedResults;


	/**
	 * True when any approved item is a customs tax payment; the confirm step then asks for an
	 * extra yes/no before sending.
	 */
	private boolean hasCustomsTaxPayment = false;
	/**
	 * True while a multi-item batch is in flight, so onApproved ignores replies meant for the
	 * per-item callbacks.
	 */
	private boolean batchApproval = false;
	private int batchTotal = 0;

	public ApprovalsPresenter(NSteppedFormView getFormView) {
		super(getFormView);
	}

	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		super.onCreate(context, savedInstanceState);

		approvalApi = new ApprovalApi();
		dialogHelper = new DialogHelper(context);
		// savedInstanceState is dereferenced here, so this presenter expects a non-null bundle
		// carrying its launch options.
		summaryMode = savedInstanceState.getBoolean("IS_SUMMARY", false);
	}

	@Override
	public String getTitle() {
		return summaryMode ? getContext().getString(R.string.pending_transactions) : getContext().getString(R.string.approvals);
	}

	@Override
	public void onReady() {
		// Summary mode opens the query form at once, with an empty step tag.
		if (summaryMode) {
			getFormView().openStep("", getInitialFragment());
		}
	}

	@Override
	public BaseFragment getInitialFragment() {
		LinkedList<FormComponentAdapter> components = new LinkedList<>();
		ComponentSpaceSeparator separator = new ComponentSpaceSeparator(16f);
		separator.setShouldDrawSeparator(false);
		components.add(separator);

		ComponentTextView notice = new ComponentTextView(getContext().getString(R.string.str_notice_approve_time));
		notice.setShouldDrawSeparator(false);
		components.add(notice);

		components.add(new ComponentSpaceSeparator(16f));

		ComponentDatePickerPair datePickerPair = new ComponentDatePickerPair("TAG_DATE_PAIR");

		// maxDate becomes today at 23:59:59 and minDate the same moment one year earlier, which
		// limits the pickers to the last year.
		Calendar maxDate = Calendar.getInstance();
		Calendar minDate = Calendar.getInstance();
		maxDate.set(Calendar.HOUR_OF_DAY, 23);
		maxDate.set(Calendar.MINUTE, 59);
		maxDate.set(Calendar.SECOND, 59);
		minDate.setTime(maxDate.getTime());
		minDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) - 1);

		datePickerPair.setMinDate(minDate.getTime());
		datePickerPair.setMaxDate(maxDate.getTime());
		// Defaults the range to one week: the start is maxDate minus 7 × 86,400,000 ms, i.e.
		// 23:59:59 seven days ago, and the end is the current moment.
		datePickerPair.setValue(new DatePair(new Date(maxDate.getTimeInMillis() - (7L * 24 * 60 * 60 * 1000)), new Date()));


		components.add(datePickerPair);

		ComponentDropSide approvalStatus = new ComponentDropSide(TAG_QUERY_KEY, getContext().getString(R.string.approval_status_selection_title), getContext().getString(R.string.approval_status_selection_title), new ApprovalStatusDataProvider());
		approvalStatus.setInputValidator(new ValidatorNotNull());
		// Preselects the first status so the not-null validator passes without user input.
		approvalStatus.setSelectedOptionIndex(0);
		approvalStatus.setDefaultSelectItemAtSelectedIndex(true);
		components.add(approvalStatus);

		// TAG_QUERY_KEY is both the step tag and the status component's tag; onStepSubmit matches
		// the literal "TAG_QUERY" for both.
		return FormFragment.newInstance(TAG_QUERY_KEY, components, null, FormFragment.SectionButton.continueButton());
	}

	private static final String TAG_QUERY_KEY = "TAG_QUERY";

	@Override
	public void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
		// Recorded before any branch, so the help menu reflects this step even if no request is
		// sent below.
		currentStep = stepTag;
		if (stepTag.equals("TAG_QUERY")) {
			DatePair pair = null;
			ApprovalStatus approvalStatus = null;
			for (FormComponentAdapter component : components) {
				switch (component.getTag()) {
					case "TAG_DATE_PAIR":
						pair = ((ComponentDatePickerPair) component).getValue();
						break;
					case "TAG_QUERY":
						approvalStatus = (ApprovalStatus) ((ComponentDropSide) component).getValue();
						break;
				}
			}

			// If either value is missing the form is incomplete, so nothing is sent.
			if (pair != null && approvalStatus != null) {
				// Ranges over 90 days get a toast and no request; otherwise the list arrives in
				// onGetApprovalTransactionList.
				if (AmountFormatter2.daysBetween(pair.getStartDate(), pair.getEndDate(), TimeUnit.DAYS) > 90) {
					Toast.makeText(getContext(), R.string.str_range_can_be_max_3_month, Toast.LENGTH_SHORT).show();
					return;
				}
				approvalApi.getApprovalTransactionList(pair.getStartDate(), pair.getEndDate(), approvalStatus.getKey(), this);
			}
		} else if (stepTag.equals("TAG_FRAGMENT_LIST")) {

			ComponentAdapterApprovalTransactionList componentAdapterApprovalTransactionList = null;
			for (FormComponentAdapter component : components) {
				switch (component.getTag()) {
					case "TAG_RESULT_LIST":
						componentAdapterApprovalTransactionList = (ComponentAdapterApprovalTransactionList) component;
						componentAdapterApprovalTransactionList.setShouldDrawSeparator(false);
						break;
				}
			}

			LinkedList<FormComponentAdapter> confirmComponents = new LinkedList<>();
			ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator();
			componentSpaceSeparator.setShouldDrawSeparator(false);
			confirmComponents.add(componentSpaceSeparator);
			ComponentTextView textViewComponent = new ComponentTextView(getContext().getString(R.string.review_selected_transactions));
			textViewComponent.setTextSize(19f);
			textViewComponent.setShouldDrawSeparator(false);
			confirmComponents.add(textViewComponent);
			confirmComponents.add(new ComponentSpaceSeparator());

			if (componentAdapterApprovalTransactionList != null) {
				List<ApprovalTransaction> list = componentAdapterApprovalTransactionList.getList();

				approvedTransactions = new ArrayList<>();
				rejectedTransactions = new ArrayList<>();
				hasCustomsTaxPayment = false;

				// Keys are positions in the fetched list and values are the decision: true
				// approves, false rejects; unselected items have no entry.
				HashMap<Integer, Boolean> selectionList = componentAdapterApprovalTransactionList.getValue().getSelectionList();

				// HashMap order is unspecified, so entries are sorted by position to show and send
				// items in list order; e.g. keys {4, 0, 2} become 0, 2, 4.
				List<Map.Entry<Integer, Boolean>> sortedEntries = new ArrayList<Map.Entry<Integer, Boolean>>(selectionList.entrySet());
				Collections.sort(sortedEntries, new Comparator<Map.Entry<Integer, Boolean>>() {
					@Override
					public int compare(Map.Entry<Integer, Boolean> entry1, Map.Entry<Integer, Boolean> entry2) {
						return entry1.getKey().compareTo(entry2.getKey());
					}
				});

				for (Map.Entry<Integer, Boolean> kv : sortedEntries) {

					ApprovalTransaction approvalTransaction = list.get(kv.getKey());
					ComponentAdapterApprovalTransactionItem item = new ComponentAdapterApprovalTransactionItem("key", approvalTransaction, kv.getValue());
					confirmComponents.add(item);

					if (kv.getValue()) {
						// Accumulated over approved items only; a rejected customs payment does
						// not trigger the extra confirmation.
						hasCustomsTaxPayment |= approvalTransaction.getTransactionType().equals(TransactionType.CustomsTaxPayment);
						approvedTransactions.add(approvalTransaction);// onay
					} else {
						rejectedTransactions.add(approvalTransaction);//redd
					}
				}
			}
			FormFragment fragment = FormFragment.newInstance("confirmFragment", confirmComponents, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
			getFormView().openStep("confirmFragment", fragment);
			// The help menu is shown here only when more than one item is selected.
			if (componentAdapterApprovalTransactionList != null && componentAdapterApprovalTransactionList.getValue().getSelectionList().size() > 1) {
				showOptionsMenu();
			}
		} else if (stepTag.equals("confirmFragment")) {

			// With a customs payment among the approvals, the flow is set up only after the user
			// taps yes.
			if (hasCustomsTaxPayment) {
				showConfirmDialog(getContext(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The flow is created once per presenter and reused; its Runnable reads
						// the presenter's approved and rejected lists when it runs, so later
						// confirms still use the newest selection.
						if (frameContractFlow == null) {
							frameContractFlow = new FrameContractFlow(new Runnable() {
								@Override
								public void run() {

									// Exactly one decision in total uses the shared
									// approveCallback and a full result page; every other mix,
									// including several items of one kind, takes the batch branch.
									if (approvedTransactions.size() == 1 && rejectedTransactions.size() == 0) {
										//tek işlemi ona;
										approvalApi.approve(approvedTransactions.get(0).getApprovalId(), ApprovalStatusEnum.Approved, approveCallback);
										currentTransaction = approvedTransactions.get(0);
										batchApproval = false;
									} else if (approvedTransactions.size() == 0 && rejectedTransactions.size() == 1) {
										approvalApi.approve(rejectedTransactions.get(0).getApprovalId(), ApprovalStatusEnum.Rejected, approveCallback);
										currentTransaction = rejectedTransactions.get(0);
										batchApproval = false;
									} else {
										//hybrid;
										batchApproval = true;

										List<ApprovalTransaction> approvedTransactions = ApprovalsPresenter.this.approvedTransactions;
										List<ApprovalTransaction> rejectedTransactions = ApprovalsPresenter.this.rejectedTransactions;
										batchTotal = approvedTransactions.size() + rejectedTransactions.size();
										// Fresh result lists for each batch; the per-item
										// callbacks append to them and hand them to
										// ApprovalSuccessActivity.
										approvedResults = new ArrayList<>();
										rejectedResults = new ArrayList<>();

										// Counters start at the request count of each kind and are
										// shared by all callbacks; e.g. 3 approvals and 2
										// rejections give {3} and {2}, and the fifth reply to
										// arrive brings both to 0.
										final int[] approveCt = {approvedTransactions.size()};
										final int[] rejectCt = {rejectedTransactions.size()};


										for (int i = 0; i < approvedTransactions.size(); ++i) {
											approvalApi.approve(approvedTransactions.get(i).getApprovalId(), ApprovalStatusEnum.Approved, new ApprovalApproveCallback(ApprovalsPresenter.this, approvedTransactions, i, approveCt, rejectCt));
										}

										for (int i = 0; i < rejectedTransactions.size(); ++i) {
											// ApprovalRejectCallback takes its own counter first,
											// so rejectCt comes before approveCt here.
											approvalApi.approve(rejectedTransactions.get(i).getApprovalId(), ApprovalStatusEnum.Rejected, new ApprovalRejectCallback(ApprovalsPresenter.this, rejectedTransactions, i, rejectCt, approveCt));
										}

										// The loading dialog stays up until the last batch reply
										// hides it.
										dialogHelper.showLoading(null, false, null);
									}

								}
							}, getFormView(), getContext());
						}
						// Only the approved items are handed to the flow; rejected ones are not
						// passed.
						frameContractFlow.setTransactions(approvedTransactions);

					}
				});
			} else {
				// Without customs payments, the same flow is set up and run with no confirmation
				// dialog.
				if (frameContractFlow == null) {
					frameContractFlow = new FrameContractFlow(new Runnable() {
						@Override
						public void run() {

							if (approvedTransactions.size() == 1 && rejectedTransactions.size() == 0) {
								//tek işlemi ona;
								approvalApi.approve(approvedTransactions.get(0).getApprovalId(), ApprovalStatusEnum.Approved, approveCallback);
								currentTransaction = approvedTransactions.get(0);
								batchApproval = false;
							} else if (approvedTransactions.size() == 0 && rejectedTransactions.size() == 1) {
								approvalApi.approve(rejectedTransactions.get(0).getApprovalId(), ApprovalStatusEnum.Rejected, approveCallback);
								currentTransaction = rejectedTransactions.get(0);
								batchApproval = false;
							} else {
								//hybrid;
								batchApproval = true;

								List<ApprovalTransaction> approvedTransactions = ApprovalsPresenter.this.approvedTransactions;
								List<ApprovalTransaction> rejectedTransactions = ApprovalsPresenter.this.rejectedTransactions;
								batchTotal = approvedTransactions.size() + rejectedTransactions.size();
								approvedResults = new ArrayList<>();
								rejectedResults = new ArrayList<>();

								final int[] approveCt = {approvedTransactions.size()};
								final int[] rejectCt = {rejectedTransactions.size()};


								for (int i = 0; i < approvedTransactions.size(); ++i) {
									approvalApi.approve(approvedTransactions.get(i).getApprovalId(), ApprovalStatusEnum.Approved, new ApprovalApproveCallback(ApprovalsPresenter.this, approvedTransactions, i, approveCt, rejectCt));
								}

								for (int i = 0; i < rejectedTransactions.size(); ++i) {
									approvalApi.approve(rejectedTransactions.get(i).getApprovalId(), ApprovalStatusEnum.Rejected, new ApprovalRejectCallback(ApprovalsPresenter.this, rejectedTransactions, i, rejectCt, approveCt));
								}

								dialogHelper.showLoading(null, false, null);
							}

						}
					}, getFormView(), getContext());
				}
				frameContractFlow.setTransactions(approvedTransactions);
			}
		}
	}

	/**
	 * Yes runs the given listener; No has no listener.
	 */
	public static void showConfirmDialog(Context context, DialogInterface.OnClickListener onClickListener) {
		new DialogHelper(context).createDualButtonDialog(context.getString(R.string.are_you_sure),
				context.getString(R.string.confirmation_message),
				context.getString(R.string.yes), onClickListener,
				context.getString(R.string.no), null, true).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results go to the contract flow first, whatever the request code.
		if (frameContractFlow != null) {
			frameContractFlow.onActivityResult(requestCode, resultCode);
		}

		if (resultCode == Activity.RESULT_OK) {
			// A successful result for request 1005 ends this activity.
			if (requestCode == 1005) {
				if (getContext() != null) {
					((Activity) getContext()).finish();
				}
			}
		}
	}

	@Override
	public void onStepCancel(String stepTag) {
		currentStep = stepTag;
	}

	@Override
	public void onGetApprovalTransactionList(GetApprovalTransactionListResponse response, Date startDate, Date endDate, String type) {
		// A null or empty list only shows a toast, and the query step stays open.
		if (response.getApprovalTransactionList() == null || response.getApprovalTransactionList().size() <= 0) {
			Toast.makeText(getContext(), R.string.you_dont_have_any_approval, Toast.LENGTH_SHORT).show();
			return;
		}
		resultComponents = new LinkedList<>();
		// Both buttons carry the approve label. The first resubmits resultComponents as the list
		// step; the second goes back and records the list step as cancelled.
		FormFragment.SectionButton confirmButton = new FormFragment.SectionButton(R.string.approve, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onStepSubmit("TAG_FRAGMENT_LIST", resultComponents, null);
			}
		});
		FormFragment.SectionButton disproveButton = new FormFragment.SectionButton(R.string.approve, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseActivity) getContext()).onBackPressed();
				onStepCancel("TAG_FRAGMENT_LIST");
			}
		});
		// In summary mode the approve button is left out; the fourth argument is true only when
		// type is "ApprovedList".
		ComponentAdapterApprovalTransactionList componentAdapterApprovalTransactionList = new ComponentAdapterApprovalTransactionList("TAG_RESULT_LIST",
				response.getApprovalTransactionList(),
				summaryMode,
				"ApprovedList".equals(type), startDate, endDate, type,
				summaryMode ? null : confirmButton,
				disproveButton);
		componentAdapterApprovalTransactionList.setInputValidator(new ValidatorApprovalTransactionList());
		resultComponents.add(componentAdapterApprovalTransactionList);
		FormFragment fragment = FormFragment.newInstance("TAG_FRAGMENT_LIST", resultComponents, null, null);
		getFormView().openStep("TAG_FRAGMENT_LIST", fragment);
		showOptionsMenu();
	}

	@Override
	public final void onApproved(ApproveResponse response) {
		// Batch replies are handled by ApprovalApproveCallback and ApprovalRejectCallback, so only
		// single requests open the result page here.
		if (!batchApproval) {
			showApprovalResult(getContext(), response, currentTransaction.getTransactionType());
		}
	}

	@Override
	public void onResponseError(Object errorObject) {
		// In the flows shown, this presenter is the callback only for the list request, so
		// list-request errors go to the base class's handling.
		super.onResponseError(errorObject);
	}

	/**
	 * Callback for single approve or reject requests: success and the request hooks go to the
	 * presenter, while errors get their own warning page.
	 */
	private ApprovalApi.ApproveCallback approveCallback = new ApprovalApi.ApproveCallback() {
		@Override
		public void onApproved(ApproveResponse response) {
			ApprovalsPresenter.this.onApproved(response);
		}

		@Override
		public void onBeforeRequest() {
			ApprovalsPresenter.this.onBeforeRequest();
		}

		@Override
		public void onAfterRequest() {
			ApprovalsPresenter.this.onAfterRequest();
		}

		@Override
		public void onResponseError(Object errorObject) {

			// Assumes every error passed here is an INGError; any other type fails the cast.
			String responseMessage = ((INGError) errorObject).getMessage();
			SuccessPageModel.Builder dialogBuilder = new SuccessPageModel.Builder();
			dialogBuilder.title = getContext().getString(R.string.string_approve_disapprove);
			dialogBuilder.gifId = R.raw.closure_warning_animation;
			dialogBuilder.info = new SuccessPageInfo(responseMessage);
			final SuccessPageModel approvalResultDialogModel = dialogBuilder.build();

			ArrayList presenters = new ArrayList<>(Arrays.asList(ApprovalsPresenter.class, ApprovalsNYPresenter.class));
			SteppedFormAction steppedFormAction;
			steppedFormAction = new SteppedFormAction(getContext().getString(R.string.title_actions), getContext().getString(R.string.string_approve_disapprove), presenters, true);
			steppedFormAction.theme = R.style.AppTheme_SuccessScreen;


			final Intent intent = new SuccessPageBuilder(getContext())
					.init()
					.setDialogModel(approvalResultDialogModel)
					.setBottomButton(new ActivityLaunchAction(getContext().getString(R.string.mainPage), DashboardActivity.class))
					.setSteppedFormAction(steppedFormAction).toIntent();
			// Opens the warning page and finishes this activity.
			SuccessActivity.launchIntentAndFinish(((Activity) getContext()), intent, true);

		}
	};

	/**
	 * Builds and opens a result page for one approval reply, choosing header, detail line,
	 * animation and actions from the returned state, then finishes the caller, so context must be
	 * an Activity.
	 */
	public static void showApprovalResult(Context context, ApproveResponse response, TransactionType transactionType) {

		String statusString = null;
		String orderString = null;
		String header = null;

		Receipt receipt = response.getReceipt();
		int orderNumber = response.getOrderNumber();

		final LinkedList<SuccessAction> successActions = new LinkedList<>();

		SuccessPageModel.Builder dialogBuilder = new SuccessPageModel.Builder();
		dialogBuilder.title = context.getString(R.string.string_approve_disapprove);
		SuccessPageModel approvalResultDialogModel = dialogBuilder.build();

		// States other than the three below leave info unset, which gives a page with only the
		// title.
		switch (response.getApprovalState()) {
			case ApprovalProcessCompleted:

				// Without an opened account, a receipt takes precedence over an order number; if
				// there is no receipt and the number is not positive, both detail strings stay
				// null.
				if (response.getOpenedAccount() == null) {
					if (receipt != null) {
						statusString = context.getString(R.string.debitStatus);
						orderString = receipt.getRegisterString();

						successActions.add(new ReceiptSuccessAction(receipt, transactionType, null));
						successActions.add(new ShareReceiptSuccessAction(receipt, transactionType));

						// Checks the response's transaction type, while the receipt actions use
						// the transactionType argument.
						if (TransactionType.CustomsTaxPayment.equals(response.getTransactionType())) {
							successActions.add(new CustomsTaxReceiptSuccess(receipt));
						}

					} else if (orderNumber > 0) {
						statusString = context.getString(R.string.orderNo);
						orderString = String.valueOf(orderNumber);
					}
				} else {
					statusString = context.getString(R.string.accountNo);
					Account openedAccount = response.getOpenedAccount();
					// Formats branch name, number, type and order; e.g. branch "Center", number
					// 123, type 1, order 2 give "Center - 123 1-2".
					orderString = openedAccount.getBranch().getName() + " - " + openedAccount.getNumber() + " " + openedAccount.getType() + "-" + openedAccount.getOrder();
				}


				header = context.getString(R.string.approvalTitleHeader);
				approvalResultDialogModel.info = new SuccessPageInfo(header, null, statusString, orderString);
				break;
			case WaitingForApproval:

				// Pending approvals show the approval id as the ticket number and offer an action
				// listing who must approve.
				header = context.getString(R.string.approvalTitleWaitingHeader);
				approvalResultDialogModel.info = new SuccessPageInfo(header, null,
						context.getString(R.string.ticketNo_),
						String.valueOf(response.getApprovalId()));

				approvalResultDialogModel.gifId = R.raw.approval_animation;
				successActions.add(new ApprovalUsersSuccessAction(response.getApprovalId()));
				break;

			case RejectedByApprover:
				header = context.getString(R.string.approvalTitleRejectedHeader);
				approvalResultDialogModel.info = new SuccessPageInfo(header);
				break;
		}

		ArrayList presenters = new ArrayList<>(Arrays.asList(ApprovalsPresenter.class, ApprovalsNYPresenter.class));
		SteppedFormAction steppedFormAction;
		steppedFormAction = new SteppedFormAction(context.getString(R.string.title_actions), context.getString(R.string.string_approve_disapprove), presenters, false);
		steppedFormAction.theme = R.style.AppTheme_SuccessScreen;


		final Intent intent = new SuccessPageBuilder(context)
				.init()
				.setDialogModel(approvalResultDialogModel)
				.setActions(successActions)
				.setBottomButton(new ActivityLaunchAction(context.getString(R.string.mainPage), DashboardActivity.class))
				.setSteppedFormAction(steppedFormAction).toIntent();
		SuccessActivity.launchIntentAndFinish(((Activity) context), intent, true);
	}

	/**
	 * Does nothing when the context is not a BaseActivity.
	 */
	private void showOptionsMenu() {
		if (getContext() instanceof BaseActivity) {
			((BaseActivity) getContext()).setActivityOptionsMenuVisibility(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Onay_Sorgu is the fallback for any other step, including the starting
		// "TAG_FRAGMENT_QUERY"; the confirm and query steps share Onay_Listesi.
		InfoCodeEnum infoCodeEnum = InfoCodeEnum.Onay_Sorgu;
		switch (currentStep) {
			case "TAG_FRAGMENT_LIST":
				infoCodeEnum = InfoCodeEnum.Onay_Onay;
				break;
			case "confirmFragment":
			case "TAG_QUERY":
				infoCodeEnum = InfoCodeEnum.Onay_Listesi;
				break;
		}

		if (getContext() instanceof BaseActivity) {
			((BaseActivity) getContext()).getGetInfoPresenter().showInfo(infoCodeEnum);
		}
		// Always reports the item as handled, even when no help is shown.
		return true;
	}
}
