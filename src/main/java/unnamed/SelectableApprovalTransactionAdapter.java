package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.SingleSelectionCheckboxPairView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.ApprovalState;
import com.dorvevel.networking.model.common.ApprovalTransaction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Binds approval transactions to rows with an accept/cancel pair, and keeps each choice in
 * selectionStates. The adapter is itself the ItemClickListener each holder calls, and it forwards
 * row clicks to the outer itemClickListener.
 */
public final class SelectableApprovalTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickListener,Serializable {

	public ItemClickListener itemClickListener;
	private final boolean hideCheckboxes;
	private transient List<ApprovalTransaction> transactions;
	/**
	 * Keyed by adapter position: true means accept, false means cancel, and no entry means no
	 * choice. Entries match rows only while the list order and size stay the same.
	 */
	public HashMap<Integer, Boolean> selectionStates;
	public ApprovalSelectionListener selectionListener;
	private final boolean selfApprovalAllowed;

	public SelectableApprovalTransactionAdapter(List<ApprovalTransaction> transactions, boolean hideCheckboxes, boolean selfApprovalAllowed) {
		this.transactions = transactions;
		this.selectionStates = new HashMap<>();
		this.hideCheckboxes = hideCheckboxes;
		this.selfApprovalAllowed = selfApprovalAllowed;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_approval_transaction, viewGroup, false);
		return new ApprovalTransactionViewHolder(view);
	}

    /**
     * Does nothing when no outer listener is set.
     */
    @Override
    public final void onItemClick(int position) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(position);
    }

    @Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		ApprovalTransactionViewHolder holder = (ApprovalTransactionViewHolder) viewHolder;
		final ApprovalTransaction approvalTransaction = transactions.get(position);

		holder.approvalIdText.setText(String.valueOf(approvalTransaction.getApprovalId()));
		holder.transactionDateText.setText(AmountFormatter2.formatDate(approvalTransaction.getTransactionDate()));
		holder.descriptionText.setText(approvalTransaction.getTransactionDescription());
		holder.statusText.setText(approvalTransaction.getStatus());
		holder.amountText.setText(approvalTransaction.getAmountString());
		holder.currencyText.setText(approvalTransaction.getCurrencyString());

		// Restores the stored choice so a recycled holder does not show another row's selection.
		if (selectionStates.containsKey(position))
			holder.selectionCheckbox.setState(selectionStates.get(position) ? SingleSelectionCheckboxPairView.SelectionState.ACCEPT : SingleSelectionCheckboxPairView.SelectionState.CANCEL);
		else
			holder.selectionCheckbox.setState(SingleSelectionCheckboxPairView.SelectionState.NONE);

		// The listener captures the bound position. Each change updates that row's entry and then
		// notifies selectionListener.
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
						selectionStates.remove(position);
						break;
				}
				if (selectionListener != null)
					selectionListener.onApprovalItemSelectionChanged();
			}
		});

		// Only transactions waiting for approval or for save stay fully opaque with a visible
		// selection pair. Every other state is dimmed to 40% and hides the pair.
		switch (approvalTransaction.getApprovalState()) {
			case WaitingForApproval:
			case WaitingForSave:
				holder.containerLayout.setAlpha(1f);
				holder.selectionCheckbox.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
				break;
			default:
				holder.containerLayout.setAlpha(0.4f);
				holder.selectionCheckbox.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				break;
		}

		holder.itemClickListener = this;

		// The session user id is formatted before it is compared with the transaction's inserter
		// id.
		String appID = AmountFormatter2.extractUserId(INGApplication.getInstance().appSession.decryptedSession);
        boolean allowSelfApproval = selfApprovalAllowed;

        // The accept button shows only for unsaved-state-free transactions entered by another user, and only while the flag is off
        if (!approvalTransaction.getApprovalState().equals(ApprovalState.WaitingForSave) && !approvalTransaction.getInserterUserId().equals(appID) && !allowSelfApproval) {
			holder.selectionCheckbox.setAcceptButtonVisibility(true);
		} else {
			holder.selectionCheckbox.setAcceptButtonVisibility(false);
		}

		// Applied last so it overrides the visibility set by the approval state.
		if (hideCheckboxes)
			holder.selectionCheckbox.setVisibility(View.GONE);
		ViewUtils.setEnabledRecursively((ViewGroup) holder.itemView, true);
	}

	@Override
	public final int getItemCount() {
		return transactions.size();
	}

	public interface ApprovalSelectionListener {
		void onApprovalItemSelectionChanged();
	}

	static final class ApprovalTransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView approvalIdText;
		TextView transactionDateText;
		TextView descriptionText;
		TextView statusText;
		TextView amountText;
		TextView currencyText;

        ItemClickListener itemClickListener;
        RelativeLayout containerLayout;
		SingleSelectionCheckboxPairView selectionCheckbox;
        View itemView;
		View divider;

		public ApprovalTransactionViewHolder(View itemView) {
			super(itemView);
            this.itemView = itemView;
			approvalIdText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_id);
			transactionDateText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_date);
			descriptionText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_description);
			statusText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_status);
			amountText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_amount);
			currencyText = (TextView) itemView.findViewById(R.id.txt_approval_transaction_currency);
			containerLayout = (RelativeLayout) itemView.findViewById(R.id.item_container);
			selectionCheckbox = (SingleSelectionCheckboxPairView) itemView.findViewById(R.id.accept_cancel_checkbox_pair);
			divider = itemView.findViewById(R.id.divider1);
			// Clicks on the container report getAdapterPosition at click time, not the position
			// captured at bind.
			containerLayout.setOnClickListener(this);
		}

        @Override
        public final void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
