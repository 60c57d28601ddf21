/*
 * Shows a StringPair as a label-and-value row, reusing the simple row layout: the first string
 * goes to the left text, the second to the right. The value must be set before getView for it to
 * appear when the row is built; showValueOnUI can refresh it later.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.StringPair;

import java.io.Serializable;

public class ComponentSimpleWithValue extends FormComponentAdapter <StringPair> implements Serializable {

   public static final String COMPONENT_SIMPLE_TAG = "simple";

   private transient TextView labelView;
   private transient TextView valueView;

   public ComponentSimpleWithValue(String uniqueId) {
      super(uniqueId);
   }

   @Override
   public View getView(final Context context, final ViewGroup parent, LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.form_item_simple, parent, false);

      labelView = view.findViewById(R.id.form_item_simple_left_value_textView);
      valueView = view.findViewById(R.id.form_item_simple_right_value_textView);

      showValueOnUI();
      return view;
   }

   @Override
   public void showValueOnUI() {
      // A null pair leaves whatever text the layout holds.
      if (getValue()!=null) {
         labelView.setText(getValue().getFirst());
         valueView.setText(getValue().getSecond());
      }
   }
}
