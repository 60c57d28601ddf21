/*
 * Binds NYP order summary rows showing the file name, order date, corporate name, record count,
 * status, a product label, and up to three total amounts with an indicator for more. Taps pass the
 * row position to itemClickListener, which is read at tap time, so it can be set after binding.
 * Inactive orders are drawn at 40% opacity and lose their click listener. Each view holder hides
 * its checkbox pair and divider once, when it is created.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.SingleSelectionCheckboxPairView;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.NYPOrderListModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter for the NYPOrderListModel list.
 */
public final class NypOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {

	/**
	 * Optional; when null, taps on rows do nothing.
	 */
	public ItemClickListener itemClickListener;

	/**
	 * Transient, so Java serialization of the adapter skips this list; it is assigned only in the
	 * constructor.
	 */
	private transient List<NYPOrderListModel> orders;
	private HashMap<Integer, Boolean> selectionStates;
	private final Context context;

	public NypOrderListAdapter( Context context, List<NYPOrderListModel> orders) {
		this.orders = orders;
		this.selectionStates = new HashMap<>();
		this.context = context;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_approval_nyp_order, viewGroup, false);
		return new NypOrderListViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		NypOrderListViewHolder holder = (NypOrderListViewHolder) viewHolder;

		NYPOrderListModel order = orders.get(position);

		// String.valueOf gives text for any value type, and the text "null" for a null object.
		holder.fileNameText.setText(String.valueOf(order.getFileName()));
		holder.orderDateText.setText(AmountFormatter2.formatDate(order.getOrderDate()));
		holder.corporateNameText.setText(order.getCorporateName());
		// The record total is passed as a format argument to the nyp_record_count string resource.
		holder.recordCountText.setText(context.getString(R.string.nyp_record_count, order.getTotalNumberOfRecords()));
		holder.statusText.setText(order.getOrderStatus());
		String nypProduct = order.getmProduct();

		// Only these three product values set a label; any other value clears the label.
		switch (nypProduct) {
			case "Salary":
				holder.productTypeText.setText(R.string.ing_nyp_product_salary);
				break;
			case "MoneyTransfer":
				holder.productTypeText.setText(R.string.ing_nyp_product_money_transfer);
				break;
			case "FxMoneyTransfer":
				holder.productTypeText.setText(R.string.ing_nyp_product_fx_money_transfer);
				break;
			default:
				holder.productTypeText.setText("");
				break;
		}

		// Up to three amounts are shown in fixed slots; slots two and three are cleared when
		// absent, and the indicator appears only past three. With two amounts, slots one and two
		// are filled, slot three is cleared and the indicator is hidden; with five, all three
		// slots are filled and the indicator shows.
		List<Amount> amountList = order.getTotalAmountList();
		if (amountList != null) {
			if (amountList.size() > 0) {
				// Each value is formatted with 2 decimal places and paired with its currency
				// symbol.
				holder.amountText1.setText(AmountFormatter2.formatDecimal(amountList.get(0).getValue(), 2));
				holder.currencyText1.setText(amountList.get(0).getCurrency().getSymbol());
			}

			if (amountList.size() > 1) {
				holder.amountText2.setText(AmountFormatter2.formatDecimal(amountList.get(1).getValue(), 2));
				holder.currencyText2.setText(amountList.get(1).getCurrency().getSymbol());
			} else {
				holder.amountText2.setText("");
				holder.currencyText2.setText("");
			}

			if (amountList.size() > 2) {
				holder.amountText3.setText(AmountFormatter2.formatDecimal(amountList.get(2).getValue(), 2));
				holder.currencyText3.setText(amountList.get(2).getCurrency().getSymbol());
			} else {
				holder.amountText3.setText("");
				holder.currencyText3.setText("");
			}

			if (amountList.size() > 3) {
				holder.moreAmountsIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.moreAmountsIndicator.setVisibility(View.GONE);
			}
		}

		// The listener is set on every bind, so the null listener left by an inactive order on a
		// reused holder is replaced.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(position);
				}
			}
		});
		// Opacity is reset first because a reused holder may still carry 0.4 from an inactive
		// order.
		holder.itemView.setAlpha(1f);
		if (!order.isActive()) {
			// Removing the listener after it was set makes inactive rows ignore taps.
			holder.itemView.setOnClickListener(null);
			holder.itemView.setAlpha(0.4f);
		}
	}

	@Override
	public final int getItemCount() {
		return orders.size();
	}

	/**
	 * Holds lookups for the row's views; the checkbox pair and divider are hidden in the
	 * constructor, once per holder rather than on every bind.
	 */
	static final class NypOrderListViewHolder extends RecyclerView.ViewHolder {

		TextView fileNameText;
		TextView orderDateText;
		private TextView rowLabelText;
		TextView statusText;
		TextView recordCountText;
		TextView corporateNameText;
		TextView amountText1;
		TextView currencyText1;
		TextView amountText2;
		TextView currencyText2;
		TextView amountText3;
		TextView currencyText3;
		TextView moreAmountsIndicator;
		TextView productTypeText;

		private RelativeLayout itemContainer;
		private SingleSelectionCheckboxPairView selectionCheckbox;

		private View divider;

		public NypOrderListViewHolder(View itemView) {
			super(itemView);
			this.fileNameText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_id);
			this.orderDateText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_date);
			this.rowLabelText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_description);
			this.statusText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_status);
			this.recordCountText = (TextView) itemView.findViewById(R.id.txt_nyp_record_count);
			this.corporateNameText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_approval_path);
			this.amountText1 = (TextView) itemView.findViewById(R.id.txt_fav_transfer_cell_amount_1);
			this.currencyText1 = (TextView) itemView.findViewById(R.id.txt_fav_transfer_cell_currency_1);
			this.amountText2 = (TextView) itemView.findViewById(R.id.txt_fav_transfer_cell_amount_2);
			this.currencyText2 = (TextView) itemView.findViewById(R.id.txt_fav_transfer_cell_currency_2);
			this.amountText3 = (TextView) itemView.findViewById(R.id.txt_fav_transfer_cell_amount_3);
			this.currencyText3 = (TextView) itemView.findViewById(R.id.txt_fav_transfer_cell_currency_3);
			this.moreAmountsIndicator = (TextView) itemView.findViewById(R.id.img_fav_transfer_cell_more_amounts);
			this.itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);
			this.selectionCheckbox = (SingleSelectionCheckboxPairView) itemView.findViewById(R.id.accept_cancel_checkbox_pair);
			this.divider = itemView.findViewById(R.id.divider1);
			this.productTypeText = (TextView) itemView.findViewById(R.id.product_type_text);
			selectionCheckbox.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			ViewUtils.setEnabledRecursively((ViewGroup) itemView, true);
		}
	}
}
