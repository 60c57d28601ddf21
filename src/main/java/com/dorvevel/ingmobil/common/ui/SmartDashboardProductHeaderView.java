/*
 * Header that shows a title and subtitle read from XML attributes, and an amount with its currency
 * symbol. Child views are looked up in onFinishInflate. updateAmountViews runs there and in
 * setAmount, so an amount set either before or after the lookup ends up displayed.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.Amount;

import unnamed.AmountFormatter2;

public class SmartDashboardProductHeaderView extends LinearLayout {

   private String title;
   private String subtitle;
   private Amount amount;
   private TextView amountTextView;
   private TextView currencyTextView;
   private LinearLayout container;

   public SmartDashboardProductHeaderView(Context context) {
      super(context);
      inflateLayout(context, null);
      // The framework calls onFinishInflate only after inflating from XML, so the code-only
      // constructor calls it itself to look up the children.
      onFinishInflate();
   }

   public SmartDashboardProductHeaderView(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflateLayout(context, attrs);
   }

   public SmartDashboardProductHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      inflateLayout(context, attrs);
   }

   private void inflateLayout(Context context, AttributeSet attrs) {
      LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      layoutInflater.inflate(R.layout.view_smart_dashboard_product_header, this);

      // attrs is null for views created in code, which leaves title and subtitle null so the
      // layout's own texts stay.
      if (attrs != null) {
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable
               .SmartDashboardProductHeaderView, 0, 0);
         try {
            title = a.getString(R.styleable.SmartDashboardProductHeaderView_title);
            subtitle = a.getString(R.styleable.SmartDashboardProductHeaderView_subtitle);
         }
         finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
         }
      }
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      TextView titleTextView = (TextView) findViewById(R.id.text_title);
      TextView subtitleTextView = (TextView) findViewById(R.id.text_subtitle);
      amountTextView = (TextView) findViewById(R.id.text_amount);
      currencyTextView = (TextView) findViewById(R.id.text_currency);
      container = (LinearLayout) findViewById(R.id.container);
      if (title != null) {
         titleTextView.setText(title);
      }
      if (subtitle != null) {
         subtitleTextView.setText(subtitle);
      }
      updateAmountViews();
   }

   public void setAmount(Amount amount) {
      this.amount = amount;
      updateAmountViews();
      // Redraw and relayout, since the new text can change the view's size.
      invalidate();
      requestLayout();
   }

   /**
    * Does nothing if called before onFinishInflate has looked up the container.
    */
   public final void hideContainer() {
      if (container != null) {
         container.setVisibility(View.GONE);
      }
   }

   private void updateAmountViews() {
      // A null amount leaves the previously shown value, and a null currency leaves the old
      // symbol.
      if (this.amount != null) {
         if (amountTextView != null) {
            amountTextView.setText(unnamed.AmountFormatter2.formatDecimal(amount.getValue(), 2));
         }
         if (currencyTextView != null && amount.getCurrency() != null) {
            currencyTextView.setText(amount.getCurrency().getSymbol());
         }
      }
   }
}
