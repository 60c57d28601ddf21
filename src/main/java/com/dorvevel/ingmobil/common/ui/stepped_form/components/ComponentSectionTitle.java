/*
 * Shows a non-interactive section heading. The title is stored as the component value at
 * construction, the background colour is applied when the view is built, and showValueOnUI copies
 * the title into the text.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

public class ComponentSectionTitle extends FormComponentAdapter<String> implements Serializable {

   private transient TextView titleView;
   /**
    * Hex colour string that getView parses with Color.parseColor, which throws
    * IllegalArgumentException if the string cannot be parsed.
    */
   private String backgroundColor = "#C3BFB6";

   public ComponentSectionTitle(String key, String title) {
      super(key);
      setValue(title);
   }

   public ComponentSectionTitle(String key, String title, String backgroundColor) {
      super(key);
      setValue(title);
      this.backgroundColor = backgroundColor;
   }


   // Passive components - no events here

   @Override
   public View getView(final Context context, final ViewGroup parent, LayoutInflater inflater) {

      View view = inflater.inflate(R.layout.form_item_section_title, parent, false);
      titleView = view.findViewById(R.id.form_item_section_title_textView);
      titleView.setBackgroundColor(Color.parseColor(backgroundColor));

      return view;
   }

   @Override
   public void showValueOnUI() {
      // Before getView has run there is no text view, so the call does nothing.
      if (titleView != null) {
         titleView.setText(getValue());
      }
   }

}
