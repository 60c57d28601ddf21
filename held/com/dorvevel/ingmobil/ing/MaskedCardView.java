/*
 * Card-number entry view with two rows over sixteen positions. The top row holds three numeric
 * editors of 4, 2 and 4 digits, with six lock icons between the second and third. The bottom row
 * holds placeholder icons, one per editable digit. buildLayout creates both rows, then gives each
 * editor a text watcher, a focus listener and a key listener. These share single-element arrays as
 * mutable flags, some common to all editors and some per editor. getText joins the editors'
 * contents, and setText with empty input tears the view down and rebuilds it.
 */
package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityUtils;
import unnamed.CardInputHolder;
import unnamed.MaskedCardListener;

public class MaskedCardView extends RelativeLayout {

    // hard coded according to the current implementation
    private final int logoStart = 6;
    /**
     * With logoStart this marks positions 6 through 11 inclusive, which buildLayout fills with
     * lock icons instead of editable digits. Changing either moves where the middle editor ends.
     */
    private final int logoEnd = 11;
    /**
     * Sixteen positions in all. An editor opens at the first non-logo position when none is open,
     * and closes at a multiple of groupSize or at the logo range. With the values here that gives
     * editors over positions 0-3, 4-5 and 12-15.
     */
    private int maxLength = 16;
    /**
     * Sum of the digits the editors hold, which is 10 in the split traced from maxLength.
     */
    int completeLength = 10; // 4+4+2
    private int groupSize = 4;

    private final String logTag = "MaskedCardView";

    /**
     * Pixel sizes from dimension resources, read at the start of buildLayout before any margin
     * uses them.
     */
    int gapLarge;
    int gapSmall;

    /**
     * Editors in left-to-right order; an editor's index here is the i handed to its listeners and
     * to configureField.
     */
    ArrayList<IngEditText> editors = null;
    CardInputHolder inputHolder;
    private LinearLayout firstRow;
    private LinearLayout secondRow;

    /**
     * Package-private, like isUpdating and focusIndex, so the listener helpers, each given this
     * view, can read and change them.
     */
    boolean isActive = true;
    boolean isUpdating = false;
    int focusIndex = 0;

    MaskedCardListener listener;

    public MaskedCardView(Context context) {
        super(context);
        buildLayout();
    }

