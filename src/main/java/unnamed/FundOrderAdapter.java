/*
 * List adapter for fund orders. Each FundOrderListItemModel is bound into a recycled, swipeable
 * row, and the row's cancel button reports the row position to the OnCancelClickListener. Rows are
 * reused through a ViewHolder kept in the view tag, so getView only inflates when no view is
 * passed in.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.fon.Fund;
import com.dorvevel.networking.model.fon.FundOrderListItemModel;

final class FundOrderAdapter extends CollectionAdapter<FundOrderListItemModel> {
	/**
	 * Receives the position of the row whose cancel button was tapped; FundOrderPresenter maps
	 * that position back to the item.
	 */
	private OnCancelClickListener listener;

	public FundOrderAdapter(Context context, OnCancelClickListener listener) {
		// Starts with no items; FundOrderPresenter supplies them later through setItems.
		super(context, null);
		this.listener = listener;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.investment_fund_order_list_item, null);
			// ViewHolder casts the inflated root to SwipeLayout, so the row layout's root must be
			// one.
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Re-enables the whole row, children included, on every bind, so a reused row starts out
		// enabled.
		ViewUtils.setEnabledRecursively((ViewGroup) view, true);
		FundOrderListItemModel fundOrderListItemModel = (FundOrderListItemModel) getItem(position);
		Fund fundModel = fundOrderListItemModel.getFundModel();
		// The title joins fund number and name with a hyphen; for example, number 12 and name X
		// give "12-X".
		viewHolder.titleText.setText(fundModel.getFundNumber() + "-" + fundModel.getFundName());
		viewHolder.customerNoText.setText(fundOrderListItemModel.getCustomerNo());
		viewHolder.typeText.setText(fundOrderListItemModel.getTransactionTypeDisplayValue());
		viewHolder.amountText.setText(AmountFormatter2.formatAmount(fundOrderListItemModel.getAmount()));
		// Each date line and the share line is a label from resources followed directly by the
		// formatted value.
		viewHolder.transactionDateText.setText(this.context.getString(R.string.common_94) + AmountFormatter2.formatDate(fundOrderListItemModel.getTransactionDate()));
		viewHolder.executionDateText.setText(this.context.getString(R.string.common_96) + AmountFormatter2.formatDate(fundOrderListItemModel.getOrderExecutionDate()));
		viewHolder.shareText.setText(this.context.getString(R.string.common_107) + fundOrderListItemModel.getShare());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				OnCancelClickListener cancelListener = FundOrderAdapter.this.listener;
			}
		});
		// position is captured at bind time, so a reused row's button reports the position it was
		// last bound to.
		viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view1) {
				FundOrderAdapter.this.listener.onCancel(position);
			}
		});
		return view;
	}

	public interface OnCancelClickListener {
		void onCancel(int position);
	}

	/**
	 * Views looked up once when the row is inflated; the row root itself is the SwipeLayout.
	 */
	static final class ViewHolder {
		SwipeLayout swipeLayout;
		View cancelButton;
		TextView typeText;
		TextView titleText;
		TextView amountText;
		TextView shareText;
		TextView customerNoText;
		TextView transactionDateText;
		TextView executionDateText;

		public ViewHolder(View view) {
			this.swipeLayout = (SwipeLayout) view;
			this.typeText = (TextView) view.findViewById(R.id.fund_order_list_item_type_text);
			this.titleText = (TextView) view.findViewById(R.id.fund_order_list_item_title_text);
			this.cancelButton = view.findViewById(R.id.deposit_cancel_button);
			this.customerNoText = (TextView) view.findViewById(R.id.fund_order_list_item_customer_no_text);
			this.transactionDateText = (TextView) view.findViewById(R.id.fund_order_list_item_transaction_date_text);
			this.shareText = (TextView) view.findViewById(R.id.fund_order_list_item_share_text);
			this.amountText = (TextView) view.findViewById(R.id.fund_order_list_item_amount_text);
			this.executionDateText = (TextView) view.findViewById(R.id.fund_order_list_item_execution_date_text);
			this.cancelButton = view.findViewById(R.id.deposit_cancel_button);
		}
	}
}
