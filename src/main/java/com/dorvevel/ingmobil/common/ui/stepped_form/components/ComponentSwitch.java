/*
 * A labelled on/off toggle that holds a Boolean value. getView applies the initial state, copies
 * the toggle's state into the value and shows it. Each click flips the toggle and copies its new
 * state back.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;

import java.io.Serializable;

public class ComponentSwitch extends FormComponentAdapter<Boolean> implements View.OnClickListener, Serializable {

   private boolean initialChecked;
   private String label;
   private transient IngToggleButton toggle;

   public ComponentSwitch(String uniqueId, String label, boolean initialChecked) {
      super(uniqueId);
      this.initialChecked = initialChecked;
      this.label = label;
   }


   @Override
   public View getView(final Context context, final ViewGroup parent, LayoutInflater inflater) {

      final View view = inflater.inflate(R.layout.form_item_switch, parent, false);

      TextView labelView = view.findViewById(R.id.form_item_switch_label_textView);
      labelView.setText(label);

      toggle = view.findViewById(R.id.form_item_switch_toggleButton);
      toggle.setOnClickListener(this);
      toggle.setChecked(initialChecked);

      // The value is set here so that showValueOnUI below never unboxes a null Boolean on the
      // first build.
      setValue(toggle.getIsChecked());

      showValueOnUI();
      return view;
   }

   @Override
   public void showValueOnUI() {
      // Needs the toggle from getView and a non-null value.
      toggle.applyChecked(getValue(), true);
   }

   @Override
   public void onClick(View v) {
      // The component is the toggle's click listener, so it flips the toggle itself before reading
      // the new state.
      toggle.toggle();
      setValue(toggle.getIsChecked());
   }
}
