/*
 * Binds NYP order detail rows, each with an accept/cancel checkbox pair whose choice is stored per
 * adapter position in selectionStates. Every bind first fills the common transfer fields. Only for
 * the FxMoneyTransfer product, it then replaces the transfer date with the transaction detail, the
 * bank name with the value date and the account number with the source IBAN, when those values
 * exist. Other products get the default visibility back, because view holders are reused. After
 * drawing the saved choice, each bind attaches a new listener that updates the map and notifies
 * selectionListener.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.SingleSelectionCheckboxPairView;
import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter for the NYPOrderDetailInfo list.
 */
public final class NypOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {

	/**
	 * Transient, so Java serialization of the adapter skips this list; it is assigned only in the
	 * constructor.
	 */
	private transient List<NYPOrderDetailInfo> details;
	/**
	 * Keyed by adapter position: true means accept, false means cancel, and no entry means no
	 * choice. Changes are reported through SelectableApprovalTransactionAdapter's listener type.
	 */
	public HashMap<Integer, Boolean> selectionStates;
	/**
	 * May be null; it is checked before each change notification.
	 */
	public SelectableApprovalTransactionAdapter.ApprovalSelectionListener selectionListener;
	private final Context context;

	public NypOrderDetailAdapter(Context context, List<NYPOrderDetailInfo> details) {
		this.details = details;
		this.selectionStates = new HashMap<>();
		this.context = context;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nyp_order_detail, viewGroup, false);
		return new NypOrderDetailViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		NypOrderDetailViewHolder holder = (NypOrderDetailViewHolder) viewHolder;
		final NYPOrderDetailInfo  nypOrderDetailInfo = details.get(position);

		holder.transferDateText.setText(AmountFormatter2.formatDate(nypOrderDetailInfo.getTransferDate()));
		holder.destinationBankText.setText(nypOrderDetailInfo.getDestinationBankName());
		holder.destinationTitleText.setText(nypOrderDetailInfo.getDestinationTitle());
		holder.destinationAccountText.setText(context.getString(R.string.nyp_account_prefix) + nypOrderDetailInfo.getDestinationAccountNo());
		// Kept so the FX branch can tell whether an account number line is already showing when no
		// IBAN exists.
		String sourceAccountNo = nypOrderDetailInfo.getSourceAccountNo();

		// The source line is shown or hidden on every bind because a reused holder may carry the
		// previous row's visibility.
		if (sourceAccountNo != null) {
			holder.sourceAccountText.setText(context.getString(R.string.nyp_account_prefix) + nypOrderDetailInfo.getSourceAccountNo());
			holder.sourceAccountText.setVisibility(View.VISIBLE);
		}else {
			holder.sourceAccountText.setVisibility(View.GONE);
		}

		holder.statusText.setText(nypOrderDetailInfo.getStatusName());
		holder.amountText.setText(AmountFormatter2.formatAmount(nypOrderDetailInfo.getTransferAmount()));

		// The product is compared as an exact string; only "FxMoneyTransfer" takes the alternate
		// layout.
		if (nypOrderDetailInfo.getmProduct().equals("FxMoneyTransfer")) {

			if (nypOrderDetailInfo.getmTransactionDetailString() != null) {
				holder.transactionDetailText.setText(context.getString(R.string.nyp_transaction_detail_prefix) + nypOrderDetailInfo.getmTransactionDetailString());
				holder.transactionDetailText.setVisibility(View.VISIBLE);
				holder.transferDateText.setVisibility(View.GONE);
			} else {
				holder.transactionDetailText.setVisibility(View.GONE);
				holder.transferDateText.setVisibility(View.VISIBLE);
			}

			String valorDate = nypOrderDetailInfo.getmValorDate();

			if (valorDate != null) {
				holder.valorDateText.setText(context.getString(R.string.nyp_value_date_prefix) + AmountFormatter2.convertIsoDateToDotted(nypOrderDetailInfo.getmValorDate()));
				holder.valorDateText.setVisibility(View.VISIBLE);
				holder.destinationBankText.setVisibility(View.GONE);
			} else {
				holder.valorDateText.setVisibility(View.GONE);
				holder.destinationBankText.setVisibility(View.VISIBLE);
			}

			// The IBAN takes precedence: with both values present, the IBAN text overwrites the
			// account number; with only the account number, the text set above stays; with
			// neither, the line is hidden.
			String sourceIBAN = nypOrderDetailInfo.getSourceIBAN();

			if (sourceIBAN != null) {
				holder.sourceAccountText.setText(context.getString(R.string.nyp_iban_prefix) + nypOrderDetailInfo.getSourceIBAN());
				holder.sourceAccountText.setVisibility(View.VISIBLE);
			} else if (sourceAccountNo == null) {
				holder.sourceAccountText.setVisibility(View.GONE);
			}
		} else {
			// Non-FX rows restore the default layout, showing date and bank and hiding detail and
			// value date, in case this holder last showed an FX row.
			holder.transactionDetailText.setVisibility(View.GONE);
			holder.transferDateText.setVisibility(View.VISIBLE);
			holder.valorDateText.setVisibility(View.GONE);
			holder.destinationBankText.setVisibility(View.VISIBLE);
		}

