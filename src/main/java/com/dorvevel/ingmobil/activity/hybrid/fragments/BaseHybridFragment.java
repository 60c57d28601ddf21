/*
 * Base fragment for hybrid screens that validates form fields, guides the user to the first
 * failing field and forwards Adobe tracking to the host activity. checkForm walks a SortedMap of
 * Validation entries in key order and records the first failure in mValidationMessage and tempView
 * for subclasses to use. validationAnimation shows one alert dialog at a time. Pressing its button
 * scrolls the field's grandparent into view through computeScroll, flashes that grandparent's
 * background and then focuses the field. Tracking reaches HybridActivity only when that activity
 * hosts the fragment, and each subclass supplies its needed fields through getNeededFields.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.ClientValidator;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject;
import com.dorvevel.ingmobil.activity.hybrid.OnHybridActionListener;
import com.dorvevel.ingmobil.activity.hybrid.Validation;
import com.dorvevel.ingmobil.customview.AmountView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import unnamed.AdobeTracker;
import unnamed.AnimationInterpolator;
import unnamed.BaseFragment;
import android.support.v4.content.ContextCompat;

/**
 * Hybridde kullanılacak fragmentların abstract sınıfı. Bu sınıfa bütün fragmentlar extend etmelidir.
 */

public abstract class BaseHybridFragment extends BaseFragment implements ClientValidator {

    /**
     * Message and view of the first failing validation from the latest checkForm run; a run that
     * passes leaves the earlier values in place.
     */
    protected String mValidationMessage;
    protected View tempView;
    protected String mParentHint;

    private OnHybridActionListener hybridActionListener;

    public OnHybridActionListener getOnHybridActionListener() {
        return hybridActionListener;
    }

    public void setOnHybridActionListener(OnHybridActionListener hybridActionListener) {
        this.hybridActionListener = hybridActionListener;
    }

    /**
     * Checks entries in ascending key order and stops at the first failure. The result reflects
     * the last entry that matched a branch, so an empty map or one holding only nulls returns
     * false. Example: a filled EditText under key 1 and an unchecked CheckBox under key 2 set the
     * result to true, then false, and leave the CheckBox's message and view behind.
     */
    protected boolean checkForm(SortedMap<Integer, Validation> listViews) {
        // Stays false unless at least one validation passes
        boolean isValidated = false;
        for (Validation validation : listViews.values()) {
            if (validation == null) {
                continue;
            }
            // EditText and CheckBox are both TextView subclasses, so they must be tested before
            // the TextView branch; otherwise a CheckBox would be judged by empty text instead of
            // by its checked state.
            if (validation.getView() instanceof EditText) {
                EditText editText = (EditText) validation.getView();
                if (editText.getText().toString().isEmpty()) {
                    isValidated = false;
                    mValidationMessage = validation.getValidationMessage();
                    tempView = validation.getView();
                    break;
                }
                isValidated = true;
                // Check for checkbox
            } else if (validation.getView() instanceof CheckBox) {
                CheckBox check = (CheckBox) validation.getView();
                if (!check.isChecked()) {
                    isValidated = false;
                    mValidationMessage = validation.getValidationMessage();
                    tempView = validation.getView();
                    break;
                }
                isValidated = true;
                // Check for TextView
            } else if (validation.getView() instanceof TextView) {
                TextView textView = (TextView) validation.getView();
                if (textView.getText().toString().isEmpty()) {
                    isValidated = false;
                    mValidationMessage = validation.getValidationMessage();
                    tempView = validation.getView();
                    break;
                }
                isValidated = true;
            } else if (validation.getView() instanceof AmountView) {
                AmountView ammountView = (AmountView) validation.getView();
                // An amount fails when its text is "," or "0,0", or when its numeric value is zero
                // or negative.
                if (ammountView.getAmountString().equals(",") || ammountView.getAmountString().equals("0,0")) {
                    isValidated = false;
                    mValidationMessage = validation.getValidationMessage();
                    tempView = validation.getView();
                    break;
                } else if (ammountView.getAmount() <= 0) {
                    isValidated = false;
                    mValidationMessage = validation.getValidationMessage();
                    tempView = validation.getView();
                    break;
                }
                isValidated = true;
                // Check for multiple checkbox at least one selectedCheckBox
            } else if (validation.getViews() != null) {
                if (validation.getViews() instanceof CheckBox[]) {
                    isValidated = false;
                    CheckBox[] checkBoxes = (CheckBox[]) validation.getViews();
                    for (CheckBox checkBox : checkBoxes) {
                        if (checkBox.isChecked()) {
                            isValidated = true;
                        }
                    }
                    if (!isValidated) {
                        mValidationMessage = validation.getValidationMessage();
                        tempView = validation.getView();
                        break;
                    }
                }
            }
        }
        return isValidated;
    }

    /**
     * Non-null while a validation dialog is open; the dismiss listener resets it so a later call
     * can build a new dialog.
     */
    private AlertDialog alertDialog;

