/*
 * Drives a two-step form for rejecting order detail rows. onCreate reads the order and its rows
 * from the arguments, and onReady or onNYPDetail shows those rows as a selectable list step.
 * Submitting that list builds a confirmation step from the chosen rows and collects the reject
 * payload into fields. Submitting the confirmation sends rejectNY, and onDone then opens a success
 * page.
 */
package com.dorvevel.ingmobil.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentNYConfirmItem;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentNYDetailList;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorApprovalTransactionList;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.ApprovalTransactionLisData;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.request.approval.GetNYPDetailResponse;
import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo;
import com.dorvevel.networking.model.request.approval.OrderDetailRejectInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ActivityLaunchAction;
import unnamed.SteppedFormAction;
import unnamed.SuccessAction;
import unnamed.NYApprovalApi;

/**
 * Implements both API callback interfaces so that the same instance can be handed to rejectNY for
 * both callback parameters.
 */
public class ApprovalsNYSourcesPresenter extends NSteppedFormPresenter implements
		NYApprovalApi.NYPDetailCallback,
		NYApprovalApi.VoidCallback {

	private Context context;
	private NYApprovalApi ordersRepository;

	/**
	 * The order given in the arguments; while it is null, onReady shows nothing.
	 */
	private NYPOrderListModel order;
	/**
	 * Rows backing the list step currently shown. Selection keys from the list component are used
	 * as indexes into this list, so it is refilled each time a list step is built.
	 */
	private List<NYPOrderDetailInfo> orderDetails = new ArrayList<>();
	private List<OrderDetailRejectInfo> rejectInfos = new ArrayList<>();

	/**
	 * Reject payload fields. They are reset and rebuilt on every submit of the list step, then
	 * read by the rejectNY call in the confirmation step.
	 */
	private ArrayList<Amount> transferAmounts = new ArrayList<Amount>();
	private ArrayList<String> islNos = new ArrayList<String>();
	private String product;
	private String orderUniqueId;
	private String firmCode;
	private String fileNo;
	/**
	 * Rows passed in the arguments; onReady copies them into orderDetails.
	 */
	private List<NYPOrderDetailInfo> details = new ArrayList<>();

	public ApprovalsNYSourcesPresenter(NSteppedFormView formView) {
		super(formView);
	}

	@Override
	public void onCreate(Context context, Bundle arguments) {
		this.context = context;
		ordersRepository = new NYApprovalApi();
		if (arguments != null) {
			order = (NYPOrderListModel) arguments.getSerializable("PARAM_ORDER");
			// Unchecked cast of the serialized argument to a list of detail rows.
			details = (List<NYPOrderDetailInfo>) arguments.getSerializable("PARAM_DETAILS");
		}
	}

	@Override
	public String getTitle() {
		return context.getString(R.string.title_approval_nyp);
	}

	@Override
	public void onReady() {
		if (order != null) {
			// With no rows, only a short toast is shown and no step is opened.
			if (details.size() > 0) {

				orderDetails.clear();
				orderDetails.addAll(details);

				LinkedList<FormComponentAdapter> confirmListItems = new LinkedList<>();

				ComponentNYDetailList itemList = new ComponentNYDetailList(
						"detail_list", details);
				itemList.setInputValidator(new ValidatorApprovalTransactionList());

				confirmListItems.add(itemList);

				// "confirm_list" is the tag onStepSubmit tests for. The step has no previous
				// button, only continue.
				FormFragment confirmListFragment =
						FormFragment.newInstance(
								"confirm_list",
								confirmListItems,
								null,
								FormFragment.SectionButton.continueButton());

				NSteppedFormView formView = getFormView();
				formView.openStep("fragment_detail_list", confirmListFragment);
			} else {
				Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> content, Bundle data) {
		if ("confirm_list".equals(stepTag)) {
			// Only the component tagged "detail_list" is handled; any other components in the step
			// are ignored.
			for (FormComponentAdapter formComponentAdapter : content) {
				if (formComponentAdapter.getTag().equals("detail_list")) {
					ComponentNYDetailList componentAdapter = (ComponentNYDetailList) formComponentAdapter;
					LinkedList<FormComponentAdapter> formComponentAdapters = new LinkedList<FormComponentAdapter>();
					// Confirmation header: a spacer without a separator line, the info text at
					// 19sp, then a spacer that keeps its default separator.
					ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator();
					componentSpaceSeparator.setShouldDrawSeparator(false);
					formComponentAdapters.add(componentSpaceSeparator);
					ComponentTextView componentTextView = new ComponentTextView(context.getString(R.string.approval_order_delivery_confirm_info));
					componentTextView.setTextSize(19f);
					componentTextView.setShouldDrawSeparator(false);
					formComponentAdapters.add(componentTextView);
					formComponentAdapters.add(new ComponentSpaceSeparator());
					ApprovalTransactionLisData transactionLisData =
							componentAdapter.getValue();
					// Clearing first means that going back and resubmitting replaces the earlier
					// selection instead of adding to it.
					rejectInfos.clear();
					transferAmounts.clear();
					islNos.clear();
					orderUniqueId = firmCode = fileNo = null;
					// Keys outside orderDetails are skipped. For example, with 3 rows and keys {0,
					// 2, 5}, rows 0 and 2 each yield a reject info and a confirm item, and key 5
					// adds nothing.
					for (Integer key : transactionLisData.getSelectionList().keySet()) {
						if (orderDetails.size() > key) {
							rejectInfos.add(new OrderDetailRejectInfo(orderDetails.get(key).getOrderDetailID(),
									orderDetails.get(key).getStatusId()));
							// Only FxMoneyTransfer rows add an amount and an ISL number. Unique
							// id, firm code and file number keep the values of the last such row
							// in key iteration order.
							if ("FxMoneyTransfer".equals(orderDetails.get(key).getmProduct())) {
								transferAmounts.add(orderDetails.get(key).getTransferAmount());
								islNos.add(orderDetails.get(key).getmIslNo());
								orderUniqueId = orderDetails.get(key).getmOrderUniqueId();
								firmCode = orderDetails.get(key).getmFirmCode();
								fileNo = orderDetails.get(key).getmFileNo();
							}
							// Set for every selected row, so it ends as the product of the last
							// selected row, whatever its type.
							product = orderDetails.get(key).getmProduct();
							formComponentAdapters.add(new ComponentNYConfirmItem("",
									orderDetails.get(key)));
						}
					}
					// The confirmation step offers previous and confirm buttons; confirming comes
					// back here with the "confirmFragment" tag.
					FormFragment confirmFragment = FormFragment.newInstance(
							"confirmFragment",
							formComponentAdapters,
							FormFragment.SectionButton.previousButton(),
							FormFragment.SectionButton.confirmButton());

					NSteppedFormView formView = getFormView();
					formView.openStep("confirmFragment", confirmFragment);
				}
			}
		} else if ("confirmFragment".equals(stepTag)) {
			// Called before the request is sent.
			onBeforeRequest();
			// This presenter is passed as both callbacks; onDone runs the success flow.
			ordersRepository.rejectNY(order, rejectInfos, product, transferAmounts, orderUniqueId, firmCode, islNos, fileNo, this, this);
		}
	}

	@Override
	public void onStepCancel(final String stepTag) {
	}

	@Override
	public final void onNYPDetail(GetNYPDetailResponse response) {
		if (response.getOrderDetailInfoList().size() > 0) {

			orderDetails.clear();
			orderDetails.addAll(response.getOrderDetailInfoList());

			LinkedList<FormComponentAdapter> confirmListItems = new LinkedList<>();

			ComponentNYDetailList itemList = new ComponentNYDetailList(
					"detail_list", response.getOrderDetailInfoList());
			itemList.setInputValidator(new ValidatorApprovalTransactionList());

			confirmListItems.add(itemList);

			FormFragment confirmListFragment =
					FormFragment.newInstance(
							"confirm_list",
							confirmListItems,
							null,
							FormFragment.SectionButton.continueButton());

			NSteppedFormView formView = getFormView();
			formView.openStep("fragment_detail_list", confirmListFragment);
		} else {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onDone() {
		// The success page offers a return to a stepped form listing both approval presenter
		// classes, with currentTab set to 1, and a button back to the dashboard.
		SteppedFormAction steppedFormActivity = new SteppedFormAction(context.getString(R.string.approval_approved_title),
				context.getString(R.string.approval_reject_content),
				new ArrayList(Arrays
						.asList(ApprovalsPresenter.class,ApprovalsNYPresenter.class)),
				false);
		steppedFormActivity.currentTab = 1;

		ActivityLaunchAction orderListLaunchAction = new ActivityLaunchAction(context.getString(R.string.return_to_dashboard), DashboardActivity.class);

		LinkedList<SuccessAction> successActionLinkedList = new LinkedList<>();

		SuccessPageInfo successMessage2 = new SuccessPageInfo(context.getString(R.string.nyp_reject));


		SuccessPageModel successPageModel = new SuccessPageModel.Builder()
				.title(context.getString(R.string.title_approval_nyp))
				.isPrimaryHtml(false)
				.info(successMessage2)
				.gifId(R.drawable.anim_success_hand_check)
				.build();

		// Requires the Context given to onCreate to be an Activity, otherwise the cast throws.
		SuccessActivity.launchWithButtons(
				(Activity) context,
				successPageModel,
				steppedFormActivity,
				orderListLaunchAction,
				null,
				successActionLinkedList,
				true,
				null,
				true);
	}

}
