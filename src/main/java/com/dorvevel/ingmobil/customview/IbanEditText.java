/*
 * Edits an IBAN that always starts with TR: the view keeps only allowed characters, groups them in
 * blocks of four separated by spaces, and reports completion to a CompletionListener. A focus
 * listener adds the TR prefix to an empty field and clears a field that holds only the prefix. One
 * TextWatcher rebuilds the whole text after every edit. beforeTextChanged saves the old text, its
 * length and the change offset. afterTextChanged uses these to rebuild the text, move the cursor
 * past inserted spaces and detect pastes against the clipboard. The updating flag keeps the
 * watcher's own replace calls and the prefix insert from being processed again.
 */
package com.dorvevel.ingmobil.customview;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.dorvevel.networking.model.common.IBAN;

import java.util.Locale;

import com.dorvevel.ingmobil.R;

public class IbanEditText extends IngEditText {
    public interface CompletionListener {
        void onCompleted(boolean completed);
    }

    private boolean disableClipboard = false;
    private boolean updating = false;

    private char lastTypedChar;
    private String previousText;
    private TextWatcher ibanWatcher;
    /**
     * Longest formatted text: 26 characters in blocks of four plus six spaces gives 32, and
     * reaching it marks the IBAN complete.
     */
    private final int maxLength3 = 32;
    private CompletionListener listener;
    private String ibanType;
    /**
     * Offset where the last edit began, taken in beforeTextChanged and shifted by 2 when the field
     * was empty, so it counts the TR that afterTextChanged prepends.
     */
    private int changeStart = 0;
    private int newSelection = 0;
    private boolean isComplete = false;
    /**
     * Holds the spaceless value only while the text is complete; set to null on any shorter text.
     */
    private IBAN iban;
    /**
     * Cap on characters without spaces, counting the TR prefix.
     */
    private final int maxBodyLength = 26;

    public IbanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IbanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IbanEditText(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IbanEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CompletionListener getListener() {
        return listener;
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void initFromAttributes(final Context context, AttributeSet attrs) {
        super.initFromAttributes(context, attrs);
        // Index 0 of the IbanEditText styleable carries the type. ibanType must be set by this
        // point because it is dereferenced just below and in the watcher.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IbanEditText);
            final int N = typedArray.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    case 0:
                        ibanType = typedArray.getString(attr);
                        break;
                }
            }
            typedArray.recycle();
        }

