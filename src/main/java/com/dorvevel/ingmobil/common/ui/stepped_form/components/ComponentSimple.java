/*
 * Displays a read-only label and value side by side. Constructors set the label text (the key
 * field, separate from the component key given to super), the value and optional styling. Most of
 * them pass the shared tag "simple" as the component key; only the uniqueId overloads give a
 * distinct one. getView applies the background, text size, colour and content description once.
 * showValueOnUI, changeValue and setKey write to the views already built, so getView must have run
 * first.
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

public class ComponentSimple extends FormComponentAdapter<String> implements Serializable {

   public static final String COMPONENT_SIMPLE_TAG = "simple";

   private transient TextView labelView;
   private transient TextView valueView;
   private String key;
   private String approvalResourceTr;
   private String approvalResourceEn;
   /**
    * Zero keeps the layout's text size for the value.
    */
   private float textSize = 0;
   /**
    * Zero unless the first constructor supplied it; here it is only returned by its getter.
    */
   private int keyStringResourceId;
   private int backgroundColorRes = R.color.form_row_background;
   private String contentDescription;
   /**
    * Colour resource id for both texts; -1 keeps the layout colours.
    */
   private int textColorRes = -1;

   public ComponentSimple(int keyStringResourceId, String key, String value) {
      super(COMPONENT_SIMPLE_TAG);
      this.keyStringResourceId = keyStringResourceId;
      this.key = key;
      setValue(value);
   }

   public ComponentSimple(String key, String value) {
      super(COMPONENT_SIMPLE_TAG);
      this.key = key;
      setValue(value);
   }

   public ComponentSimple(String key, String value, int backgroundColorRes) {
      super(COMPONENT_SIMPLE_TAG);
      this.key = key;
      setValue(value);
      this.backgroundColorRes = backgroundColorRes;
   }

   public ComponentSimple(String key, String value, int backgroundColorRes, float textSize) {
      super(COMPONENT_SIMPLE_TAG);
      this.key = key;
      setValue(value);
      this.backgroundColorRes = backgroundColorRes;
      this.textSize = textSize;
   }

   public ComponentSimple(String key, String value, int backgroundColorRes, String uniqueId) {
      super(uniqueId);
      this.key = key;
      setValue(value);
      this.backgroundColorRes = backgroundColorRes;
   }

   public ComponentSimple(String uniqueId, String key, String value) {
      super(uniqueId);
      this.key = key;
      setValue(value);
   }

   /**
    * The two approval strings are only kept for their getters; nothing in this class displays
    * them.
    */
   public ComponentSimple(String approvalResourceTr, String approvalResourceEn, String key, String value) {
      super(COMPONENT_SIMPLE_TAG);
      this.approvalResourceTr = approvalResourceTr;
      this.approvalResourceEn = approvalResourceEn;
      this.key = key;
      setValue(value);

   }


   // Passive components - no events here

   @Override
   public View getView(final Context context, final ViewGroup parent, LayoutInflater inflater) {

      View view = inflater.inflate(R.layout.form_item_simple, parent, false);
      labelView = view.findViewById(R.id.form_item_simple_left_value_textView);
      valueView = view.findViewById(R.id.form_item_simple_right_value_textView);

      // backgroundColorRes is a colour resource id, resolved against the given context.
      view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
      labelView = view.findViewById(R.id.form_item_simple_left_value_textView);
      valueView = view.findViewById(R.id.form_item_simple_right_value_textView);

      if (textSize != 0) {
         valueView.setTextSize(textSize);
      }

      labelView.setText(key);
      // Applies a description that was set before the view existed; setContentDescription handles
      // later changes.
      labelView.setContentDescription(contentDescription);
      valueView.setText(getValue());

      if (textColorRes != -1) {
         // Text colour is resolved through getActivity rather than through the context passed in.
         labelView.setTextColor(ContextCompat.getColor(getActivity(), textColorRes));
         valueView.setTextColor(ContextCompat.getColor(getActivity(), textColorRes));
      }

      return view;
   }

   @Override
   public void showValueOnUI() {
      valueView.setText(getValue());
   }

   @Override
   public void setContentDescription(String description) {
      // The description is kept so that a view built later picks it up in getView.
      super.setContentDescription(description);
      contentDescription = description;
      if (labelView != null) {
         labelView.setContentDescription(contentDescription);
      }
   }

   /**
    * Updates the value and the displayed text together; needs the value view from getView.
    */
   public void changeValue(String value) {
      setValue(value);
      valueView.setText(value);
   }

   public int getKeyStringResourceId() {
      return keyStringResourceId;
   }

   public String getKey() {
      return key;
   }

   public String getComponentValue() {
      return getValue();
   }

   public String getApprovalResourceTr() {
      return approvalResourceTr;
   }

   public String getApprovalResourceEn() {
      return approvalResourceEn;
   }

   public void setKey(String key) {
      this.key = key;
      // Needs the label view from getView, unlike the constructors that set the key.
      labelView.setText(this.key);
   }

   /**
    * Takes a colour resource id, not a colour value, and only affects a view built after this
    * call.
    */
   public void setTextColor(int textColor) {
      this.textColorRes = textColor;
   }
}
