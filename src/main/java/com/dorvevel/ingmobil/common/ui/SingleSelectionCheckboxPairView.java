/*
 * Pair of accept and cancel checkboxes that act as a single choice which can also be cleared. A
 * tap on either container toggles that side, unchecks the other and reports the new SelectionState
 * to the listener. setState sets the same state and checks from code without notifying.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;

public class SingleSelectionCheckboxPairView extends LinearLayout implements View.OnClickListener {

   /**
    * Kept alongside the two checkbox checks; tap handling assumes the two agree.
    */
   private SelectionState state = SelectionState.NONE;
   private CheckBox acceptCheckBox;
   private CheckBox cancelCheckBox;
   private RelativeLayout acceptContainer;
   private RelativeLayout cancelContainer;
   private OnStateChangeListener stateChangeListener;

   public SingleSelectionCheckboxPairView(Context context) {
      super(context);
      inflateLayout(context);
   }

   public SingleSelectionCheckboxPairView(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflateLayout(context);
   }

   public SingleSelectionCheckboxPairView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      inflateLayout(context);
   }

   public SingleSelectionCheckboxPairView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      inflateLayout(context);
   }

   /**
    * Children are attached to this view and looked up here, so the fields are set whether this view
    * comes from XML or is created in code.
    */
   private void inflateLayout(Context context) {
      LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      layoutInflater.inflate(R.layout.view_single_selection_checkbox_pair, this);

      acceptCheckBox = (CheckBox) findViewById(R.id.check_box_accept);
      cancelCheckBox = (CheckBox) findViewById(R.id.check_box_cancel);
      acceptContainer = (RelativeLayout) findViewById(R.id.container_check_box_accept);
      cancelContainer = (RelativeLayout) findViewById(R.id.container_check_box_cancel);

      acceptContainer.setOnClickListener(this);
      cancelContainer.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.container_check_box_accept:
            // A tap on accept moves ACCEPT to NONE, and NONE or CANCEL to ACCEPT. The box is
            // flipped from its own checked value, not from state, so the two stay in step only if
            // they agreed before. For example, from CANCEL, accept becomes checked and cancel is
            // cleared.
            state = state.equals(SelectionState.ACCEPT) ? SelectionState.NONE : SelectionState.ACCEPT;
            acceptCheckBox.setChecked(!acceptCheckBox.isChecked());
            cancelCheckBox.setChecked(false);
            break;

         case R.id.container_check_box_cancel:
            state = state.equals(SelectionState.CANCEL) ? SelectionState.NONE : SelectionState.CANCEL;
            cancelCheckBox.setChecked(!cancelCheckBox.isChecked());
            acceptCheckBox.setChecked(false);
            break;
      }
      // Fires after every tap on either container, including taps that clear the choice to NONE.
      if (stateChangeListener != null) {
         stateChangeListener.onStateChanged(getState());
      }
   }

   public SelectionState getState() {
      return state;
   }

   public void setState(SelectionState selectionState) {
      // Switching on a null selectionState throws NullPointerException. Unlike onClick, this
      // method calls no listener.
      switch (selectionState) {
         case NONE:
            state = SelectionState.NONE;
            acceptCheckBox.setChecked(false);
            cancelCheckBox.setChecked(false);
            break;
         case ACCEPT:
            state = SelectionState.ACCEPT;
            acceptCheckBox.setChecked(true);
            cancelCheckBox.setChecked(false);
            break;
         case CANCEL:
            state = SelectionState.CANCEL;
            cancelCheckBox.setChecked(true);
            acceptCheckBox.setChecked(false);
            break;
      }
   }

   /**
    * Holds one listener; a later call replaces it, and null stops notifications.
    */
   public void setChecboxParStateChangeListener(OnStateChangeListener stateChangeListener) {
      this.stateChangeListener = stateChangeListener;
   }

   public void setAcceptButtonVisibility(boolean isVisible) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancelContainer.getLayoutParams();
      // With accept hidden, the cancel container's weight becomes 2 instead of 1 so it grows.
      // Hiding accept does not change state, which may remain ACCEPT.
      params.weight = isVisible ? 1 : 2;
      cancelContainer.setLayoutParams(params);
      acceptContainer.setVisibility(isVisible ? VISIBLE : GONE);
   }

   public enum SelectionState {
      NONE, ACCEPT, CANCEL
   }

   public interface OnStateChangeListener {

      void onStateChanged(SelectionState state);
   }
}
