/*
 * Presents a form row for choosing a recorded transaction and shows the chosen record's details.
 * getView inflates and binds the row. When the row is editable, a tap opens
 * RecordedTransactionsListActivity with request code 777. The returned bundle reaches
 * onActivityResult, which rebuilds the model through TransactionUtils, stores it as the value and
 * refreshes the row through updateViews. The view fields are transient, so after serialization
 * getView must run again before updateViews or showValueOnUI can touch them. showIcon and selected
 * are read only in getView, so they shape the next row built, not one already on screen.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;

import unnamed.TransactionUtils;
import unnamed.AmountFormatter2;

public class ComponentRecordedSelection extends FormComponentAdapter<RecordedTransactionModel> implements Serializable {

   private transient TextView placeholderView;
   private transient LinearLayout detailsLayout;
   private transient TextView nameView;
   private transient TextView bankView;
   private transient TextView transferTypeView;
   private transient TextView amountView;
   private transient TextView currencyView;
   /**
    * Becomes true once a transaction has come back from the list screen; only getView reads it, so
    * it decides whether a rebuilt row starts with its details shown.
    */
   private boolean selected;
   private boolean showIcon = true;
   private boolean editable = true;
   /**
    * Sent to the list screen as the "transferType" extra; it stays EFT until
    * setRecordedTransferType changes it.
    */
   private RecordedTransferTypeEnum transferType = RecordedTransferTypeEnum.EFT;


   public ComponentRecordedSelection(String key) {
      super(key);
   }

   @Override
   public View getView(final Context context, final ViewGroup parent, LayoutInflater inflater) {

      View view = inflater.inflate(R.layout.form_item_recorded_selection, parent, false);

      placeholderView = view.findViewById(R.id.form_item_recorded_selection_placeholder_textView);
      detailsLayout = view.findViewById(R.id.form_item_recorded_selection_account_details_container_linearLayout);
      ImageView iconView = view.findViewById(R.id.form_item_recorded_selection_account_type_icon_imageView);
      nameView = view.findViewById(R.id.form_item_recorded_selection_account_name_textView);
      bankView = view.findViewById(R.id.form_item_recorded_selection_account_bank_textView);
      transferTypeView = view.findViewById(R.id.form_item_recorded_selection_account_transfer_type_textView);
      amountView = view.findViewById(R.id.form_item_recorded_selection_amount_cost_textView);
      currencyView = view.findViewById(R.id.form_item_recorded_selection_currency_textView);

      if (showIcon) {
         iconView.setVisibility(View.VISIBLE);
      } else {
         iconView.setVisibility(View.GONE);
      }

      if (selected) {
         detailsLayout.setVisibility(View.VISIBLE);
      } else {
         // INVISIBLE rather than GONE keeps the space of the details block, so the row height does
         // not change when a selection appears.
         detailsLayout.setVisibility(View.INVISIBLE);
      }

      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!editable) {
               return;
            }

            Intent listRecordedEft = new Intent(getContext(), RecordedTransactionsListActivity.class);
            // The transaction type extra is always EFT; only the transfer type varies per
            // instance.
            listRecordedEft.putExtra("transactionType", TransactionType.EFT);
            listRecordedEft.putExtra("transferType", transferType);

            // The picked record comes back through onActivityResult below.
            startActivityForResult(listRecordedEft, 777);
         }
      });


      return view;
   }

   @Override
   public void showValueOnUI() {
      updateViews();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      if (data == null) {
         return;
      }

      Bundle selectedRecordedTransactionBundle = data.getBundleExtra("selectedTransactionBundle");
      if (selectedRecordedTransactionBundle != null) {
         // Any result whose data carries the "selectedTransactionBundle" extra is applied,
         // whatever its request or result code.
         RecordedTransactionModel selectedTransaction = TransactionUtils.recordFromBundle(selectedRecordedTransactionBundle);
         setValue(selectedTransaction);
         updateViews();
         selected = true;
         setValue(selectedTransaction);
      }
   }

   public void setRecordedTransferType(RecordedTransferTypeEnum transferType) {
      this.transferType = transferType;
   }

   private void updateViews() {

      // With a value, this fills the detail texts and swaps the placeholder for the details block;
      // without one, it shows the placeholder.
      if (getValue() != null) {
         nameView.setText(getValue().getRecordName());

         if (getValue().getFromAccount() != null) {

            // Stays empty when the record is neither intra-bank nor EFT, or when the branch data
            // it needs is null, so any earlier bank text is cleared.
            String branchName = "";

            // Intra-bank records show the branch name of the destination account; EFT records show
            // the name of the EFT branch's bank.
            if (TransactionUtils.isIntraBankTransferKind(getValue())) {

               if (getValue().getToAccount() != null) {
                  if (getValue().getToAccount().getBranch() != null) {
                     branchName = getValue().getToAccount().getBranch().getName();
                  }
               }

            } else if (TransactionUtils.isEftTransferKind(getValue())) {

               if (getValue().getEftBranch() != null) {
                  if (getValue().getEftBranch().getBank() != null) {
                     branchName = getValue().getEftBranch().getBank().getName();
                  }
               }
            }

            bankView.setText(branchName);

            // The bank and transfer-type texts are only refreshed when the record has a source
            // account.
            transferTypeView.setText(
                  TransactionUtils.describeTransferTarget(getValue(), getValue().getTransferRecordType().name())
            );
         }

         Amount amount = getValue().getAmount();
         if (amount != null) {
            amountView.setText(AmountFormatter2.formatDecimal(getValue().getAmount().getValue(), 2));
            currencyView.setText(getValue().getAmount().getCurrency().getSymbol());
         }

         placeholderView.setVisibility(View.INVISIBLE);
         detailsLayout.setVisibility(View.VISIBLE);

      } else {
         // Hiding is posted to the details layout's queue and checks the value again when it runs,
         // so a value set before then keeps the details visible.
         detailsLayout.post(new Runnable() {
            @Override
            public void run() {
               if (getValue() == null) {
                  detailsLayout.setVisibility(View.INVISIBLE);
               }
            }
         });
         placeholderView.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Also drives the icon, but showIcon only takes effect in the next getView, so call this before
    * the view is built.
    */
   public void setEditable(boolean editable) {
      this.editable = editable;
      this.showIcon = this.editable;
   }
}