        // The internal type accepts digits only, so the keyboard switches to numeric; the watcher
        // also drops every non-digit for this type.
        if (ibanType.equals("internal")) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        addFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                Handler handler = new Handler();
                // Writes the prefix 10 ms after focus is gained, with updating raised around
                // setText so the watcher leaves it alone.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (hasFocus && getText().toString().equals("")) {
                            updating = true;
                            setText("TR");
                            setSelection(getText().length());
                            updating = false;

                        }
                    }
                };
                handler.postDelayed(r, 10);
                // On focus loss, a field holding only the prefix is cleared; the watcher is
                // detached meanwhile so it does not put TR back.
                if (!hasFocus && getText().toString().equals("TR")) {
                    removeTextChangedListener(ibanWatcher);
                    setText("");
                    addTextChangedListener(ibanWatcher);
                }

            }
        });
        ibanWatcher = new TextWatcher() {
            // Length of the text before the change; afterTextChanged uses it to tell growth from
            // shrinking and to spot pastes.
            private int typedLength = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updating) return;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (updating) return;
                if (s != null && s.length() > start) {
                    char[] chars = s.toString().toCharArray();
                    lastTypedChar = chars[start];
                }
                typedLength = s.length();
                changeStart = start;
                // TR will be prepended to an empty field, so both values move by 2 to match the
                // rebuilt text.
                if (typedLength == 0) {
                    typedLength += 2;
                    changeStart += 2;
                }
                previousText = s.toString();
            }

            @Override
            public synchronized void afterTextChanged(Editable s) {

                // s.replace below re-enters this method, and the flag makes that nested call
                // return at once.
                if (updating) {
                    return;
                }
                updating = true;

                String aClean = s.toString();

                String bClean = aClean.replace(" ", "");
                String prevClean = previousText.replace(" ", "");

                // Same characters but shorter text means only a space was deleted, so the
                // character before it is removed too. Example: backspace on the space in TR12 34
                // leaves TR1234 with changeStart 4, index 3 is dropped, and the result becomes
                // TR13 4.
                if (prevClean.equals(bClean) && previousText.length() > aClean.length()) {
                    StringBuilder strBuilder = new StringBuilder(aClean);
                    strBuilder.deleteCharAt(changeStart - 1);
                    aClean = strBuilder.toString();
                }

                // Rebuilds from scratch with a fresh TR, and the old prefix letters are filtered
                // out. logicalIndex starts at 2 for the prefix; for non-internal types, positions
                // 2 to 9 take only digits and later positions also take letters.
                StringBuilder ibanBuilder = new StringBuilder();
                ibanBuilder.append("TR");
                int len = aClean.length();
                int logicalIndex = 2;
                for (int i = 0; i < len; i++) {
                    char c = aClean.charAt(i);
                    if (ibanType.equals("internal")) {
                        if (Character.isDigit(c)) {
                            ibanBuilder.append(c);
                            logicalIndex++;
                        }
                    } else {
                        if (logicalIndex < 10) {
                            if (Character.isDigit(c)) {
                                ibanBuilder.append(c);
                                logicalIndex++;
                            }
                        } else {
                            if (Character.isDigit(c) || Character.isLetter(c)) {
                                ibanBuilder.append(c);
                                logicalIndex++;
                            }
                        }
                    }
                }

                String tempString = ibanBuilder.toString();
                // Caps the raw value at 26 characters including TR.
                if (tempString.length() > maxBodyLength) {
                    tempString = tempString.substring(0, maxBodyLength);
                }

                // add a space after every 4 characters
                StringBuilder resultBuilder = new StringBuilder();
                int count = 0;
                // Counts inserted spaces for the paste cursor shift below.
                int modIndex = 0;
                len = tempString.length();
                for (int i = 0; i < len; i++) {
                    resultBuilder.append(tempString.charAt(i));
                    count++;
                    if (count == 4) {
                        if (resultBuilder.length() < 32) {
                            resultBuilder.append(" ");
                            modIndex++;
                            count = 0;
                        }
                    }
                }
                String resultString = resultBuilder.toString().trim();
                if (resultString.length() > maxLength3) {
                    resultString = resultString.substring(0, maxLength3);
                }
                Pair<String, Integer> pair = new Pair<String, Integer>(resultString, modIndex);


                String sString = pair.first.trim();
                int numOfSpace = pair.second;

                // Cursor goes one past the change when the text grew, otherwise to the change
                // point.
                newSelection = (typedLength < sString.length()) ? changeStart + 1 : changeStart;

                if (sString.length() <= maxLength3) {
                    s.replace(0, s.length(), sString, 0, sString.length());

                    // Typing at 4, 9, 14 and so on lands where a space gets inserted, so the
                    // cursor skips it: TR12 plus 3 at offset 4 gives TR12 3, and selection 5
                    // becomes 6. Deleting at 5, 10 and so on, just after a space, moves the cursor
                    // back one.
                    if ((typedLength < sString.length() &&
                         (changeStart == 4 ||
                          changeStart == 9 ||
                          changeStart == 14 ||
                          changeStart == 19 ||
                          changeStart == 24 ||
                          changeStart == 29)) ) {
                        newSelection = newSelection + 1;
                    }
                    else if ((typedLength >= sString.length() &&
                             (changeStart == 5 ||
                              changeStart == 10 ||
                              changeStart == 15 ||
                              changeStart == 20 ||
                              changeStart == 25 ||
                              changeStart == 30))) {
                        newSelection = newSelection - 1;
                    }

                    // Growth of more than two characters is treated as a paste, unless
                    // disableClipboard is set.
                    if (getText().toString().trim().length() - typedLength <= 2 || disableClipboard) {

                    } else {


                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard.hasPrimaryClip()) {
                            // Gets the ClipData from the Clipboard
                            ClipData.Item item =
                                    clipboard.getPrimaryClip().getItemAt(0);
                            if (item.getText() != null) {

                                String clipString = item.getText().toString();
                                // A leading tr in any case is dropped, since the field already has
                                // the prefix.
                                if (clipString.toLowerCase(Locale.getDefault()).startsWith("tr")) {
                                    clipString = clipString.substring(2);
                                }
                                // A paste that would exceed 32 characters is refused: the old text
                                // is put back, and sString and tempString follow it, so completion
                                // below is judged on the old text.
                                if (clipString.length() + typedLength > maxLength3) {
                                    s.replace(0, s.length(), previousText, 0, previousText.length());
                                    newSelection = changeStart;
                                    sString = previousText;
                                    tempString = previousText.replace(" ", "");
                                } else {

                                    int oldSpaceCount = 0;
                                    char[] oldSpaceArray = aClean.toCharArray();
                                    for (char c : oldSpaceArray) {
                                        if (c == ' ') {
                                            oldSpaceCount++;
                                        }

                                    }

                                    // Moves the cursor to the end of the pasted run, corrected by
                                    // the spaces inserted minus the spaces that were in the raw
                                    // text.
                                    newSelection = newSelection + (clipString.length() - 1);

                                    newSelection = newSelection + numOfSpace - oldSpaceCount;
                                }
                            }
                        }

                    }
                } else {
                    s.replace(0, s.length(), previousText, 0, previousText.length());
                    newSelection = changeStart;
                }


                // The cursor never goes inside TR.
                if (sString.length() == 2 || newSelection < 2) {
                    newSelection = 2;
                }
                // Selection is set only when it fits every length bound. A value past the end
                // falls back to the end, other values leave the cursor where it is, and any
                // exception is ignored.
                try {
                    if (newSelection >= 0 && newSelection <= maxLength3 &&
                        newSelection <= sString.length() && newSelection <= aClean.length()) {
                        setSelection(newSelection);
                    } else if (newSelection > sString.length()) {
                        setSelection(sString.length());
                    }
                } catch (Exception e) {
                    String failMsg = e.getMessage();
                }


                // Full length means 26 characters; the IBAN gets the spaceless text and reuses the
                // existing object.
                if (sString.length() >= maxLength3) {
                    isComplete = true;
                    if (iban == null) {
                        iban = new IBAN();
                    }
                    iban.setValue(tempString);
                } else {
                    iban = null;
                    isComplete = false;
                }
                if (listener != null) {
                    listener.onCompleted(isComplete);
                }
                updating = false;
            }


        };

        addTextChangedListener(ibanWatcher);

    }

    /**
     * Read by the watcher on every edit; the numeric input type is chosen only in
     * initFromAttributes.
     */
    public void setIbanType(String ibanType) {
        this.ibanType = ibanType;
    }

    /**
     * Null until the text is complete.
     */
    public IBAN getIban() {
        return iban;
    }

    /**
     * Only sets the field; the text is not changed, and the next edit overwrites or clears the
     * value.
     */
    public void setIban(IBAN iban) {
        this.iban = iban;
    }

    public void setDisableClipboard(boolean disableClipboard) {
        this.disableClipboard = disableClipboard;
    }

}
