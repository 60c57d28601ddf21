/*
 * Phone-number EditText that rewrites its text after each change to fit a mask pattern in which
 * runs of X stand for digits and other characters stay literal. setPattern splits the pattern into
 * digit-run ranges and installs a PatternFormatWatcher that pulls digits out of the current text,
 * pours them into the runs with space padding, and moves the caret across literal characters. A
 * key listener and a wrapped input connection flag DEL presses so the watcher moves the caret
 * backward instead of forward. The first touch fills the field with the bare template, later
 * touches past the typed text snap the caret to set positions, and two optional listeners hear
 * each change and whether the trimmed text has reached 15 characters.
 */
package com.dorvevel.ingmobil.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.WatchedEditText;
import unnamed.ViewUtils;
import unnamed.ErrorLogger;
import unnamed.AmountFormatter2;

/**
 * EditText that formats phone numbers according to a mask pattern.
 */
public class PhoneEditText extends WatchedEditText {

    /*
     * Placeholder character for digits in the pattern
     */
    public static Character maskChar = 'X';
    private String pattern;
    private TextFilledListener textWatcherListener;
    private TextChangeListener textOnChangeListener;
    public boolean initialized;
    private boolean forbidSelection;
    /**
     * True only between a DEL key-down and the next key event; the watcher reads it and clears it.
     */
    private boolean deleting;
    /**
     * Half-open [start, end) index ranges of the X runs in the pattern, built by setPattern.
     */
    private ArrayList<Pair<Integer, Integer>> groupRanges;
    /**
     * False until the text, without parentheses and trimmed, holds at least two characters; while
     * false, a touch resets the field to the empty template.
     */
    private boolean running;

