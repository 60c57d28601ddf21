/*
 * A read-only confirmation row fills text views from one NYPOrderDetailInfo supplied at
 * construction. All binding happens in getView; showValueOnUI is empty and no value is set. Dates
 * and amounts go through AmountFormatter2, labelled lines are built by prefixing a string resource
 * to the field, and optional lines are hidden when their source field is null. Orders whose
 * product is FxMoneyTransfer get extra handling that changes which lines are visible.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.ApprovalTransactionLisData;
import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo;

import java.io.Serializable;

import unnamed.AmountFormatter2;

public class ComponentNYConfirmItem extends FormComponentAdapter<ApprovalTransactionLisData> implements Serializable
{
    private final NYPOrderDetailInfo orderDetail;

    public ComponentNYConfirmItem(String tag, NYPOrderDetailInfo orderDetailInfo)
    {
        super(tag);

        this.orderDetail = orderDetailInfo;
    }

    @Override
    public void showValueOnUI()
    {

    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        View row = layoutInflater.inflate(R.layout.component_nyp_confirm_layout, parent, false);

        // Mapping used below: tv_bank_name shows the destination bank, sender the destination
        // title, gsmTv the destination account, receiverContentTv the source account or IBAN,
        // descriptionTv the status and coverContentTv the amount.
        TextView paymentDate = row.findViewById(R.id.tv_date);
        TextView tvb17 = row.findViewById(R.id.tv_b17);
        TextView billingContentTv = row.findViewById(R.id.tv_bank_name);
        TextView coverTv = row.findViewById(R.id.sender);
        TextView gsmTv = row.findViewById(R.id.gsmTv);
        TextView receiverContentTv = row.findViewById(R.id.receiverContentTv);
        TextView descriptionTv =row.findViewById(R.id.descriptionTv);
        TextView coverContentTv =row.findViewById(R.id.coverContentTv);
        row.findViewById(R.id.reciever);
        TextView valorDateTv = row.findViewById(R.id.valorDateTv);

        paymentDate.setText(AmountFormatter2.formatDate(orderDetail.getTransferDate()));
        billingContentTv.setText(orderDetail.getDestinationBankName());
        coverTv.setText(orderDetail.getDestinationTitle());
        gsmTv.setText(context.getString(R.string.account_with_title) + orderDetail.getDestinationAccountNo());
        // The source account line appears only when the account number is present; for
        // FxMoneyTransfer this line may be overwritten below.
        if(orderDetail.getSourceAccountNo() != null)
        {
            receiverContentTv.setText(context.getString(R.string.sender_with_title) + orderDetail.getSourceAccountNo());
            receiverContentTv.setVisibility(View.VISIBLE);
        }
        else
        {
            receiverContentTv.setVisibility(View.GONE);
        }

        descriptionTv.setText(orderDetail.getStatusName());
        coverContentTv.setText(AmountFormatter2.formatAmount(orderDetail.getTransferAmount()));

        // equals is called on the product itself, so the product must be non-null. Outside this
        // branch tvb17 and valorDateTv keep the visibility from the layout.
        if(orderDetail.getmProduct().equals("FxMoneyTransfer"))
        {
            // The payment date is hidden for FX orders either way; the transaction detail line
            // with its commission label appears only when a detail string exists.
            if(orderDetail.getmTransactionDetailString() != null) {
                tvb17.setText(context.getString(R.string.transaction_details_with_total_commission) + orderDetail.getmTransactionDetailString());
                tvb17.setVisibility(View.VISIBLE);
                paymentDate.setVisibility(View.GONE);
            }
            else
            {
                tvb17.setVisibility(View.GONE);
                paymentDate.setVisibility(View.GONE);
            }

            // A value date, converted from ISO to dotted form, takes the place of the bank name
            // line; without one the bank name stays visible.
            if(orderDetail.getmValorDate() != null)
            {
                valorDateTv.setText(context.getString(R.string.value_date_with_title) + AmountFormatter2.convertIsoDateToDotted((orderDetail.getmValorDate())));
                valorDateTv.setVisibility(View.VISIBLE);
                billingContentTv.setVisibility(View.GONE);
            }
            else
            {
                billingContentTv.setVisibility(View.VISIBLE);
                valorDateTv.setVisibility(View.GONE);
            }

            // The source IBAN replaces the source account text set earlier, and with no IBAN the
            // line is hidden even if a source account was shown.
            if(orderDetail.getSourceIBAN() != null)
            {
                receiverContentTv.setText(context.getString(R.string.IBAN) + orderDetail.getSourceIBAN());
                receiverContentTv.setVisibility(View.VISIBLE);
            }
            else
            {
                receiverContentTv.setVisibility(View.GONE);
            }
        }

        return row;
    }
}
