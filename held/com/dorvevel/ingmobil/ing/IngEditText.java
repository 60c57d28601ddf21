/*
 * Base text field that switches typeface and text size between its empty and filled states and
 * installs length and character input filters. Each constructor calls the overridable
 * initAttributes, which reads styled attributes, applies filters and adds a TextWatcher that
 * performs the typeface switch. setTypeface is overridden so an empty field shows the default
 * typeface. Focus listeners are kept in a list: the latest one becomes the view's own listener,
 * and onFocusChanged calls the others. Input connections are wrapped in IngInputConnection.
 */
package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.DeleteButtonPressedListener;
import unnamed.FontLoader;
import unnamed.IngInputConnection;
import unnamed.Styleable;

/**
 * Custom EditText that switches typeface and text size between empty and filled state
 * and applies input filters.
 */
public class IngEditText extends EditText {
    /**
     * -1 means no minimum; see hasMinFilledLength.
     */
    private int minFilledLength = -1;
    float defaultTextSize;
    float customTextSize;
    private boolean alphanumeric;
    private int maxLength;
    /**
     * Initialized before the constructor body runs, so subclasses can call addFocusListener from
     * initAttributes.
     */
    private Vector<OnFocusChangeListener> focusListeners = new Vector<>();
    Typeface defaultTypeface;

    Typeface customTypeface;
    String restrictedCharacters;

    private DeleteButtonPressedListener deleteButtonListener;

    public static DeleteButtonPressedListener getDeleteButtonListener(IngEditText editText) {
        return editText.deleteButtonListener;
    }