    public PhoneEditText(final Context context, AttributeSet attr) {
        super(context, attr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        applyFilters();
        if (getText().length() > 0) {
            setTypeface(ViewUtils.getTypeface(context, 9));
        }

        // Any other key event, including the DEL key-up, clears the flag, so only the watcher run
        // caused by the DEL key-down's edit sees it set.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleting = true;
                } else {
                    deleting = false;
                }
                return false;
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event, context);
            }
        });
    }

    /**
     * @param mPattern String to set pattern
     */
    public void setPattern(String mPattern) {
        // Scans once for runs of maskChar. Trace for "(XXX) XXX-XX": runs open at 1, 6 and 10; the
        // first two close at the literal after them, giving (1,4) and (6,9), and the last is
        // closed by the else branch on the final character with end = length, giving (10,12).
        pattern = mPattern;
        ArrayList<Pair<Integer, Integer>> groupRangesTEMP = new ArrayList();
        Pair<Integer, Integer> currentRangeTEMP = new Pair(0, 0);
        String res = pattern;
        int length = res.length();
        boolean inInterRange = false;
        for (int i = 0; i < length; i++) {
            if (res.charAt(i) == maskChar.charValue() && !inInterRange) {
                currentRangeTEMP = new Pair(i, 0);
                inInterRange = true;
            } else if (res.charAt(i) != maskChar.charValue() && inInterRange) {
                currentRangeTEMP = new Pair(currentRangeTEMP.first, i);
                groupRangesTEMP.add(currentRangeTEMP);
                inInterRange = false;
            } else {
                if (i == length - 1 && inInterRange) {
                    currentRangeTEMP = new Pair(currentRangeTEMP.first, Integer.valueOf(length));
                    groupRangesTEMP.add(currentRangeTEMP);
                }
            }
        }

        groupRanges = groupRangesTEMP;
        // handleTouch reads pattern, so this has to be called before the first touch; each call
        // adds one more watcher.
        addTextChangedListener(new PatternFormatWatcher(pattern, groupRanges));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // Only non-empty text switches the typeface; empty text keeps the current one.
        if (text != null && text.length() > 0) {
            setTypeface(ViewUtils.getTypeface(getContext(), 9));
        }
    }

    public String getPattern() {
        return pattern;
    }

    public void setForbidSelection(boolean mForbidSelection) {
        forbidSelection = mForbidSelection;
    }

    public boolean getForbidSelection() {
        return forbidSelection;
    }

    public TextFilledListener getTextWatcherListener() {
        return textWatcherListener;
    }

    public void setTextWatcherListener(TextFilledListener mTextWatcherListener) {
        textWatcherListener = mTextWatcherListener;
    }

    public void setTextOnChangeListener(TextChangeListener mTextOnChangeListener) {
        textOnChangeListener = mTextOnChangeListener;
    }

    public void setRunning(boolean mRunning) {
        running = mRunning;
    }

    public void setInit(boolean mInit) {
        initialized = mInit;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection conn = super.onCreateInputConnection(editorInfo);
        // A null connection stays null; otherwise soft-keyboard deletes go through
        // DeleteAwareConnection.
        return conn == null ? null : new DeleteAwareConnection(conn);
    }

    /**
     * Called by the watcher after each non-empty change, once formatting is done.
     */
    public interface TextChangeListener {
        void onTextChange();
    }

    /**
     * Receives true when the trimmed text has at least 15 characters and false otherwise, on each
     * non-empty change.
     */
    public interface TextFilledListener {
        void onTextFilledMax(Boolean fillMax);
    }

    /**
     * Returns true when it has placed the caret itself, so the touch is consumed, and false to let
     * the default touch handling run.
     */
    public final boolean handleTouch(View v, MotionEvent event, Context context) {
        initialized = true;
        AmountFormatter2.showKeyboard(v);
        if (getText().length() > 0) {
            setTypeface(ViewUtils.getTypeface(context, 9));
        }

        // Before any digits are typed, a touch replaces the text with the template, every X turned
        // into a space, and puts the caret at the first digit slot; e.g. "(XXX) XXX" becomes "(
        // )    " with the caret at 1.
        if (!running) {
            setText(pattern.replace(maskChar.charValue(), ' '));
            setSelection(pattern.indexOf(maskChar.charValue()));
            return true;
        }

        String str = getText().toString();
        // i is the text length with leading and trailing spaces trimmed, taken as the end of what
        // has been typed.
        int i = getText().toString().trim().length();
        Layout layout = getLayout();
        if (layout == null) {
            setSelection(this.getText().toString().length());
            return true;
        } else if (event == null) {
            this.setSelection(this.getText().toString().length());
            return false;
        } else {
            // Only a touch beyond that end moves the caret: to i, to i + 1 when i is 9 or 12, and
            // when i is 5 to the first of positions 2, 3 and 4 holding a space, or to 6 if none
            // does.
            if (layout.getOffsetForHorizontal(0, event.getX() + this.getScrollX()) > i) {
                int cursorPos = i;
                if (i == 5) {
                    if (" ".equals(str.substring(2, 3))) {
                        cursorPos = 2;
                    } else if (" ".equals(str.substring(3, 4))) {
                        cursorPos = 3;
                    } else if (" ".equals(str.substring(4, 5))) {
                        cursorPos = 4;
                    } else {
                        cursorPos = i + 1;
                    }
                } else if (i == 9) {
                    cursorPos = i + 1;
                } else if (i == 12) {
                    cursorPos = i + 1;
                }

                setSelection(cursorPos);
                return true;
            }
            return false;
        }

    }

    /**
     * Keeps the pattern and ranges passed in when setPattern created it.
     */
    final class PatternFormatWatcher implements TextWatcher {
        /**
         * Guards against re-entry: clear and append below fire this watcher again, and that nested
         * run skips formatting.
         */
        private boolean formatting = false;
        private String pattern;
        private ArrayList<Pair<Integer, Integer>> groupRanges;

        public PatternFormatWatcher(String mPattern, ArrayList<Pair<Integer, Integer>> mGroupRanges) {
            this.pattern = mPattern;
            this.groupRanges = mGroupRanges;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text, including the state right after editable.clear below, is left alone.
            if (editable.toString().length() > 0) {
                if (!formatting) {
                    int selectionStartPosition = PhoneEditText.this.getSelectionStart();
                    formatting = true;
                    String formatted = editable.toString();
                    if (!TextUtils.isEmpty(formatted)) {
                        // Digits are read from the first X position on, so a leading literal such
                        // as "(" is not taken as input. With "(XXX) XXX", "(53 ) 1" gives "53 ) 1"
                        // and then "531"; '+' is kept as well.
                        formatted = extractDigits(formatted, pattern.indexOf(PhoneEditText.maskChar.charValue()));
                        // str gets one %s per X run, e.g. "(%s) %s"; the matcher then walks the
                        // same runs in order.
                        String str = pattern.replaceAll("(X+)", "%s");
                        Pattern p = Pattern.compile("(X+)", Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(pattern);
                        m.matches();
                        m.reset();
                        ArrayList result = new ArrayList();
                        int posInMask = 0;

                        while (m.find()) {
                            int groupSize = m.group(1).length();
                            char[] group = new char[groupSize];
                            int groupContent = 0;

                            // Each run takes the next digits in order and positions past the last
                            // digit become spaces, so "531" in "(XXX) XXX" formats as "(531)    ";
                            // digits beyond the total run length are dropped.
                            for (int j = group.length; groupContent < j; ++groupContent) {
                                int posInGroup = posInMask + groupContent;
                                if (posInGroup < formatted.length()) {
                                    group[groupContent] = formatted.charAt(posInGroup);
                                } else {
                                    group[groupContent] = (char) 32;
                                }
                            }

                            posInMask += groupSize;
                            result.add(new String(group));
                        }

                        formatted = String.format(str, result.toArray());
                    }

                    // Replacing the whole content triggers the nested watcher run guarded by
                    // formatting.
                    editable.clear();
                    editable.append(formatted);
                    formatting = false;
                    // While deleting, the caret moves back across literals; otherwise the saved
                    // position is first shifted, 5 to 7, 6 to 7, 10 to 11 and 13 to 14, then moved
                    // forward across literals.
                    if (PhoneEditText.this.deleting) {
                        PhoneEditText.this.setSelection(previousSelectionPosition(selectionStartPosition));
                    } else {
                        if (selectionStartPosition != 13 && selectionStartPosition != 10 && selectionStartPosition != 6) {
                            if (selectionStartPosition == 5) {
                                selectionStartPosition += 2;
                            }
                        } else {
                            ++selectionStartPosition;
                        }

                        PhoneEditText.this.setSelection(nextSelectionPosition(selectionStartPosition));
                    }

                    PhoneEditText.this.deleting = false;
                }

                // This and the steps below also run in the nested call made by append, so the
                // listeners can be notified twice for one edit.
                if (PhoneEditText.this.textWatcherListener != null) {
                    if (editable.toString().trim().length() >= 15) {
                        PhoneEditText.this.textWatcherListener.onTextFilledMax(true);
                    } else {
                        PhoneEditText.this.textWatcherListener.onTextFilledMax(false);
                    }
                }

                try {
                    String charCountObtained = editable.toString().replace("(", "").replace(")", "");
                    charCountObtained = charCountObtained.trim();
                    // Nothing in the watcher sets running back to false, so from here touches keep
                    // their caret-snapping behaviour.
                    if (charCountObtained.length() >= 2) {
                        PhoneEditText.this.running = true;
                    }
                } catch (Exception e) {
                    String message = "" + e.getMessage();
                    ErrorLogger.logError();
                }

                if (PhoneEditText.this.textOnChangeListener != null) {
                    PhoneEditText.this.textOnChangeListener.onTextChange();
                }

            }
        }

        /**
         * Maps a caret position onto digit slots; with ranges (1,4) and (6,9) from "(XXX) XXX", 0
         * becomes 1, the end of a run that is not the last (4) becomes the next run's start (6),
         * 10 at or past the last run's end becomes 9, and other positions are unchanged.
         * groupRanges needs at least one run, as get(0) is read first.
         */
        private int nextSelectionPosition(int currentPos) {
            int totalSymbolBeforeCurrentPositionInInitialInput = currentPos;
            ArrayList rangesTemp = groupRanges;
            if (currentPos < ((Integer) ((Pair) rangesTemp.get(0)).first).intValue()) {
                return ((Integer) ((Pair) groupRanges.get(0)).first).intValue();
            } else {
                int length = groupRanges.size();

                for (int i = 0; i < length; ++i) {
                    Pair group = (Pair) this.groupRanges.get(i);
                    int rangesCount = length - 1;
                    if (i != rangesCount && totalSymbolBeforeCurrentPositionInInitialInput == ((Integer) group.second).intValue()) {
                        return ((Integer) ((Pair) groupRanges.get(i + 1)).first).intValue();
                    }

                    if (i == rangesCount && totalSymbolBeforeCurrentPositionInInitialInput >= ((Integer) group.second).intValue()) {
                        return ((Integer) group.second).intValue();
                    }
                }

                return totalSymbolBeforeCurrentPositionInInitialInput;
            }
        }

        /**
         * Counterpart of nextSelectionPosition for deletion; with the same ranges, 0 becomes 1,
         * the start of a later run (6) becomes the previous run's end (4), and other positions are
         * unchanged.
         */
        private int previousSelectionPosition(int currentPos) {
            int currentPositionLocal = currentPos;
            if (currentPos < ((Integer) ((Pair) groupRanges.get(0)).first).intValue()) {
                return ((Integer) ((Pair) groupRanges.get(0)).first).intValue();
            } else {
                int length = groupRanges.size();

                for (int i = 0; i < length; ++i) {
                    Pair group = (Pair) groupRanges.get(i);
                    if (i != 0 && currentPositionLocal == ((Integer) group.first).intValue()) {
                        return ((Integer) ((Pair) groupRanges.get(i - 1)).second).intValue();
                    }

                    if (i == 0 && currentPositionLocal <= ((Integer) group.first).intValue()) {
                        return ((Integer) group.first).intValue();
                    }
                }

                return currentPositionLocal;
            }
        }

        /**
         * Returns the input unchanged when it is empty or when the pattern has no X (offset -1),
         * and an empty string when offset lies past the end of the text; otherwise keeps only
         * digits and '+' from offset on.
         */
        private String extractDigits(String target, int offset) {
            try {
                if (TextUtils.isEmpty(target)) {
                    return target;
                } else {
                    return offset != -1 ? target.substring(offset).trim().replaceAll("[^0-9+]", "") : target;
                }
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Turns a one-character backward delete from a soft keyboard into a DEL key-down and key-up,
     * so the key listener sets deleting just as for a hardware DEL.
     */
    final class DeleteAwareConnection extends InputConnectionWrapper {
        public DeleteAwareConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // True needs both events to be accepted; if the key-down fails, && skips the key-up.
            if (beforeLength == 1 && afterLength == 0) {
                // Longer deletions pass through unchanged.
                return this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }

}
