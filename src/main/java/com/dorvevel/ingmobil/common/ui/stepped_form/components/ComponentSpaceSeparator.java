/*
 * Adds blank vertical space to a form. getView gives the row a fixed height in dp, converted to
 * pixels. If setFillRemainingSpace(true) was called first, it instead gives the row zero height
 * with weight 1, so it takes the parent's leftover space.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import java.io.Serializable;

public class ComponentSpaceSeparator extends FormComponentAdapter implements Serializable {

   private final float heightDp;
   private transient View separatorView;
   private boolean fillRemainingSpace = false;

   public ComponentSpaceSeparator() {
      super("separator");
      // The default height is 12 dp.
      this.heightDp = 12;
   }

   public ComponentSpaceSeparator(float heightDp) {
      super("separator");
      this.heightDp = heightDp;
   }

   public ComponentSpaceSeparator(String uniqueId) {
      super(uniqueId);
      this.heightDp = 12;
   }

   public ComponentSpaceSeparator(String uniqueId, float heightDp) {
      super(uniqueId);
      this.heightDp = heightDp;
   }

   // Passive components - no events here
   @Override
   public View getView(final Context context, final ViewGroup parent, LayoutInflater inflater) {

      View view = inflater.inflate(R.layout.form_item_space_separator, parent, false);
      separatorView = view;
      if (!fillRemainingSpace) {
         // applyDimension scales by display density and the int cast truncates; for example, 12 dp
         // gives 24 px at density 2.0 and 18 px at density 1.5.
         view.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getActivity().getResources().getDisplayMetrics());
      } else {
         // The weight only takes effect when the parent is a LinearLayout that shares out spare
         // height.
         view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
      }

      return view;
   }

   @Override
   public void showValueOnUI() {
   }

   public void setVisibility(int visibility) {
      // Does nothing before the view has been built.
      if (separatorView != null) {
         separatorView.setVisibility(visibility);
      }
   }

   public void setFillRemainingSpace(boolean fill) {
      fillRemainingSpace = fill;
   }
}
