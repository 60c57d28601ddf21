/*
 * Shows a loan's payment plan taken from the fragment arguments and lets the user open a receipt
 * screen for it. The Factory stores the response and the reference number under the keys response
 * and ref, onCreate reads them back, and onViewCreated fills a non-scrolling list and sets up the
 * send button. Views are looked up through a per-fragment cache that is emptied when the view is
 * destroyed.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public final class PaymentPlanDetailFragment extends BaseFragment {
   public static final PaymentPlanDetailFragment.Factory FACTORY = new PaymentPlanDetailFragment.Factory((byte)0);
   /**
    * Maps view ids to found views; it is created lazily by findCachedView and emptied in
    * onDestroyView.
    */
   private HashMap viewCache;
   private GetLoanPaymentPlanResponse paymentPlanResponse;
   private String referenceNumber;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle bundle = this.getArguments();
      // Without arguments both fields stay null, so onViewCreated skips filling the list and
      // toggling the button.
      if (bundle != null) {
         this.paymentPlanResponse = (GetLoanPaymentPlanResponse)bundle.getSerializable("response");
         this.referenceNumber = bundle.getString("ref");
      }
   }

   @Override
   public final int getContentView() {
      return R.layout.fragment_payment_plan_detail;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      GetLoanPaymentPlanResponse response = this.paymentPlanResponse;
      if (response != null) {
         List<PaymentPlan> paymentPlanList = response.getPaymentPlanList();
         // The adapter is set only when the plan list has entries; otherwise no adapter is set
         // here.
         if (paymentPlanList != null && !paymentPlanList.isEmpty()) {
            ListAdapter adapter = (ListAdapter)(new PaymentPlanAdapter((Context)this.getActivity(), response.getPaymentPlanList()));
            NonScrollableListView listView = (NonScrollableListView)this.findCachedView(R.id.lvLoanDetails);
            listView.setAdapter(adapter);
         }

         if (response.getRemainingInstallmentAmount() != null) {
            Amount remainingAmount = response.getRemainingInstallmentAmount();
            // The send button is shown only for a positive remaining installment amount; for
            // example, an amount of 0.0 or a missing amount hides it.
            if (remainingAmount.getValue() > (double)0.0F) {
               IngButtonView sendButton = (IngButtonView)this.findCachedView(R.id.btnSendPaymentPlan);
               UiExtensionsKt.show((View)sendButton);
            } else {
               IngButtonView sendButton = (IngButtonView)this.findCachedView(R.id.btnSendPaymentPlan);
               UiExtensionsKt.hide((View)sendButton);
            }
         } else {
            IngButtonView sendButton = (IngButtonView)this.findCachedView(R.id.btnSendPaymentPlan);
            UiExtensionsKt.hide((View)sendButton);
         }
      }

      ((IngButtonView)this.findCachedView(R.id.btnSendPaymentPlan)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The click listener is attached even when no response was given; the intent carries
            // the receipt header text and the stored reference number.
            Intent intent = new Intent((Context)PaymentPlanDetailFragment.this.getActivity(), ReceiptActivity.class);
            intent.putExtra("receipt_extra_header", PaymentPlanDetailFragment.this.getString(R.string.payment_plan_receipt_header));
            intent.putExtra("receipt_extra_loan_reference_number", PaymentPlanDetailFragment.this.referenceNumber);
            PaymentPlanDetailFragment.this.startActivity(intent);
         }
      }));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache drops views of the destroyed hierarchy, so a recreated view is looked
      // up afresh.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   // Looks views up by id and keeps them until the view is destroyed.
   private View findCachedView(int viewId) {
      HashMap cache = this.viewCache;
      if (cache == null) {
         this.viewCache = new HashMap();
         cache = this.viewCache;
      }

      View cachedView = (View)cache.get(viewId);
      // A missing entry is looked up from the root view; while there is no view, null is returned
      // and nothing is cached.
      if (cachedView == null) {
         View rootView = this.getView();
         if (rootView == null) {
            return null;
         }

         cachedView = rootView.findViewById(viewId);
         cache = this.viewCache;
         // A null result of findViewById is stored as well, but because get then returns null it
         // is looked up again on the next call.
         cache.put(viewId, cachedView);
         return cachedView;
      } else {
         return cachedView;
      }
   }

   /**
    * Static accessor for the private reference number field.
    */
   public static final String getReferenceNumber(PaymentPlanDetailFragment fragment) {
      return fragment.referenceNumber;
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * The keys written here must match those read in onCreate.
       */
      public static PaymentPlanDetailFragment newInstance(GetLoanPaymentPlanResponse response, String refNo) {
         PaymentPlanDetailFragment fragment = new PaymentPlanDetailFragment();
         Bundle bundle = new Bundle();
         bundle.putSerializable("response", (Serializable)response);
         bundle.putString("ref", refNo);
         fragment.setArguments(bundle);
         return fragment;
      }

      /**
       * The byte value is ignored; it only lets the FACTORY field reach the private constructor.
       */
      public Factory(byte defaultConstructorMarker) {
         this();
      }
   }
}
