/*
 * Adapts a list of approval rule sets to RecyclerView rows, one row per rule set. Each row shows
 * the transaction name, the rule set text and the limit amount formatted by AmountFormatter2. Each
 * view holder finds its three text views once when it is created, so binding only sets text.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.networking.model.request.approval.ApprovalRuleSet;

import java.util.List;

public final class ApprovalRuleSetAdapter extends RecyclerView.Adapter {

	/**
	 * Held by reference, not copied; the caller must notify the adapter after changing it, and
	 * getItemCount follows its size.
	 */
	private final List<ApprovalRuleSet> ruleSets;

	public ApprovalRuleSetAdapter(List<ApprovalRuleSet> ruleSets) {
		this.ruleSets = ruleSets;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_approval_rule_set, viewGroup, false);
		return new ApprovalRuleSetViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ApprovalRuleSetViewHolder holder = (ApprovalRuleSetViewHolder) viewHolder;
		// Position comes from RecyclerView and lies between 0 and ruleSets.size() minus 1, the
		// count getItemCount reports.
		ApprovalRuleSet ruleSet = ruleSets.get(position);

		holder.transactionNameText.setText(ruleSet.getTransactionName());
		holder.ruleSetText.setText(ruleSet.getRuleSet());
		holder.limitText.setText(AmountFormatter2.formatAmount(ruleSet.getLimit()));
	}

	@Override
	public final int getItemCount() {
		return ruleSets.size();
	}

	public final class ApprovalRuleSetViewHolder extends RecyclerView.ViewHolder {

		final TextView transactionNameText;
		final TextView ruleSetText;
		final TextView limitText;

		public ApprovalRuleSetViewHolder(View itemView) {
			super(itemView);
			this.transactionNameText = (TextView) itemView.findViewById(R.id.txt_ruleset_name);
			this.ruleSetText = (TextView) itemView.findViewById(R.id.txt_ruleset);
			this.limitText = (TextView) itemView.findViewById(R.id.txt_ruleset_limit);
			ViewUtils.setEnabledRecursively(itemView, true);
		}
	}
}
