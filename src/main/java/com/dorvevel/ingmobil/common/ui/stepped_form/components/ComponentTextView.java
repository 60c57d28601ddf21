/*
 * Renders a configurable line of text with optional left and right icons. Most setters only record
 * settings in fields that getView applies once when it builds the row, so they must be called
 * before the view exists. setText, setTextVisibility, setUnderline and setMultiColor also act on a
 * view already built. showValueOnUI redraws the text and icons. Clicks are forwarded to an
 * optional LinkClickHandler, and onActivityResult hands a returned fund index to the component
 * scope.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

import unnamed.ImageDisplayManager;
import unnamed.AmountFormatter2;
import android.support.v4.content.ContextCompat;

public class ComponentTextView extends FormComponentAdapter <String> implements View.OnClickListener, Serializable {

   private transient TextView textView;
   private transient ImageView leftIconView;
   private transient ImageView rightIconView;
   private transient LinkClickHandler linkClickHandler;
   /**
    * An empty URL means no remote icon; a non-zero leftIconRes takes precedence over it.
    */
   private String leftIconUrl = "";
   private String rightIconUrl = "";
   /**
    * Zero means no drawable resource; a drawable icon also adds vertical padding through
    * adjustIconPadding, while a URL icon does not.
    */
   private int leftIconRes;
   private int rightIconRes;
   /**
    * Icon sizes are only applied when both width and height are positive, after passing through
    * AmountFormatter2.dpToPx.
    */
   private int leftIconWidth;
   private int leftIconHeight;
   private int rightIconWidth;
   private int rightIconHeight;
   /**
    * Passed to TextView.setTextSize(float), which reads it in sp.
    */
   private float textSize = 15;
   private int textColorRes = R.color.form_text;
   /**
    * A string resource id whose text is set as the text view's tag; it is not applied as a
    * typeface here.
    */
   private int textTypeface = R.string.form_text_typeface;
   private boolean clickable = false;
   private boolean underlined;
   /**
    * A positive colour resource enables a foreground colour span from index multiColorStart up to,
    * but excluding, multiColorEnd.
    */
   private int multiColorRes;
   private int multiColorStart;
   private int multiColorEnd;
   private boolean verticalPadding;
   private boolean centerVertically;
   private int backgroundColorRes = android.R.color.transparent;
   private boolean centeredText = false;

   public ComponentTextView(String defaultText) {
      super("textView");
      setValue(defaultText);
   }

   public ComponentTextView(String defaultText, float textSize, int typeface, int textColorRes) {
      super("textView");
      setValue(defaultText);
      this.textSize = textSize;
      this.textTypeface = typeface;
      this.textColorRes = textColorRes;
   }

   public ComponentTextView(String uniqueId, String defaultText) {
      super(uniqueId);
      setValue(defaultText);
   }

   public ComponentTextView(String uniqueId, String defaultText, boolean isCentered, float textSize) {
      super(uniqueId);
      setValue(defaultText);
      centeredText = isCentered;
      this.textSize = textSize;
   }

   public ComponentTextView(String uniqueId, String defaultText, boolean isCentered, float textSize, int typeface) {
      super(uniqueId);
      setValue(defaultText);
      this.textTypeface = typeface;
      centeredText = isCentered;
      this.textSize = textSize;
   }

   @Override
   public View getView(final Context context, final ViewGroup parent, LayoutInflater inflater) {

      final View view = inflater.inflate(R.layout.form_item_text_view, parent, false);

      textView = view.findViewById(R.id.form_item_text_view_textView);
      view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));

      setValue(getValue());
      // Span state is re-applied to the new text view. If both underline and a colour span are
      // set, the colour call runs last and its text replaces the underlined text here, whereas
      // showValueOnUI gives the underline precedence.
      setUnderline(underlined);
      if (multiColorRes > 0) {
         setMultiColor(multiColorRes, multiColorStart, multiColorEnd);
      }
      textView.setTextSize(textSize);
      textView.setTextColor(ContextCompat.getColor(getActivity(), textColorRes));
      textView.setTag(getContext().getString(textTypeface));
      textView.setClickable(clickable);
      // The listener is always attached, but it only forwards taps when a LinkClickHandler has
      // been set.
      textView.setOnClickListener(this);

      leftIconView = view.findViewById(R.id.leftIconImageView);
      rightIconView = view.findViewById(R.id.rightIconImageView);

      if (centeredText) {
         // Centred text takes the full width so that the gravity can centre it across the row.
         textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         textView.setGravity(Gravity.CENTER);
      }

      if (verticalPadding) {
         // Top and bottom padding become 80% of the left padding, truncated; a left padding of 20
         // px gives 16 px top and bottom.
         int paddingOffset = (int) (view.getPaddingLeft() * 0.8);
         view.setPadding(view.getPaddingLeft(), paddingOffset, view.getPaddingRight(), paddingOffset);
      }

      // The cast requires the inflated root to be a LinearLayout.
      if (centerVertically) {
         ((LinearLayout) view).setGravity(Gravity.CENTER_VERTICAL);
      }
      return view;
   }

   @Override
   public void showValueOnUI() {

      // Only one styling applies, and the underline wins over the colour span; both span paths
      // need a non-null value.
      if (underlined) {
         SpannableString spanString = new SpannableString(getValue());
         spanString.setSpan(new UnderlineSpan(), 0, getValue().length(), 0);
         textView.setText(spanString);
      } else if (multiColorRes > 0) {
         SpannableString spanString = new SpannableString(getValue());
         // setSpan throws IndexOutOfBoundsException if the stored range falls outside the current
         // text, for example an end of 10 on a 6-character value.
         spanString.setSpan(new ForegroundColorSpan(this.getContext().getResources().getColor(multiColorRes)), multiColorStart, multiColorEnd, 0);
         textView.setText(spanString);
      } else {
         textView.setText(getValue());
      }

      // A drawable resource is used before a URL. This method only ever makes an icon visible, so
      // clearing the settings does not hide an icon already shown.
      if (leftIconRes != 0) {
         leftIconView.setImageResource(leftIconRes);
         leftIconView.setVisibility(View.VISIBLE);
         if (leftIconWidth > 0 && leftIconHeight > 0) {
            final ViewGroup.LayoutParams lp = leftIconView.getLayoutParams();
            lp.width = AmountFormatter2.dpToPx(leftIconWidth);
            lp.height = AmountFormatter2.dpToPx(leftIconHeight);
         }
         adjustIconPadding();
      } else if (!leftIconUrl.isEmpty()) {
         loadImage(leftIconUrl, leftIconView);
         leftIconView.setVisibility(View.VISIBLE);
         if (leftIconWidth > 0 && leftIconHeight > 0) {
            final ViewGroup.LayoutParams lp = leftIconView.getLayoutParams();
            lp.width = AmountFormatter2.dpToPx(leftIconWidth);
            lp.height = AmountFormatter2.dpToPx(leftIconHeight);
         }
      }

      // The right icon follows the same rules as the left one.
      if (rightIconRes != 0) {
         rightIconView.setImageResource(rightIconRes);
         rightIconView.setVisibility(View.VISIBLE);
         if (rightIconWidth > 0 && rightIconHeight > 0) {
            final ViewGroup.LayoutParams lp = rightIconView.getLayoutParams();
            lp.width = AmountFormatter2.dpToPx(rightIconWidth);
            lp.height = AmountFormatter2.dpToPx(rightIconHeight);
         }
         adjustIconPadding();
      } else if (!rightIconUrl.isEmpty()) {
         loadImage(rightIconUrl, rightIconView);
         rightIconView.setVisibility(View.VISIBLE);
         if (rightIconWidth > 0 && rightIconHeight > 0) {
            final ViewGroup.LayoutParams lp = rightIconView.getLayoutParams();
            lp.width = AmountFormatter2.dpToPx(rightIconWidth);
            lp.height = AmountFormatter2.dpToPx(rightIconHeight);
         }
      }
   }

   private static void loadImage(String url, ImageView target) {
      // No callback is passed, so load completion is not observed here.
      ImageDisplayManager.getInstance().loadWithCallback(url, target, null);
   }

   public void setTextSize(float textSize) {
      this.textSize = textSize;
   }

   public void setTextVisibility(boolean visible) {
      // Needs the text view from getView.
      textView.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   /**
    * Takes a colour resource id, applied only in the next getView.
    */
   public void setTextColor(int textColorRes) {
      this.textColorRes = textColorRes;
   }

   public void setTextTypeFace(int textTypeface) {
      this.textTypeface = textTypeface;
   }

   public void setLeftIconRes(int leftIconRes) {
      this.leftIconRes = leftIconRes;
   }

   public void setRightIconRes(int rightIconRes) {
      this.rightIconRes = rightIconRes;
   }

   public void setLeftIconUrl(String leftIconUrl) {
      this.leftIconUrl = leftIconUrl;
   }

   public void setRightIconUrl(String rightIconUrl) {
      this.rightIconUrl = rightIconUrl;
   }

   public void setLeftIconSize(int width, int height) {
      this.leftIconWidth = width;
      this.leftIconHeight = height;
   }

   public void setRightIconSize(int width, int height) {
      this.rightIconWidth = width;
      this.rightIconHeight = height;
   }

   public void setClickable(boolean clickable) {
      this.clickable = clickable;
   }

   public void setLinkClickListener(LinkClickHandler onClickListener) {
      this.linkClickHandler = onClickListener;
   }

   @Override
   public void onClick(View v) {
      if (linkClickHandler != null) {
         linkClickHandler.onClick(this);
      }
   }

   public void setHasVerticalPadding(boolean verticalPadding) {
      this.verticalPadding = verticalPadding;
   }

   public void setCenterVertically(boolean centerVertically) {
      this.centerVertically = centerVertically;
   }

   public int getBackgroundColor() {
      return this.backgroundColorRes;
   }

   public void setBackgroundColor(int backgroundColorRes) {
      this.backgroundColorRes = backgroundColorRes;
   }

   public void setUnderline (boolean isUnderlined) {
      SpannableString spanString = new SpannableString(getValue());
      // Passing false clears the flag and, once a view exists, replaces the text with an unstyled
      // copy of the value.
      if (isUnderlined) {
         spanString.setSpan(new UnderlineSpan(), 0, getValue().length(), 0);
         underlined = true;
      } else {
         underlined = false;
      }
      if (textView != null) {
         textView.setText(spanString);
      }
   }

   public void setMultiColor (int colorRes, int colorStart, int colorEnd) {
      // Needs a non-null value and a context from getContext even before the view is built; the
      // range is kept so that getView and showValueOnUI can re-apply it.
      SpannableString spanString = new SpannableString(getValue());
      spanString.setSpan(new ForegroundColorSpan(this.getContext().getResources().getColor(colorRes)), colorStart, colorEnd, 0);

      multiColorRes = colorRes;
      multiColorStart = colorStart;
      multiColorEnd = colorEnd;
      if (textView != null) {
         textView.setText(spanString);
      }
   }

   public void setText(String text) {
      // Unlike the other text setters, this one needs the view from getView to exist.
      textView.setText(text);
      setValue(text);
   }

   /**
    * Only changes the displayed text; the component value keeps its previous string.
    */
   public void setText(SpannableString spanString) {
      if (textView != null) {
         textView.setText(spanString);
      }
   }

   public LinkClickHandler getClickListener() {
      return linkClickHandler;
   }

   /**
    * Callback for taps on the text; it receives the tapped component.
    */
   public interface LinkClickHandler {
      void onClick(ComponentTextView component);
   }

   private void adjustIconPadding() {
      // Pads the parent of the left icon by dpToPx(16.0) at top and bottom, even when called for
      // the right icon; that parent must be a LinearLayout.
      LinearLayout layout = (LinearLayout)leftIconView.getParent();
      layout.setPadding(layout.getPaddingLeft(), AmountFormatter2.dpToPx(16.0), layout.getPaddingRight(), AmountFormatter2.dpToPx(16.0));
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (data == null) {
         return;
      }

      switch (requestCode) {
         // Request code 12345 carries a fund index under "PARAM_FUND_INDEX"; other request codes
         // are ignored.
         case 12345:
            if (!data.hasExtra("PARAM_FUND_INDEX")) {
               return;
            }

            Bundle fundBundle = data.getExtras();
            Object indexRaw =  fundBundle.get("PARAM_FUND_INDEX");
            // The index is forwarded untyped to the component scope under
            // "PARAM_FUND_DETAIL_LIST".
            getComponentScope().update("PARAM_FUND_DETAIL_LIST", indexRaw);
            break;

      }
   }
}
