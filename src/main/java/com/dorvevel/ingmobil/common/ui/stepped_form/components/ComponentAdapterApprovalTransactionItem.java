/*
 * Draws one approval transaction as a fixed row from the transaction handed to the constructor.
 * getView fills the id, formatted date, description, status, amount and currency text in a single
 * pass. The highlighted flag chosen at construction picks one of two background colors and arrow
 * icons. No form value is read or written, so showValueOnUI has nothing to sync.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.ApprovalTransaction;
import com.dorvevel.networking.model.common.ApprovalTransactionLisData;

import java.io.Serializable;

import unnamed.AmountFormatter2;
import android.support.v4.content.ContextCompat;

public class ComponentAdapterApprovalTransactionItem extends FormComponentAdapter<ApprovalTransactionLisData> implements Serializable {
    /**
     * Not transient, so the transaction travels with the component when it is serialized and the
     * row can be rebuilt from it.
     */
    private final ApprovalTransaction approval;
    private transient TextView approvalIdView;
    private transient TextView currencyView;
    private transient TextView amountView;
    private transient TextView dateView;
    private transient TextView descriptionView;
    /**
     * Fixed at construction; changing the look afterwards requires a new component.
     */
    private final boolean highlighted;
    private transient ImageView iconView;
    private transient RelativeLayout itemLayout;
    private transient TextView statusView;

    public ComponentAdapterApprovalTransactionItem(String tag, ApprovalTransaction approvalTransaction, boolean highlighted) {
        super(tag);
        this.approval = approvalTransaction;
        this.highlighted = highlighted;
    }

    public View getView(Context context, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.component_approval_transaction_item, viewGroup, false);
        this.approvalIdView = (TextView) inflate.findViewById(R.id.tvApprovalId);
        this.dateView = (TextView) inflate.findViewById(R.id.tvDate);
        this.statusView = (TextView) inflate.findViewById(R.id.tvStatus);
        this.descriptionView = (TextView) inflate.findViewById(R.id.tvDescription);
        this.amountView = (TextView) inflate.findViewById(R.id.tvAmount);
        this.currencyView = (TextView) inflate.findViewById(R.id.tvCurrency);
        this.itemLayout = (RelativeLayout) inflate.findViewById(R.id.layoutApprovalTransaction);
        this.iconView = (ImageView) inflate.findViewById(R.id.ivArrow);
        // Converting the id to a String keeps setText from taking a numeric id as a string
        // resource id.
        this.approvalIdView.setText(String.valueOf(this.approval.getApprovalId()));
        // The raw transaction date is shown only through AmountFormatter2's date formatting.
        this.dateView.setText(AmountFormatter2.formatDate(this.approval.getTransactionDate()));
        this.descriptionView.setText(this.approval.getTransactionDescription());
        this.statusView.setText(this.approval.getStatus());
        this.amountView.setText(this.approval.getAmountString());
        this.currencyView.setText(this.approval.getCurrencyString());
        // Highlighted rows get their own background color and the black arrow icon; all other rows
        // get the plain background and the right-pointing angle.
        if (this.highlighted) {
            this.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.FEF6BC));
            this.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_black));
        } else {
            this.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.FAFAFA));
            this.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.angle_pointing_to_right));
        }
        return inflate;
    }

    /**
     * Every field was filled from the constructor's data in getView, so nothing is left to
     * refresh.
     */
    public void showValueOnUI() {
    }
}
