/*
 * Builds a card-number entry row of three digit fields holding 4, 2 and 4 digits, with six fixed
 * mask images between the second and third field and a row of placeholder icons under each field
 * that hide as digits are typed. Each field's max length is one more than its digit count; a
 * per-field TextWatcher pushes that extra digit into the next field, and after a deletion it pulls
 * digits back from the next field so the typed digits stay packed to the left. Focus and key
 * listeners share flags with the watchers to steer focus between fields and to treat two DEL
 * presses within 70 ms as clearing a whole group. A MaskedCardInputListener hears every change and
 * hears when ten digits are present, and getText joins the fields' digits.
 */
package com.dorvevel.ingmobil.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;
import java.util.ArrayList;

import unnamed.MaskedCardInputListener;
import unnamed.AmountFormatter2;

public class MaskedCardView extends RelativeLayout {

    /**
     * Positions 6 through 11 of the 16-position number are drawn as fixed mask images instead of
     * editable digits.
     */
    private final int iconStart = 6;
    private final int iconEnd = 11;
    /**
     * Pixel margins read from dimension resources in buildViews; the wide one follows the end of a
     * four-position group, the narrow one the other mask positions.
     */
    int groupMarginWide;
    int groupMarginNarrow;
    private final String tag = "MaskedCardView";
    LinearLayout editRow, iconRow;
    private MaskedCardInputListener listener;
    /**
     * Holds the three input fields in display order once buildViews has run; the listeners index
     * it by field position.
     */
    ArrayList<IngEditText> editTexts = null;
    private int maxLength = 16;
    /**
     * Number of digits a complete entry has: 16 positions less the 6 fixed masks, so 10.
     */
    private int fullLength = maxLength - 6;
    /**
     * Positions are counted in groups of four, both to decide where a field ends and to pick the
     * wider gap after each group.
     */
    private int groupSize = 4;

    /**
     * Each constructor ends in buildViews, so the fields and masks exist as soon as the view is
     * created.
     */
    public MaskedCardView(Context context) {
        super(context);
        buildViews();
    }

