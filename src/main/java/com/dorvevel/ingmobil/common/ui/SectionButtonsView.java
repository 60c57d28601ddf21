/*
 * Two-button navigation bar with a previous area and a forward area that report taps to an
 * OnSectionButtonsListener. setState maps one of twelve numbered states to each area's visibility
 * and enabled flag and to whether its arrow image shows; ButtonState gives named aliases for those
 * numbers. The forward label shows either forwardText or confirmText depending on the state. The
 * setters store texts so that the next setState can apply them again. Forward taps are throttled;
 * previous taps are not.
 */
package com.dorvevel.ingmobil.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

public class SectionButtonsView extends LinearLayout {

   private LinearLayout previousContainer;
   private LinearLayout forwardContainer;
   private TextView forwardTextView;
   private TextView previousTextView;
   private OnSectionButtonsListener listener;
   /**
    * forwardText and confirmText share forwardTextView: states 1, 3, 4, 10, 11 and 12 apply
    * forwardText, states 5 to 9 apply confirmText, and state 2 touches neither.
    */
   private String forwardText;
   private String previousText;
   private String confirmText;
   private int state;
   /**
    * Time of the last forward tap that reached the listener; starting at 0 lets the first tap
    * through.
    */
   private long lastClickTime = 0;

   public SectionButtonsView(Context context) {
      super(context);
      inflateLayout(context);
   }

   public SectionButtonsView(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflateLayout(context);
   }

