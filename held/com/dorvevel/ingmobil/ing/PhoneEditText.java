/*
 * Formats phone-number entry against a mask pattern and steers the cursor on touch. setPattern
 * splits the pattern into runs of mask characters and hands both pattern and runs to a
 * PatternTextWatcher that acts on edits. The first touch while not running fills the field with
 * the pattern, mask characters blanked, and puts the cursor on the first mask slot. Later touches
 * behind the entered text jump the cursor to the next slot to fill. A key listener and a wrapped
 * input connection sit beside this, and static accessors let other classes read or set the private
 * flags and listeners.
 */
package com.dorvevel.ingmobil.ing;

import android.content.Context;
import android.text.InputType;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;

import unnamed.FontLoader;
import unnamed.ActivityUtils;
import unnamed.WrappedInputConnection;
import unnamed.PatternTextWatcher;
import unnamed.TextOnChangeListener;
import unnamed.TextWatcherListener;
import unnamed.MaskedEditText;

public class PhoneEditText extends MaskedEditText {
    /**
     * Shared by every instance and compared by setPattern and handleTouch, so changing it after
     * setPattern leaves ranges built for the old character.
     */
    public static Character maskChar = 'X';
    private String pattern;
    /**
     * Each pair is a start index and an exclusive end index of one unbroken run of mask characters
     * in pattern, in order.
     */
    private ArrayList<Pair<Integer, Integer>> ranges;
    private boolean forbidSelection;
    private TextWatcherListener textWatcherListener;
    private TextOnChangeListener textOnChangeListener;
    public boolean initialized;
    private boolean running;
    /**
     * True only between a delete key-down and the next key event of any kind, including the delete
     * key-up.
     */
    private boolean deleteKeyPressed;

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setupInput();

        if (getText().length() > 0) {
            this.setTypeface(FontLoader.getTypeface(context, 9));
        }

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener returns false, so every key still reaches the normal handling after
                // the flag is recorded.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteKeyPressed = true;
                } else {
                    deleteKeyPressed = false;
                }

                return false;
            }
        });

        final Context context2 = context;
        // Whatever handleTouch returns decides whether the touch is consumed; true stops the
        // default cursor placement.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                return handleTouch(v, event, context2);
            }
        });
    }

    public final boolean handleTouch(final View v, MotionEvent event, Context context) {
        initialized = true;

        ActivityUtils.showKeyboard(v);

        if (this.getText().length() > 0) {
            this.setTypeface(FontLoader.getTypeface(context, 9));
        }

        // Before running is set, by setRunning or startRunning, a touch only lays out the blank
        // mask; setPattern must have run first or pattern is null. For pattern "XX XX" the text
        // becomes five spaces and the cursor goes to 0.
        if (!running) {
            this.setText(pattern.replace(maskChar, ' '));
            this.setSelection(pattern.indexOf(maskChar));
            return true;
        }

        String numberString = this.getText().toString();
        // Counts up to the last non-space character, which is where the entered digits end while
        // the blanked tail is all spaces.
        int selectedIndex = getText().toString().trim().length();
        Layout layout = getLayout();
        // Without a layout no touch position can be mapped, so the cursor goes to the very end and
        // the touch is consumed.
        if (layout == null) {
            this.setSelection(this.getText().toString().length());
            return true;
        }

        if (event == null) {
            this.setSelection(this.getText().toString().length());
            return false;
        }

        int offsetForPosition = layout.getOffsetForHorizontal(0, event.getX() + getScrollX());
        // A touch on or before the entered text returns false and leaves cursor placement to the
        // default handling.
        if (offsetForPosition <= selectedIndex) {
            return false;
        }

        // A touch behind the entered text moves the cursor to the next position to fill
        int offset = selectedIndex;
        // With five characters entered, the first space among indices 2, 3 and 4 gets the cursor;
        // if none is blank the cursor goes to 6, one past the end.
        if (selectedIndex == 5) {
            if (" ".equals(numberString.substring(2, 3))) {
                offset = 2;
            } else if (" ".equals(numberString.substring(3, 4))) {
                offset = 3;
            } else if (" ".equals(numberString.substring(4, 5))) {
                offset = 4;
            } else {
                offset = selectedIndex + 1;
            }
        } else if(selectedIndex == 9) {
            offset = selectedIndex + 1;
        } else if(selectedIndex == 12) {
            offset = selectedIndex + 1;
        }

        this.setSelection(offset);

        return true;
    }

    /**
     * Trace for "XX XXX": the run at 0 closes on the space at 2 giving (0,2), the run from 3
     * closes at the last index giving (3,6). A lone mask at the end, as in "AB X", gives (3,4).
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
        String source = this.pattern;
        ArrayList<Pair<Integer, Integer>> rangeList = new ArrayList<>();
        Pair<Integer, Integer> range = new Pair<>(0, 0);
        int sourceLength = source.length();
        boolean isRangeStarted = false;

        for (int i = 0; i < sourceLength; i++) {

            if (source.charAt(i) == maskChar && !isRangeStarted) {
                isRangeStarted = true;
                range = new Pair<>(i, 0);
                // For a mask on the last index the loop falls through so the end check below can
                // still close the run.
                if (i < sourceLength - 1) {
                    continue;
                }
            }

            if (source.charAt(i) != maskChar && isRangeStarted) {
                isRangeStarted = false;
                range = new Pair<>(range.first, i);
                rangeList.add(range);
                continue;
            }

            if (i == sourceLength - 1 && isRangeStarted) {
                range = new Pair<>(range.first, sourceLength);
                rangeList.add(range);
            }
        }

        this.ranges = rangeList;

        // Each call registers one more PatternTextWatcher with the new pattern and ranges.
        addTextChangedListener(new PatternTextWatcher(this, this.pattern, this.ranges));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // Empty or null text keeps the current typeface; only non-empty text switches it.
        if (text == null || text.length() <= 0) {
            return;
        }
        this.setTypeface(FontLoader.getTypeface(this.getContext(), 9));
    }

    public String getPattern() {
        return pattern;
    }

    public void setForbidSelection(boolean forbidSelection) {
        this.forbidSelection = forbidSelection;
    }

    public boolean getForbidSelection() {
        return forbidSelection;
    }

    public TextWatcherListener getTextWatcherListener() {
        return textWatcherListener;
    }

    public void setTextWatcherListener(TextWatcherListener textWatcherListener) {
        this.textWatcherListener = textWatcherListener;
    }

    public void setTextOnChangeListener(TextOnChangeListener textOnChangeListener) {
        this.textOnChangeListener = textOnChangeListener;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setInit(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        if (ic == null) {
            return null;
        } else {
            // A null connection from the superclass is returned as is; otherwise input goes
            // through the wrapper, which receives this view.
            return new WrappedInputConnection(this, ic);
        }
    }

    public static boolean isDeleteKeyPressed(PhoneEditText instance) {
        return instance.deleteKeyPressed;
    }

    public static boolean setDeleteKeyPressed(PhoneEditText instance, boolean value) {
        instance.deleteKeyPressed = value;
        return value;
    }

    public static TextWatcherListener getTextWatcherListenerOf(PhoneEditText instance) {
        return instance.textWatcherListener;
    }

    /**
     * Always sets running to true and returns true.
     */
    public static boolean startRunning(PhoneEditText instance) {
        boolean b = instance.running = true;
        return b;
    }

    public static TextOnChangeListener getTextOnChangeListener(PhoneEditText instance) {
        return instance.textOnChangeListener;
    }

}