    public MaskedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews();
    }

    public MaskedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaskedCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        buildViews();
    }

    /**
     * May be left unset; every call on the listener checks for null first.
     */
    public void setListener(MaskedCardInputListener listener) {
        this.listener = listener;
    }

    /**
     * This method sets the View Layouts
     * Edit Texts and Mask Texts has created.
     */
    private void buildViews() {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(16);

        groupMarginWide = getResources().getDimensionPixelSize(R.dimen.card_mask_group_margin_wide);
        groupMarginNarrow = getResources().getDimensionPixelSize(R.dimen.card_mask_group_margin_narrow);

        editRow = new LinearLayout(getContext());
        iconRow = new LinearLayout(getContext());
        editTexts = new ArrayList<>();
        // Filled by createIconRow in field order, so the placeholders for field k start at the sum
        // of the digit counts of the fields before it; the watchers rely on that indexing.
        ArrayList<ImageView> iconMasks = new ArrayList<>();

        int textIndex, startIndex = 0;
        boolean isEdit = false;
        // Walks the 16 positions, opening a field at an editable position and closing it at a
        // group boundary or at the mask span. Trace: field 0 covers 0 to 3 and is closed at 4,
        // field 1 covers 4 and 5 and is closed at 6, positions 6 to 11 become mask images, and
        // field 2 covers 12 to 15 and is closed after the loop.
        for (int i = 0; i < maxLength; i++) {
            textIndex = i;
            if (textIndex < iconStart || textIndex > iconEnd) {
                // Closing at a multiple of four gives the open field count = textIndex -
                // startIndex, e.g. 4 - 0 = 4 for the first field.
                if (textIndex % groupSize == 0 && isEdit) {
                    configureEditText(editTexts.get(editTexts.size() - 1), editTexts.size() - 1, textIndex - startIndex);
                    editRow.addView(editTexts.get(editTexts.size() - 1));
                    iconRow.addView(createIconRow(iconMasks, textIndex - startIndex, AmountFormatter2.dpToPx(12)));
                    isEdit = false;
                }
                // A new field starts right after a close, or at the first editable position after
                // the mask span, which is 12.
                if (!isEdit) {
                    IngEditText editText = new IngEditText(getContext());
                    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    editTexts.add(editText);
                    startIndex = textIndex;
                    isEdit = true;
                }
            } else {
                // Reaching the mask span closes the open field early; at position 6 that yields a
                // 2-digit field, and its placeholder row ends with a 95 dp margin.
                if (isEdit) {
                    configureEditText(editTexts.get(editTexts.size() - 1), editTexts.size() - 1, textIndex - startIndex);
                    editRow.addView(editTexts.get(editTexts.size() - 1));
                    iconRow.addView(createIconRow(iconMasks, textIndex - startIndex, AmountFormatter2.dpToPx(95)));
                    isEdit = false;
                }
                ImageView mask;
                mask = (ImageView) inflate(getContext(), R.layout.pin_image, null);
                mask.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AmountFormatter2.dpToPx(10), AmountFormatter2.dpToPx(10));
                // The gap after a mask is wide when i + 1 is a multiple of four, which happens
                // after positions 7 and 11, and narrow after 6, 8, 9 and 10.
                params.setMargins(0, AmountFormatter2.dpToPx(3), ((i + 1) % groupSize == 0) ? groupMarginWide : groupMarginNarrow, 0);
                editRow.addView(mask, params);
            }
        }

        // The last field is still open when the loop ends; its count is 16 - 12 = 4.
        if (isEdit) {
            configureEditText(editTexts.get(editTexts.size() - 1), editTexts.size() - 1, maxLength - startIndex);
            editRow.addView(editTexts.get(editTexts.size() - 1));
            iconRow.addView(createIconRow(iconMasks, maxLength - startIndex, groupMarginWide));
        }

        // One-element arrays let the anonymous listeners below change these values; these three
        // are shared by all fields, while those declared inside the loop belong to one field.
        final boolean[] isAfterFilledRetrieve = {false};
        final boolean[] touchedDelAtLast = {false};
        final boolean[] isFilterEnabled = {false};
        for (int j = 0; j < editTexts.size(); j++) {
            final int pos = j;
            final IngEditText current;
            // Set around each programmatic setText on this field so its watcher ignores the change
            // it caused itself.
            final boolean[] isEditChanged = {false};
            final char[] MemorizedChar = new char[1];
            final int[] prevStart = new int[1];
            final int[] prevLength = {0};
            final long[] prevTime = {0};
            current = editTexts.get(pos);
            final String[] prevText = {""};
            editTexts.get(pos).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Snapshots caret, length and text before the edit; afterTextChanged compares
                    // against these to tell typing from deleting and to undo an edit.
                    prevStart[0] = current.getSelectionStart();
                    prevLength[0] = current.getText().length();
                    prevText[0] = current.getText().toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, including the ones the watchers make themselves, since
                    // isEditChanged is not checked here.
                    if (listener != null) {
                        listener.onPrimaryAction();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Editable editText = current.getText();
                    int length = editText.length();
                    if (isEditChanged[0]) {
                        return;
                    }



                    // Rejects an eleventh digit: when ten were already present, the edit is undone
                    // by restoring the previous text, and the caret goes one place before where it
                    // was.
                    if (getText().length() == fullLength + 1) {
                        isEditChanged[0] = true;
                        current.setText(prevText[0]);
                        if (prevStart[0] > 0) {
                            current.setSelection(prevStart[0] - 1);
                        }
                        isEditChanged[0] = false;
                        return;
                    }

                    // new input ends a rapid delete sequence
                    if (length > prevLength[0]) {
                        touchedDelAtLast[0] = false;
                    }

                    // when editText is filled up, we automatically go to the next EditText
                    if (length == current.getMaxLength()) {
                        isEditChanged[0] = true;
                        // A full field holds one more character than its digit count, e.g. 5 in a
                        // 4-digit field; that last character is cut off here and prepended to the
                        // next field, whose own watcher then passes on any overflow further along.
                        MemorizedChar[0] = editText.charAt(current.getMaxLength() - 1);
                        current.setText(editText.toString().toCharArray(), 0, current.getMaxLength() - 1);
                        isEditChanged[0] = false;
                        // In the last field there is no next field, so the cut character is
                        // dropped.
                        if (pos < editTexts.size() - 1) {
                            editTexts.get(pos + 1).setText(String.valueOf(MemorizedChar) + editTexts.get(pos + 1).getText().toString());
                            // Focus only jumps when the next field was empty before the prepend;
                            // isFilterEnabled tells that field's focus listener the move is
                            // programmatic.
                            if (editTexts.get(pos + 1).length() == 1) {
                                isFilterEnabled[0] = true;
                                editTexts.get(pos + 1).requestFocus();
                                isFilterEnabled[0] = false;
                            }
                        }
                        // The setText above took prevStart again: the caret after the typed digit.
                        if (current.hasFocus()) {
                            current.setSelection(Math.min(prevStart[0], current.length()));
                        }
                    }

                    // Pulls digits back after a deletion: while this field is short of its digit
                    // count and the next field has text, the next field's first character moves to
                    // the end of this one. Example: fields "1234" and "56"; deleting the 2 leaves
                    // "134", which becomes "1345" and "6", and the next field's watcher repeats
                    // this with the field after it.
                    if (pos < editTexts.size() - 1 && length < current.getMaxLength() - 1 && editTexts.get(pos + 1).getText().length() > 0) {
                        MemorizedChar[0] = editTexts.get(pos + 1).getText().charAt(0);
                        isEditChanged[0] = true;
                        current.setText(editText.toString() + String.valueOf(MemorizedChar));
                        isEditChanged[0] = false;
                        editTexts.get(pos + 1).setText(editTexts.get(pos + 1).getText().toString().toCharArray(), 1, editTexts.get(pos + 1).getText().length() - 1);
                        if (current.hasFocus()) {
                            current.setSelection(prevStart[0]);
                        }
                    }

                    // move to the next group once this one is full
                    if (pos != editTexts.size() - 1 && prevLength[0] < s.length() && s.length() == current.getMaxLength() - 1 && current.hasFocus()) {
                        isFilterEnabled[0] = true;
                        editTexts.get(pos + 1).requestFocus();
                        isFilterEnabled[0] = false;
                    }

                    // A shrinking edit that leaves the caret at the start of the focused field
                    // hands focus to the previous field.
                    if (pos != 0 && prevLength[0] > s.length() && current.hasFocus() && current.getSelectionStart() == 0) {
                        isFilterEnabled[0] = true;
                        editTexts.get(pos - 1).requestFocus();
                        isFilterEnabled[0] = false;
                    }

                    /* We determined which stars will be updated and
                     * which of them stars would be shown or hidden.
                     */
                    for (int i = 0; i < editTexts.size(); i++) {
                        int preSize = 0;
                        for (int j = 0; j < i; j++) {
                            // preSize counts the placeholders of earlier fields, e.g. 4 + 2 = 6
                            // for the third field.
                            preSize += (editTexts.get(j).getMaxLength() - 1);
                        }
                        // A placeholder is visible only at positions with no digit, so field 0
                        // holding "12" hides its icons 0 and 1 and shows 2 and 3.
                        for (int j = editTexts.get(i).getMaxLength() - 2; j >= 0; j--) {
                            if (j >= editTexts.get(i).getText().length()) {
                                iconMasks.get(preSize + j).setVisibility(View.VISIBLE);
                            } else {
                                iconMasks.get(preSize + j).setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    /* When card filling is done,
                     * we call secondary action
                     */
                    if (getText().length() == fullLength) {
                        if (listener != null) {
                            listener.onSecondaryAction();
                        }
                    }
                }
            });

            /* Keeps the cursor at the end of the group and moves focus back
             * to the previous group when needed or after a rapid delete.
             */
            editTexts.get(pos).addFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The redirect logic is skipped while a watcher moves focus (isFilterEnabled
                    // true), unless a rapid delete is pending.
                    if (!isFilterEnabled[0] || touchedDelAtLast[0]) {
                        if (hasFocus) {
                            // Gaining focus on an empty field while the previous one is not full
                            // sends focus back, so input continues where the earlier digits end;
                            // otherwise the caret goes to the end.
                            if (pos > 0 && current.getText().length() == 0 && editTexts.get(pos - 1).length() < editTexts.get(pos - 1).getMaxLength() - 1) {
                                editTexts.get(pos - 1).requestFocus();
                            } else {
                                current.setSelection(current.getText().length());
                            }
                        }
                        // Rapid delete clears this whole field and shows all its placeholders
                        // directly, because isEditChanged makes the watcher skip the cleared text,
                        // then moves to the previous field.
                        if (touchedDelAtLast[0]) {
                            touchedDelAtLast[0] = false;
                            isEditChanged[0] = true;
                            current.setText("");
                            isEditChanged[0] = false;
                            int preSize = 0;
                            for (int j = 0; j < pos; j++) {
                                preSize += (editTexts.get(j).getMaxLength() - 1);
                            }
                            for (int j = 0; j < current.getMaxLength() - 1; j++) {
                                iconMasks.get(preSize + j).setVisibility(View.VISIBLE);
                            }
                            if (pos > 0) {
                                editTexts.get(pos - 1).requestFocus();
                            }
                        }
                    } else if (hasFocus && isAfterFilledRetrieve[0]) {
                        current.setSelection(current.getText().length());
                    }
                }
            });

            editTexts.get(pos).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // difTime is measured from this field's previous DEL press, since prevTime is
                    // updated only on DEL key-down; two presses 70 ms apart or closer mark a rapid
                    // delete for the focus listener, and the first press never does because
                    // prevTime starts at 0.
                    long difTime = System.currentTimeMillis() - prevTime[0];
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        prevTime[0] = System.currentTimeMillis();
                        isAfterFilledRetrieve[0] = true;
                        touchedDelAtLast[0] = (difTime <= 70);
                        // With the caret at the start, DEL moves focus to the previous field;
                        // returning false lets the field still handle the key.
                        if (current.getSelectionStart() == 0 && pos > 0) {
                            editTexts.get(pos - 1).requestFocus();
                        }
                    }
                    return false;
                }
            });
        }

        editRow.setId(AmountFormatter2.nextId());
        iconRow.setId(AmountFormatter2.nextId());
        RelativeLayout.LayoutParams editRowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, AmountFormatter2.dpToPx(20));
        editRowParams.setMargins(0, AmountFormatter2.dpToPx(4), 0, 0);

        RelativeLayout.LayoutParams iconRowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconRowParams.setMargins(0, AmountFormatter2.dpToPx(15), 0, 0);
        iconRowParams.addRule(ALIGN_BOTTOM);

        editRow.setLayoutParams(editRowParams);
        iconRow.setLayoutParams(iconRowParams);

        addView(editRow);
        addView(iconRow);
    }

    /**
     * This method creates a row of mask images.
     * @param count
     *         number of mask images.
     * @param endMargin
     *         last view margin.
     * @return
     *         returns a linear layout with mask row.
     */
    private LinearLayout createIconRow(ArrayList<ImageView> iconMasks, int count, int endMargin) {
        // Each inflated placeholder goes into the shared iconMasks list as well as into the row,
        // so the list follows the order in which buildViews creates the rows.
        LinearLayout row = new LinearLayout(getContext());
        ImageView mask;
        for (int i = 0; i < count; i++) {
            mask = (ImageView) inflate(getContext(), R.layout.card_mask_icon, null);
            mask.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mask.setId(AmountFormatter2.nextId());
            iconMasks.add(mask);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AmountFormatter2.dpToPx(9), AmountFormatter2.dpToPx(10));
            params.setMargins(0, 0, 0, 0);
            row.addView(mask, params);
        }

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The end margin separates this row from the next: 12 dp after the first field, 95 dp
        // after the second and groupMarginWide after the third.
        rowParams.setMargins(0, 0, endMargin, 0);
        row.setLayoutParams(rowParams);
        return row;
    }

    /** This Method Applies Default Properties of Edit Text Views
     * @param editText
     *          Default EditText View
     * @param pos
     *          EditText Index
     * @param count
     *          EditText Length
     */
    private void configureEditText(IngEditText editText, int pos, int count) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(16);
        // The width scales with the group's digit count, 10.5dp per digit.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20.33);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AmountFormatter2.dpToPx(10.5 * count), LayoutParams.WRAP_CONTENT);
        // Only the second field (pos 1) gets no end margin, as the mask images follow it directly;
        // the others get half the wide gap.
        params.setMargins(0, 0, (pos == 1) ? 0 : groupMarginWide /2, 0);
        // The id is looked up by name, id_maskedcard0 to id_maskedcard2; getIdentifier returns 0
        // when no such resource exists.
        editText.setId(getResources().getIdentifier("id_" + "maskedcard" + pos, "id", getContext().getPackageName()));
        editText.setBackgroundResource(R.color.select_button_passive);
        editText.setPadding(0, 0, 0, 0);
        editText.disableSelection();
        editText.setHint("");
        editText.setTag("regular");
        editText.setTextScaleX(1.0f);
        editText.setInputType((InputType.TYPE_CLASS_NUMBER));
        // One slot beyond the digit count, e.g. 5 for four digits: the watcher treats reaching it
        // as overflow and moves the extra digit on.
        editText.setMaxLength(count + 1);
        editText.setLayoutParams(params);
    }

    /**
     * This method has created to get masked credit card number
     * as adding each edittext value.
     *
     * @return
     *         returns masked credit card number.
     */
    public String getText() {
        // Only typed digits are joined, as the six mask positions are images, not text, so a
        // complete entry is 10 characters; the watchers use this to catch an eleventh digit and to
        // detect completion.
        String returnVal = "";
        for (int i = 0; i < editTexts.size(); i++) {
            returnVal += editTexts.get(i).getText().toString();
        }
        return returnVal;
    }

    /** Moves the focus to the last input group.
     */
    public final void requestLastFocus() { this.editTexts.get(this.editTexts.size() - 1).requestFocus();}
}