		// No key means no choice, so NONE is drawn; true draws ACCEPT and false draws CANCEL.
		if (selectionStates.containsKey(position))
			holder.selectionCheckbox.setState(selectionStates.get(position) ? SingleSelectionCheckboxPairView.SelectionState.ACCEPT : SingleSelectionCheckboxPairView.SelectionState.CANCEL);
		else
			holder.selectionCheckbox.setState(SingleSelectionCheckboxPairView.SelectionState.NONE);

		// A new listener replaces the previous one on every bind and captures this bind's
		// position, so choices are stored under the row the holder currently shows.
		holder.selectionCheckbox.setChecboxParStateChangeListener(new SingleSelectionCheckboxPairView.OnStateChangeListener() {
			@Override
			public void onStateChanged(SingleSelectionCheckboxPairView.SelectionState newState) {
				switch (newState) {
					case ACCEPT:
						selectionStates.put(position, true);
						break;
					case CANCEL:
						selectionStates.put(position, false);
						break;
					case NONE:
						// NONE removes the key rather than storing a value, so the map only holds
						// rows that have a choice.
						selectionStates.remove(position);
						break;
				}
				if (selectionListener != null)
					selectionListener.onApprovalItemSelectionChanged();
			}
		});

		holder.selectionCheckbox.setAcceptButtonVisibility(false);
		ViewUtils.setEnabledRecursively((ViewGroup) holder.itemView, true);
	}

	@Override
	public final int getItemCount() {
		return details.size();
	}

	/**
	 * Looks up each child view once when the holder is created, so binding does not search the
	 * view tree.
	 */
	final static class NypOrderDetailViewHolder extends RecyclerView.ViewHolder {

		View itemView;
		TextView transferDateText;
		TextView valorDateText;
		TextView destinationBankText;
		TextView destinationTitleText;
		TextView destinationAccountText;
		TextView sourceAccountText;
		TextView amountText;
		TextView statusText;
		TextView extraText;
		TextView transactionDetailText;
		SingleSelectionCheckboxPairView selectionCheckbox;
		View divider;

		public NypOrderDetailViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			this.transactionDetailText = (TextView) itemView.findViewById(R.id.nyp_order_transaction_detail_textview);
			this.transferDateText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_date);
			this.valorDateText = (TextView) itemView.findViewById(R.id.valor_date_text);
			this.destinationBankText = (TextView) itemView.findViewById(R.id.txt_approval_transfer_import_bank);
			this.destinationTitleText = (TextView) itemView.findViewById(R.id.txt_approval_transfer_import_title);
			this.destinationAccountText = (TextView) itemView.findViewById(R.id.item_nyp_order_destination_account);
			this.sourceAccountText = (TextView) itemView.findViewById(R.id.item_nyp_order_source_account);
			this.statusText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_status);
			this.amountText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_amount);
			this.extraText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_currency);
			this.selectionCheckbox = (SingleSelectionCheckboxPairView) itemView.findViewById(R.id.accept_cancel_checkbox_pair);
			this.divider = itemView.findViewById(R.id.divider1);
		}
	}
}