    @SuppressLint("ObjectAnimatorBinding")
    public void validationAnimation(Validation fieldValidation, View anchorView, ScrollView scrollView) {

        // Calls made while a dialog is open are ignored, so only the first message is shown.
        if (this.alertDialog == null) {
            this.alertDialog = createAlertDialog(getString(R.string.attention), fieldValidation.getValidationMessage(), getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (anchorView != null) {
                                // The field's grandparent is both scrolled into view and animated,
                                // so it must exist and be a ViewGroup or this cast fails.
                                computeScroll((ViewGroup) anchorView.getParent().getParent(), scrollView);

                                // Fades the grandparent's background from white to orange over
                                // 2000 ms; focus moves to the field only when the animation ends.
                                ObjectAnimator colorAnim = ObjectAnimator.ofObject(anchorView.getParent().getParent(), "backgroundColor", new ArgbEvaluator(), ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.ing_orange));
                                colorAnim.setDuration(2000);

                                colorAnim.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        anchorView.setFocusableInTouchMode(true);
                                        anchorView.requestFocus();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {
                                    }
                                });

                                colorAnim.setInterpolator(new AnimationInterpolator());
                                colorAnim.start();
                            }
                        }
                    }, true);
            this.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    alertDialog = null;
                }
            });
            this.alertDialog.show();
        }
    }

    /**
     * Compares the view's screen position with the scroll view's position in the window and its
     * drawing rect. It scrolls only when the view's top is above the scroll view's top, or when
     * its computed bottom is past the visible bottom, subtracting 50 pixels from the target in
     * both cases.
     */
    protected void computeScroll(View editText, ScrollView scrollViewParent) {
        Rect offSetViewBounds = new Rect();
        Rect offSetViewBounds2 = new Rect();
        int[] absPos = {0, 0};
        int[] absPos2 = {0, 0};
        editText.getHitRect(offSetViewBounds);
        scrollViewParent.getDrawingRect(offSetViewBounds2);
        editText.getLocationOnScreen(absPos);
        scrollViewParent.getLocationInWindow(absPos2);
        int nYCursorOfEditText = absPos[1] + offSetViewBounds.bottom;
        int nYCursorOfEditText_minTop = absPos[1];
        int nYParentWindowHeight_maxBottom = offSetViewBounds2.bottom + absPos2[1];
        int nYCurrentPositionOfScroller = scrollViewParent.getScrollY();
        // Example: with the scroll view top at 100, scrollY 300 and the view top at 60, the target
        // is 300 - 100 + 60 - 50 = 210. When the bottom term is 1200 and the view bottom is 1000,
        // the check gives 1200 - 300 - 1000 = -100, so the target is 300 + 100 - 50 = 350.
        if (nYCursorOfEditText_minTop < absPos2[1]) {
            //scroll up
            scrollViewParent.smoothScrollTo(0, nYCurrentPositionOfScroller - absPos2[1] + nYCursorOfEditText_minTop - 50);
        } else if (nYParentWindowHeight_maxBottom - nYCurrentPositionOfScroller - nYCursorOfEditText < 0) {
            //scroll down
            scrollViewParent.smoothScrollTo(0, nYCurrentPositionOfScroller + (-1) * (nYParentWindowHeight_maxBottom - (nYCurrentPositionOfScroller) - nYCursorOfEditText) - 50);
        }
    }

    /**
     * Empty default for the ClientValidator callback.
     */
    @Override
    public void onValidate(String message, String validationType) {
    }

    @Override
    public void trackAdobeState(String state) {
        // Delegates with no properties and TrackingType.All.
        trackAdobeState(state, null, AdobeTracker.TrackingType.All);
    }

    @Override
    public void trackAdobeState(String state, Map<String, Object> prop) {
        // Tracking is dropped when the fragment is not attached to a HybridActivity, including
        // when getActivity returns null.
        if (getActivity() instanceof HybridActivity) {
            ((HybridActivity) getActivity()).trackAdobeState(state, prop);
        }
    }

    /**
     * Adds loan_type "kredimsonsuz" only when the flag is set and otherwise sends no properties;
     * the cast on the null map selects the two-argument overload.
     */
    public void trackHybridAdobeState(String id, boolean isKredimSonsuz) {
        Map<String, Object> prop = new HashMap<>();
        if (isKredimSonsuz) {
            prop.put("loan_type","kredimsonsuz");
            trackAdobeState(id, prop);
        }else
            trackAdobeState(id, (Map<String, Object>)null);
    }

    /**
     * Each concrete screen returns the fields it needs.
     */
    public abstract List<InvokerObject> getNeededFields();


    /** The fragment's view (the support library of the build has no requireView). */
    public View requireView() {
        // Only forwards getView, so it returns null before the view is created or after it is
        // destroyed, instead of throwing.
        return getView();
    }
}
