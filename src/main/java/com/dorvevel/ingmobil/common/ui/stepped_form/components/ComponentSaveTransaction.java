/*
 * Wraps a SaveTransactionView as a form row whose String value follows what that view reports.
 * getView registers the component as the view's change listener, so values only flow from the view
 * to the component, and showValueOnUI has nothing to push back.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.customview.SaveTransactionView;

public class ComponentSaveTransaction extends FormComponentAdapter<String> implements SaveTransactionView.ValueChangeListener {

   public ComponentSaveTransaction(String key) {
      super(key);
   }

   @Override
   public View getView(Context context, ViewGroup parent, LayoutInflater inflater) {
      SaveTransactionView saveTransactionView = new SaveTransactionView(context);
      saveTransactionView.setValueChangeListener(this);

      return saveTransactionView;
   }

   @Override
   public void onChange(String value) {
      setValue(value);
   }

   @Override
   public void showValueOnUI() {
      // Nothing to do here
   }

}