   public SectionButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      inflateLayout(context);
   }

   @TargetApi(21)
   public SectionButtonsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      inflateLayout(context);
   }

   private void inflateLayout(Context context) {
      // Inflated with attachToRoot false and added below with MATCH_PARENT width and WRAP_CONTENT
      // height, so these params are the ones the child gets.
      View view = LayoutInflater.from(context).inflate(R.layout.layout_section_buttons, this, false);

      previousContainer = (LinearLayout) view.findViewById(R.id.layout_previous);
      previousTextView = (TextView) view.findViewById(R.id.text_previous);
      forwardTextView = (TextView) view.findViewById(R.id.text_forward);
      // Previous taps are passed on without throttling; a tap with no listener set is dropped.
      previousContainer.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View v) {
            if (listener != null) {
               listener.onPreviousClicked();
            }
         }
      });

      forwardContainer = (LinearLayout) view.findViewById(R.id.layout_forward);
      forwardContainer.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View v) {
            // The 100 ms debounce counts from when the last accepted tap's handler returned. With
            // lastClickTime 1000, a tap at 1080 is dropped (80 is not over 100) and one at 1101
            // fires. Dropped taps do not move the timer.
            if (listener != null && (System.currentTimeMillis() - lastClickTime) > 100) {
               listener.onForwardClicked();
               lastClickTime = System.currentTimeMillis();
            }
         }
      });

      addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
            .WRAP_CONTENT));

      // Starts in state 1 with forward disabled and previous gone; the texts are still null here,
      // so no label is set.
      setState(ButtonState.STATE_1);
   }

   /**
    * Each case writes only some properties and leaves the rest as an earlier state set them. For
    * example, no case shows the previous arrow again once states 7, 9 or 10 hide it.
    * forwardTextView is made visible only in states 5 and 6, and state 2 keeps the forward enabled
    * flag. A value outside 1 to 12 is stored but changes nothing.
    */
   public final void setState(int state) {
      this.state = state;
      switch (state) {
         case ButtonState.STATE_1:
            previousContainer.setVisibility(GONE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.setEnabled(false);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(VISIBLE);
            // A null forwardText keeps whatever label is shown, which may be confirmText from an
            // earlier state.
            if (forwardText != null) {
               forwardTextView.setText(forwardText);
            }
            break;

         case ButtonState.STATE_2:
            previousContainer.setVisibility(VISIBLE);
            forwardContainer.setVisibility(GONE);
            previousContainer.setVisibility(VISIBLE);
            // Applied even when previousText is null, which clears the label.
            previousTextView.setText(previousText);
            break;

         case ButtonState.STATE_3:
            previousContainer.setVisibility(GONE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.setEnabled(true);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(VISIBLE);
            if (forwardText != null) {
               forwardTextView.setText(forwardText);
            }
            break;

         case ButtonState.STATE_4:
            previousContainer.setVisibility(VISIBLE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(VISIBLE);
            forwardContainer.setEnabled(true);
            if (forwardText != null) {
               forwardTextView.setText(forwardText);
            }
            break;

         //Confirm Button inactive. Previous and Forward container visible
         case ButtonState.STATE_5:
            previousContainer.setVisibility(VISIBLE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(VISIBLE);
            forwardContainer.setEnabled(false);
            // Both the label and its visibility change only when confirmText is set.
            if (confirmText != null) {
               forwardTextView.setText(confirmText);
               forwardTextView.setVisibility(VISIBLE);
            }
            break;

         //Continue Button is active
         case ButtonState.STATE_6:
            forwardTextView.setVisibility(VISIBLE);
            previousContainer.setVisibility(VISIBLE);
            forwardContainer.setVisibility(VISIBLE);
            // Unlike state 5, this state hides the forward arrow.
            forwardContainer.findViewById(R.id.images_forward).setVisibility(GONE);
            forwardContainer.setEnabled(true);
            if (confirmText != null) {
               forwardTextView.setText(confirmText);
            }
            break;

         //Continue Button is active
         case ButtonState.STATE_7:
            previousContainer.setVisibility(VISIBLE);
            previousContainer.findViewById(R.id.image_previous).setVisibility(GONE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(GONE);
            forwardContainer.setEnabled(true);
            if (confirmText != null) {
               forwardTextView.setText(confirmText);
            }
            break;

         case ButtonState.STATE_8:
            previousContainer.setVisibility(VISIBLE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(GONE);
            forwardContainer.setEnabled(false);
            if (confirmText != null) {
               forwardTextView.setText(confirmText);
            }
            break;

         case ButtonState.STATE_9:
            previousContainer.setVisibility(VISIBLE);
            previousContainer.findViewById(R.id.image_previous).setVisibility(GONE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(GONE);
            forwardContainer.setEnabled(false);
            if (confirmText != null) {
               forwardTextView.setText(confirmText);
            }
            break;

         //Continue Button active. No images on Previous and Forward.
         case ButtonState.STATE_10:
            previousContainer.setVisibility(VISIBLE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(GONE);
            previousContainer.findViewById(R.id.image_previous).setVisibility(GONE);
            forwardContainer.setEnabled(true);
            if (forwardText != null) {
               forwardTextView.setText(forwardText);
            }
            break;

         case ButtonState.STATE_11:
            previousContainer.setVisibility(GONE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.setEnabled(false);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(GONE);
            if (forwardText != null) {
               forwardTextView.setText(forwardText);
            }
            break;

         case ButtonState.STATE_12:
            previousContainer.setVisibility(GONE);
            forwardContainer.setVisibility(VISIBLE);
            forwardContainer.setEnabled(true);
            forwardContainer.findViewById(R.id.images_forward).setVisibility(GONE);
            if (forwardText != null) {
               forwardTextView.setText(forwardText);
            }
            break;
      }
   }

   /**
    * Writes the label at once whatever the state, so in states 5 to 9 it replaces confirmText
    * until the next setState.
    */
   public void setForwardText(String forwardText) {
      this.forwardText = forwardText;
      if (forwardTextView != null) {
         forwardTextView.setText(this.forwardText);
      }
   }

   /**
    * Same immediate write, so in states that use forwardText the confirm label shows until
    * setState runs again.
    */
   public void setConfirmText(String confirmText) {
      this.confirmText = confirmText;
      if (forwardTextView != null) {
         forwardTextView.setText(this.confirmText);
      }
   }

   public void setPreviousText(String previousText) {
      this.previousText = previousText;
      previousTextView.setText(this.previousText);
   }

   /**
    * A one-off override: any later setState that makes the previous area visible undoes it.
    */
   public final void hidePreviousContainer() {
      previousContainer.setVisibility(View.GONE);
   }

   /**
    * Likewise undone by setState calls that show images_forward, such as states 1, 3, 4 and 5.
    */
   public final void hideForwardIndicator() {
      forwardContainer.findViewById(R.id.images_forward).setVisibility(View.GONE);
   }

   public void setOnSectionButtonsListener(OnSectionButtonsListener listener) {
      this.listener = listener;
   }

   /**
    * Forward taps must pass the 100 ms throttle. A disabled container delivers no clicks, so touch
    * does not reach onForwardClicked in states 1, 5, 8, 9 and 11.
    */
   public interface OnSectionButtonsListener {

      void onPreviousClicked();

      void onForwardClicked();
   }

   /**
    * Aliases reuse the numeric states, so several names share one value (READY,
    * FORWARD_AND_PREVIOUS and PREVIOUS_AND_FORWARD are all 4), and comparisons cannot tell them
    * apart.
    */
   public static final class ButtonState {

      public static final int STATE_1 = 1; //Only Forward Button inactive

      public static final int STATE_2 = 2; //Only Previous Button active

      public static final int STATE_3 = 3; //Only Forward Button active

      public static final int STATE_4 = 4; //Previous and Forward Buttons active

      public static final int STATE_5 = 5; //Confirm Button. Previous and Forward container visible.

      public static final int STATE_6 = 6; //Continue Button is active.Previous and Forward containers visible

      public static final int STATE_7 = 7; //Continue Button is active. Hide Previous Button Image. Show Forward
      // container.

      public static final int STATE_8 = 8; //Forward Button inactive without image. Previous Container displayed.

      public static final int STATE_9 = 9; // Forward Button inactive, Previous Container visible but no image

      public static final int STATE_10 = 10; // Forward Button Active, Previous Container active but no image

      /**
       * Forward only, disabled, with no arrow.
       */
      public static final int STATE_11 = 11;

      /**
       * Forward only, enabled, with no arrow.
       */
      public static final int STATE_12 = 12;

      public static final int READY = STATE_4; // Previous and Forward Buttons active, as a request can be sent

      public static final int LOADING = STATE_8; // Forward Button inactive while a request runs

      public static final int DISABLED = STATE_1; // Only Forward Button inactive

      public static final int ENABLED = STATE_3; // Only Forward Button active

      public static final int FORWARD_DISABLED = STATE_1; // Only Forward Button inactive

      public static final int FORWARD_ENABLED = STATE_3; // Only Forward Button active

      public static final int FORWARD_ONLY = STATE_3; // Only Forward Button active

      public static final int WITH_PREVIOUS = STATE_2; // Only Previous Button active

      public static final int FORWARD_AND_PREVIOUS = STATE_4; // Previous and Forward Buttons active

      public static final int PREVIOUS_AND_FORWARD = STATE_4; // Previous and Forward Buttons active

      public static final int CONFIRM_DISABLED = STATE_5; // Confirm Button inactive, Previous visible

      public static final int CONFIRM_ENABLED = STATE_6; // Confirm Button active, Previous visible

      public static final int PREVIOUS_AND_CONFIRM = STATE_6; // Previous and Confirm Buttons active

      public static final int FAVORITE = STATE_7; // Confirm Button active, Previous without image, from favorites

   }
}
