/*
 * Offers a two-button choice stored as a Boolean: true for the left label, false for the right. If
 * a value already exists, getView restores it through applySelection; otherwise it stores true
 * without recolouring, which leaves the buttons as inflated. Each tap goes through applySelection,
 * which recolours both buttons, records the chosen label and updates the value. reset needs the
 * buttons from getView, and setVisibility only acts once getView has built the row.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

import android.support.v4.content.ContextCompat;

public class ComponentSelectButton extends FormComponentAdapter<Boolean> implements Serializable {

   private final String leftLabel;
   private final String rightLabel;
   /**
    * Label of the chosen button, returned by getSelectedButtonText; it is not transient, so it
    * survives serialization along with the value.
    */
   private String selectedText;

   private transient TextView leftButton;
   private transient TextView rightButton;
   private transient View container;

   /**
    * Defaults to left component. Press right component to change value
    *
    * @param leftTitle  Left button label
    * @param rightTitle Right button label
    */
   public ComponentSelectButton(String key, String leftTitle, String rightTitle) {
      super(key);
      this.leftLabel = leftTitle;
      this.rightLabel = rightTitle;
   }

   @Override
   public View getView(final Context context, final ViewGroup parent, LayoutInflater inflater) {

      final View view = inflater.inflate(R.layout.form_item_select_button, parent, false);
      // Kept so setVisibility can hide or show the whole row later.
      container = view;

      leftButton = view.findViewById(R.id.form_item_select_button_first_button_textView);
      rightButton = view.findViewById(R.id.form_item_select_button_second_button_textView);

      leftButton.setText(leftLabel);
      rightButton.setText(rightLabel);

      // If no value defined, default to left
      selectedText = leftLabel;
      if (getValue() != null) {
         applySelection(getValue());
      } else {
         setValue(true);
      }

      leftButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            applySelection(true);
         }
      });

      rightButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            applySelection(false);
         }
      });

      return view;
   }

   private void applySelection(boolean left) {

      // The chosen button gets the active background with the active-text colour. The other button
      // gets the passive background with the active colour as its text, so the two buttons swap
      // colours.
      leftButton.setBackgroundColor(left ? ContextCompat.getColor(getActivity(), R.color.select_button_active) : ContextCompat.getColor(getActivity(), R.color.select_button_passive));
      leftButton.setTextColor(left ? ContextCompat.getColor(getActivity(), R.color.select_button_active_text) : ContextCompat.getColor(getActivity(), R.color.select_button_active));

      rightButton.setBackgroundColor(left == false ? ContextCompat.getColor(getActivity(), R.color.select_button_active) : ContextCompat.getColor(getActivity(), R.color.select_button_passive));
      rightButton.setTextColor(left == false ? ContextCompat.getColor(getActivity(), R.color.select_button_active_text) : ContextCompat.getColor(getActivity(), R.color.select_button_active));

      selectedText = left ? leftLabel : rightLabel;

      setValue(left);
   }

   public String getSelectedButtonText() {
      return selectedText;
   }

   @Override
   public void showValueOnUI() {
      //no implementation
   }

   public void setVisibility(int visibility) {
      // Does nothing before getView has built the row.
      if (container != null) {
         container.setVisibility(visibility);
      }
   }

   /**
    * Returns to the left choice; it needs the buttons from getView, because applySelection colours
    * them directly.
    */
   public void reset() {
      applySelection(true);
   }
}