    public IngEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public IngEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public IngEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IngEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Initializes attributes
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
        // defaultTypeface is shown while the field is empty, customTypeface once it holds text.
        defaultTypeface = FontLoader.getFont(context, 8);
        customTypeface = FontLoader.getFont(context, 9);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.IngEditText);
            int N = typedArray.getIndexCount();
            for (int a = 0; a < N; a++) {
                int attr = typedArray.getIndex(a);
                switch (attr) {
                    case 0: // defaultTextSize
                        defaultTextSize = typedArray.getDimensionPixelSize(attr, 20);
                        break;
                    case 1: // customTextSize
                        customTextSize = typedArray.getDimensionPixelSize(attr, 20);
                        // Applied at once; the size is set again at the end of this method from
                        // the current text.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, customTextSize);
                        break;
                    case 4: // numeric
                        if (typedArray.getBoolean(attr, false)) {
                        }
                        break;
                    case 5: // alphanumeric
                        if (typedArray.getBoolean(attr, false)) {
                            // Makes applyFilters install the letters-or-digits filter in place of
                            // the restricted-character filter.
                            alphanumeric = true;
                        }
                        break;
                }
            }
            typedArray.recycle();
        }
        // Set for every instance, so applyFilters installs the restricted-character filter from
        // here unless the field is alphanumeric.
        setRestrictedCharacters("<>%?\u2194\ufe0f\u25fd\ufe0f\u25fb\ufe0f");
        // maxLength is still 0 here, so this call adds only a character filter.
        applyFilters();
        // The order matters: customTextSize falls back to the current size first, and
        // defaultTextSize then falls back to customTextSize. With neither attribute set, both
        // equal getTextSize().
        if (customTextSize == 0)
            customTextSize = getTextSize();
        if (defaultTextSize == 0)
            defaultTextSize = customTextSize;

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches only when a typeface is set and differs from the target, so repeated
                // edits in the same state do nothing.
                if (s.length() != 0) {
                    if (getTypeface() != null && !getTypeface().equals(customTypeface)) {
                        setTypeface(customTypeface);
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, customTextSize);
                    }
                } else {
                    if (getTypeface() != null && !getTypeface().equals(defaultTypeface)) {
                        setTypeface(defaultTypeface);
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
                    }
                }
            }
        });
        // Matches the size to the starting text, since the watcher runs only on later edits.
        if (getText().length() == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, customTextSize);
        }
    }

    public void setMinFilledLength(int value) {
        minFilledLength = value;
    }

    public final boolean hasMinFilledLength() {
        // Example: with a minimum of 6, five characters give false, six give true. With no minimum
        // set, any length passes.
        return minFilledLength == -1 || minFilledLength <= getText().length();
    }

    /**
     * Disables selection ability on EditText
     */
    public final void disableSelection() {
        // Returning false from onCreateActionMode stops the cut/copy/paste menu from opening. Long
        // press and text selection are turned off as well.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    public void setDeleteButtonPressedListener(DeleteButtonPressedListener listener) {
        deleteButtonListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        // A null connection from the superclass is passed on unwrapped.
        if (ic == null)
            return null;
        return new IngInputConnection(IngEditText.this, ic);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The first typeface ever passed becomes customTypeface if none was loaded.
        if (customTypeface == null) {
            customTypeface = tf;
        }
        // While empty, the default typeface and size are shown whatever tf is, and tf itself is
        // not applied.
        if (defaultTypeface != null && getText().length() == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            super.setTypeface(defaultTypeface);
        } else {
            super.setTypeface(tf);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    public final void addFocusListener(OnFocusChangeListener onFocusChangeListener) {
        // Appends to the list and also makes this listener the view's only OnFocusChangeListener,
        // replacing the previous one.
        int last = focusListeners.size();
        focusListeners.add(last, onFocusChangeListener);
        setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Each call appends filters after the existing ones, so a character filter is added again
        // every time.
        applyFilters();
    }

    public int getMaxLength() {
        return maxLength;
    }

    public final boolean isEmpty() {
        return getText().length() == 0 ? true : false;
    }

    public void setRestrictedCharacters(String chars) {
        this.restrictedCharacters = chars;
    }

    /**
     * Tüm kısıtlamaların birleştiği yer.
     * Bu fonksiyon altında yapılan kısıtlamalara bakıp, filtre içermeyen bir edittext'ler için filtre yerleştirir,
     * filtre içeren edittextler için ilgili düzenlemeleri yapar.
     */
    private void applyFilters() {
        List<InputFilter> inputFiltersList = new ArrayList<>();
        /* Maksimum karakter sınırlıyor ise */
        if (maxLength != 0) {
            InputFilter[] inputFilters = getFilters();
            boolean found = false;
            /* Max character set edilmiş bir method olup olmadigi kontrol ediliyor */
            for (int i = 0; i < inputFilters.length; i++) {
                // An existing LengthFilter is replaced inside the array returned by getFilters,
                // and no new one is queued.
                if (inputFilters[i] instanceof InputFilter.LengthFilter) {
                    /* Maksimum için yeni değer indexe set ediliyor */
                    inputFilters[i] = new InputFilter.LengthFilter(maxLength);
                    found = true;
                    break;
                }
            }
            /* maxLength setlenmiş bir method yok, yeni bir method atanacak */
            if (!found) {
                inputFiltersList.add(new InputFilter.LengthFilter(maxLength));
            }
        }

        if (restrictedCharacters != null && !alphanumeric)
            inputFiltersList.add(new InputFilter() {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // The whole source is checked as a substring of the restricted set. An empty
                    // source, as in a deletion, also matches, and returning "" then leaves the
                    // deletion unchanged.
                    if (source != null && restrictedCharacters.contains(String.valueOf(source))) {
                        return "";// matched characters are not allowed
                    }
                    for (int index = start; index < end; index++) {
                        if (restrictedCharacters.indexOf(source.charAt(index)) >= 0)
                            return "";
                        // Symbol and surrogate characters are rejected, and one bad character
                        // rejects the whole insert.
                        int type = Character.getType(source.charAt(index));
                        if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE)
                            return "";
                    }
                    return null; // keep original
                }
            });
        else if (alphanumeric)
            inputFiltersList.add(new InputFilter() {
                // Installed for alphanumeric fields, or when restrictedCharacters is null; the whole
                // insert is rejected if any character is not a letter or digit.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int index = start; index < end; index++) {
                        char ch = source.charAt(index);
                        if (!Character.isLetterOrDigit(ch)) {
                            return "";
                        }
                    }
                    return null; // keep original
                }
            });
        else
            inputFiltersList.add(new InputFilter() {
                // Reached only when restrictedCharacters is null and the field is not
                // alphanumeric.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int index = start; index < end; index++) {
                        int type = Character.getType(source.charAt(index));
                        if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE)
                            return "";
                    }
                    return null; // keep original
                }
            });

        // The view's current filters come first and the new ones follow; an empty list leaves the
        // filters untouched.
        if (inputFiltersList.size() > 0) {
            InputFilter[] inputFilters = new InputFilter[getFilters().length + inputFiltersList.size()];
            for (int i = 0; i < getFilters().length; i++) {
                inputFilters[i] = getFilters()[i];
            }
            for (int index = 0; index < inputFiltersList.size(); index++) {
                inputFilters[getFilters().length + index] = inputFiltersList.get(index);
            }
            setFilters(inputFilters);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // super already calls the view's own listener, so it is skipped here to avoid running it
        // twice. Example: after adding A then B, B runs from super and A from this loop. If no
        // view listener is set, none of the listeners run.
        for (OnFocusChangeListener field : focusListeners) {
            if (this.getOnFocusChangeListener() != null && field != this.getOnFocusChangeListener()) {
                field.onFocusChange(this, focused);
            }
        }
    }

}
