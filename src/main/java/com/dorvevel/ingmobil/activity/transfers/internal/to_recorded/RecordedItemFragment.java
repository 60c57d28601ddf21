/*
 * Shows one recorded transfer as a list item: its name, a branch or bank label, a description of
 * the transfer target, and the amount with its currency symbol. The transaction comes from the
 * public field, which the owner sets. The view lookups in onCreateView and the call to
 * populateViews in onViewCreated both happen only when isAuthorized() is true. While the
 * transaction is null, a placeholder is shown in place of the content.
 */
package com.dorvevel.ingmobil.activity.transfers.internal.to_recorded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import unnamed.AmountFormatter2;
import unnamed.BaseFragment;
import unnamed.TransactionUtils;

public class RecordedItemFragment extends BaseFragment {
    private TextView placeholderView;

    private TextView recordNameView;

    private TextView branchNameView;

    private TextView transferTypeView;

    private TextView amountView;

    private TextView currencyView;

    private ImageView iconView;

    private LinearLayout contentLayout;

    View rootView;

    /**
     * This is set from outside before the view is built. If it is still null at that point,
     * populateViews shows the placeholder.
     */
    public RecordedTransactionModel transaction;

    public RecordedItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getSerializable("item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment inflates the layout named by getContentView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are looked up only when authorized. Otherwise the fields stay null, and
        // onViewCreated skips populateViews under the same check.
        if (isAuthorized()) {
            this.placeholderView = this.rootView.findViewById(R.id.placeholder_view);
            this.contentLayout = this.rootView.findViewById(R.id.root_layout);
            this.iconView = this.rootView.findViewById(R.id.icon_view);
            this.recordNameView = this.rootView.findViewById(R.id.record_name);
            this.branchNameView = this.rootView.findViewById(R.id.branch_info);
            this.transferTypeView = this.rootView.findViewById(R.id.transfer_type);
            this.amountView = this.rootView.findViewById(R.id.amount_text);
            this.currencyView = this.rootView.findViewById(R.id.currency_text);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAuthorized()) {
            populateViews();
        }
    }

    /**
     * The fields must have been resolved in onCreateView before this runs, since every branch
     * touches them.
     */
    public void populateViews() {
        if (this.transaction != null) {
            this.recordNameView.setText(transaction.getRecordName());
            if (transaction.getFromAccount() != null) {
                // The label defaults to empty, so kinds that are neither intra-bank nor EFT clear
                // the branch view.
                String branchName = "";

                // For intra-bank transfers the label is the destination account's branch name. For
                // EFT transfers it is the bank name of the EFT branch. Missing parts leave it
                // empty.
                if (TransactionUtils.isIntraBankTransferKind(transaction)) {
                    if (transaction.getToAccount() != null && transaction.getToAccount().getBranch() != null) {
                        branchName = transaction.getToAccount().getBranch().getName();
                    }
                } else if (TransactionUtils.isEftTransferKind(transaction)) {
                    if (transaction.getEftBranch() != null && transaction.getEftBranch().getBank() != null) {
                        branchName = transaction.getEftBranch().getBank().getName();
                    }
                }
                this.branchNameView.setText(branchName);

                // The record type's enum name is passed alongside the transaction to build the
                // target text.
                String transferType = TransactionUtils.describeTransferTarget(transaction, transaction.getTransferRecordType().name());
                this.transferTypeView.setText(transferType);
            }
            Amount amount = transaction.getAmount();
            if (amount != null) {
                // The value is formatted with 2 passed as the decimal count, and the currency
                // symbol is shown separately in its own view.
                this.amountView.setText(AmountFormatter2.formatDecimal(amount.getValue(), 2));
                this.currencyView.setText(transaction.getAmount().getCurrency().getSymbol());
            }
            // INVISIBLE rather than GONE keeps the placeholder's space, so the row height does not
            // change when the content appears.
            placeholderView.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            // Hiding the content is posted to run after pending layout work, and it checks the
            // transaction again. If the transaction was set in the meantime, the content is not
            // hidden.
            contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (transaction == null) {
                        contentLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_transfer_recorded_list_item;
    }
}