    public MaskedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildLayout();
    }

    public MaskedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildLayout();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaskedCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        buildLayout();
    }

    public void setListener(MaskedCardListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before getText or requestLastFocus, which index into editors. A rebuild from
     * setText replaces every editor and listener.
     */
    private void buildLayout() {

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);


        gapLarge = getResources().getDimensionPixelSize(R.dimen.card_spacing_medium);
        gapSmall = getResources().getDimensionPixelSize(R.dimen.card_spacing_small);

        // LinearLayouts
        firstRow = new LinearLayout(getContext());
        secondRow = new LinearLayout(getContext());

        // Position where the open editor began; that editor's digit count d is the position where
        // it closes minus this.
        int startIndex = 0;
        // True while an editor has been created but not yet sized or added to the rows. An editor
        // joins the layout only once the next boundary tells how many digits it spans.
        boolean segmentIncomplete = false;
        editors = new ArrayList<>();

        ArrayList<ImageView> images = new ArrayList<>();

        // Create individual segments
        for (int i = 0; i < maxLength; i++) {

            // Logo segment
            if (i >= logoStart && i <= logoEnd) {

                // Dynamic segment
                if (segmentIncomplete) {
                    // At i = 6 the middle editor opened at 4, so d = 2.
                    int d = i - startIndex;
                    configureField(editors.get(editors.size() - 1), editors.size() - 1, d);
                    firstRow.addView(editors.get(editors.size() - 1));

                    // The 95 dp right margin leaves a gap in the bottom row under the stretch
                    // where the top row shows lock icons.
                    LinearLayout bottomIngEditText = createSegment(images, d, ActivityUtils.dpToPx(95.0));
                    secondRow.addView(bottomIngEditText);
                    segmentIncomplete = false;
                }

                ImageView img1 = (ImageView) inflate(getContext(), R.layout.card_ing_locked_image, null);
                img1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ActivityUtils.dpToPx(10.0), ActivityUtils.dpToPx(10.0));
                // Right margin is large after positions 7 and 11, where i + 1 is a multiple of
                // four, and small otherwise, so the locks fall into groups of four.
                lp1.setMargins(0, ActivityUtils.dpToPx(3.0), (i + 1) % groupSize == 0 ? gapLarge : gapSmall, 0);
                firstRow.addView(img1, lp1);
            }
            // Numeric segment
            else {
                // At i = 4 this closes the first editor with d = 4. At i = 12 nothing is open,
                // because the logo branch closed the editor at 6, so only the block below runs.
                if (i % groupSize == 0 && segmentIncomplete) {
                    segmentIncomplete = false;

                    int d = i - startIndex;
                    configureField(editors.get(editors.size() - 1), editors.size() - 1, d);
                    // Number input
                    firstRow.addView(editors.get(editors.size() - 1));

                    LinearLayout bottomIngEditText = createSegment(images, d, ActivityUtils.dpToPx(12.0));
                    secondRow.addView(bottomIngEditText);
                }

                // Opens a new editor and records its start; it is sized later, once d is known.
                if (!segmentIncomplete) {
                    segmentIncomplete = true;

                    IngEditText editText = new IngEditText(this.getContext());

                    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    editors.add(editText);
                    startIndex = i;
                }
            }
        }

        // Add the last segment
        if (segmentIncomplete) {
            // The last editor runs to maxLength: 16 - 12 = 4.
            int d = maxLength - startIndex;

            configureField(editors.get(editors.size() - 1), editors.size() - 1, d);
            firstRow.addView(editors.get(editors.size() - 1));

            LinearLayout bottomIngEditText = createSegment(images, d, gapLarge);
            secondRow.addView(bottomIngEditText);
        }

        // add listeners, the flags below are shared by all fields
        final boolean[] quickDelete = new boolean[]{false};

        final boolean[] deleteKey = new boolean[]{false};

        final boolean[] focusing = new boolean[]{false};

        for (int i = 0; i < editors.size(); i++) {

            // per-field state
            final boolean[] suppress = new boolean[]{false};
            final char[] carry = new char[1];
            final int[] initialPosition = new int[1];
            final boolean[] selectionChanged = new boolean[1];
            selectionChanged[0] = false;

            final int[] l = new int[]{0};

            final long[] time = new long[]{0};

            final String[] text = new String[]{""};

            final IngEditText editText = editors.get(i);

            // The watcher receives the whole images list rather than this editor's slice, along
            // with the editor index i.
            editors.get(i).addTextChangedListener(new CardNumberFieldTextWatcher(this, initialPosition, editText, l, text, this,
                    suppress, quickDelete, carry, i, focusing, images));
            editors.get(i).addFocusListener(new CardNumberFieldFocusListener(this, focusing, quickDelete, deleteKey, editText, i,
                    suppress));
            editors.get(i).setOnKeyListener(new CardNumberFieldKeyListener(this, time, deleteKey, quickDelete, editText, i));
        }

        // Rows take ids from the same counter as the placeholder icons, so none of these ids
        // repeat until the counter wraps.
        firstRow.setId(nextViewId());
        secondRow.setId(nextViewId());

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, ActivityUtils.dpToPx(20.0));

        lp1.setMargins(0, ActivityUtils.dpToPx(4.0), 0, 0);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0, ActivityUtils.dpToPx(15.0), 0, 0);
        lp2.addRule(ALIGN_BOTTOM);

        firstRow.setLayoutParams(lp1);
        secondRow.setLayoutParams(lp2);

        addView(firstRow);
        addView(secondRow);
    }

    private static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * Returns the current counter value and advances it. When the value handed out is 0x00FFFFFF,
     * the stored value wraps to 1, so ids stay positive.
     */
    private static int nextViewId() {
        for (; ; ) {
            final int result = idCounter.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // Retried when another thread changed the counter between get and compareAndSet, so
            // concurrent callers never both take the same value.
            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Builds `size` placeholder icons for one editor, in order. Their index in targetList is the
     * position within the typed digits (0..9) that CardNumberFieldTextWatcher shows or hides.
     */
    private LinearLayout createSegment(ArrayList<ImageView> targetList,
                                       int size, int offset) {

        // Each call appends its icons to targetList, so the list follows call order: 4, then 2,
        // then 4 icons.
        LinearLayout layout = new LinearLayout(getContext());

        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) inflate(this.getContext(), R.layout.card_ing_regular_image, null);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setId(nextViewId());

            targetList.add(imageView);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ActivityUtils.dpToPx(9.0), ActivityUtils.dpToPx(10.0));
            lp.setMargins(0, 0, 0, 0);
            layout.addView(imageView, lp);
        }

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.setMargins(0, 0, offset, 0);
        layout.setLayoutParams(lp1);

        return layout;
    }

    /**
     * Max length is d + 1, one more than the editor keeps. The extra character shows an overflow,
     * which CardNumberFieldTextWatcher cuts off and carries into the next editor.
     */
    private void configureField(final IngEditText editText, int i, int d) {

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.33f);

        // Width scales with digit count: 4 digits give 42 dp, 2 give 21 dp.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ActivityUtils.dpToPx(d * 10.5), LayoutParams.WRAP_CONTENT);
        // The middle editor, index 1, gets no right margin because lock icons follow it directly;
        // the others get half the large gap.
        lp1.setMargins(0, 0, i == 1 ? 0 : gapLarge / 2, 0);
        // The id is looked up by resource name, id_maskedcard followed by the index; getIdentifier
        // returns 0 when no such resource exists.
        editText.setId(getResources().getIdentifier("id_maskedcard" + i, "id", getContext().getPackageName()));
        editText.setBackgroundResource(R.drawable.edittext_background);
        editText.setPadding(0, 0, 0, 0);
        editText.disableSelection();
        editText.setHint("");
        editText.setTag("regular");
        editText.setTextScaleX(1F);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setMaxLength(d + 1);
        editText.setLayoutParams(lp1);
    }

    /**
     * Concatenates the editors left to right. When all are full this yields the 10 editable digits
     * without the lock positions.
     */
    public String getText() {

        String str = "";
        for (int i = 0; i < editors.size(); i++) {
            str += editors.get(i).getText().toString();
        }
        return str;
    }

    /**
     * Empty or null input resets the view by dropping all children and building fresh editors and
     * listeners. Any other value goes to the input held by inputHolder.
     */
    public void setText(String s) {

        if (TextUtils.isEmpty(s)) {
            removeAllViews();
            buildLayout();
        } else {
            inputHolder.input.setText(s);
        }
    }

    /**
     * Focuses the last editor, the one placed after the lock icons.
     */
    public final void requestLastFocus() {
        editors.get(editors.size() - 1).requestFocus();
    }
}
