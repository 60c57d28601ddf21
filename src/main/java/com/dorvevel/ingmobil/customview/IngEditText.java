/*
 * An EditText that switches typeface and text size between an empty look and a filled look,
 * filters what is typed, and can hand backspace presses to a listener instead of deleting.
 * Construction reads the sizes and the alphanumeric flag from XML, sets the restricted character
 * set, installs the filters, and then adds a TextWatcher that keeps the typeface and size matched
 * to whether text is present. The setTypeface override and that watcher share the two typefaces
 * and sizes, so the empty look wins whenever the text length is zero. Keyboard input reaches the
 * delete listener through a wrapped InputConnection, and focus changes fan out to every listener
 * added with addFocusChangeListener.
 */
package com.dorvevel.ingmobil.customview;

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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.dorvevel.ingmobil.R;
import unnamed.ViewUtils;

public class IngEditText extends EditText {

    /**
     * EditText bos iken fontu
     */
    private Typeface defaultTypeface;

    /**
     * EditText dolu iken anki fontu
     */
    private Typeface filledTypeface;

    /**
     * Alfa Numerik karakterleri destekle
     */
    public boolean alphanumericOnly;

    /**
     * Istenmeyen/yasakli karakterler
     */
    private String restrictedCharacters;

    /**
     * Text'in maksimum uzunlugu.
     */
    private int maxLength;

    /**
     * Backspace handler icin interface
     */
    private OnDeleteButtonPressedListener deleteButtonListener;

    /**
     * EditText bossken anki text size
     */
    private float emptyTextSize;

    /**
     * EditText dolu iken anki text size
     */
    private float filledTextSize;

    /**
     * Text ne kadar uzunsa yeterli sayilacakbi.
     */
    private int minFilledLength = -1;

    /**
     * Holds every listener added through addFocusChangeListener, in order; onFocusChanged calls
     * them all except the one the View itself currently holds.
     */
    private Vector<OnFocusChangeListener> focusListeners = new Vector<OnFocusChangeListener>();

    public IngEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    public IngEditText(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public IngEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IngEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs);
    }

    /**
     * Xml'den degerleri al ve ayarlari uygula
     */
    protected void initFromAttributes(final Context context, AttributeSet attrs) {

        // Both looks are loaded before any attribute is read, so setTypeface and the text watcher
        // below have them to switch between.
        defaultTypeface = ViewUtils.getTypeface(context, 8);
        filledTypeface = ViewUtils.getTypeface(context, 9);

        if (attrs != null) {
            // The styled attributes must be recycled once read, which happens after the loop.
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.IngEditText);
            // Only attributes actually present in XML are visited; the case values are indices
            // into R.styleable.IngEditText.
            final int COUNT = attributes.getIndexCount();
            for (int i = 0; i < COUNT; i++) {
                int attr = attributes.getIndex(i);
                switch (attr) {
                    case 1:
                        emptyTextSize = attributes.getDimensionPixelSize(attr, 20);
                        break;
                    case 5:
                        filledTextSize = attributes.getDimensionPixelSize(attr, 20);
                        // The filled size is applied at once, but the end of this method resets it
                        // to the empty size when the field starts with no text.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, filledTextSize);
                        break;
                    case 3:
                        boolean alphaNumericOnly = attributes.getBoolean(attr, false);
                        if (alphaNumericOnly) {
                            // The flag is only turned on from XML; a false attribute leaves the
                            // field's current value.
                            alphanumericOnly = true;
                        }
                        break;
                    case 4:
                        attributes.getBoolean(attr, false);
                        break;
                }
            }
            attributes.recycle();
        }

        // Must run before applyFilters. Because restrictedCharacters is non-null here,
        // applyFilters takes the restricted-character branch during construction unless the
        // field is alphanumeric only.
        setRestrictedCharacters("<>%?\u2194\ufe0f\u25fd\ufe0f\u25fb\ufe0f");

        applyFilters();

        // Without XML sizes, the filled size falls back to the inherited text size and the empty
        // size falls back to the filled one; for example, giving only a filled size of 30px also
        // gives an empty size of 30px.
        if (filledTextSize == 0) {
            filledTextSize = getTextSize();
        }

        if (emptyTextSize == 0) {
            emptyTextSize = filledTextSize;
        }

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The look changes only when the state changes: the equals checks skip redundant
                // calls while typing, and a null current typeface leaves the look untouched.
                if (text.length() != 0) {
                    if (getTypeface() != null && !getTypeface().equals(filledTypeface)) {
                        setTypeface(filledTypeface);
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, filledTextSize);
                    }
                } else {
                    if (getTypeface() != null && !getTypeface().equals(defaultTypeface)) {
                        setTypeface(defaultTypeface);
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);
                    }
                }
            }
        });

        // The starting size is applied once here, since the watcher only fires on later edits.
        if (getText().length() == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, filledTextSize);
        }

    }

    /**
     * A value of -1 turns the check off; any other value is a minimum character count.
     */
    public void setMinFilledLength(int minFilledLength) {
        this.minFilledLength = minFilledLength;
    }

    /**
     * With minFilledLength 3, "ab" gives false and "abc" gives true; the -1 default gives true for
     * any text.
     */
    public final boolean isMinFilledLengthReached() {
        if (minFilledLength == -1) {
            return true;
        } else {
            return minFilledLength <= getText().length();
        }
    }

    /**
     * Bu metot ile text selection islemlerini iptal et
     */
    public final void disableSelection() {
        // Returning false from onCreateActionMode keeps the copy/paste toolbar from opening;
        // together with the two calls below, the field offers no selection menu and no long-press.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    /**
     * Backspace eventlerini dinle
     */
    public interface OnDeleteButtonPressedListener {
        void onDeleteButtonPressed();
    }

    /**
     * While a listener is set, backspace no longer deletes text by itself; the listener has to do
     * the deletion.
     */
    public void setDeleteButtonPressedListener(OnDeleteButtonPressedListener onDeleteButtonPressedListener) {
        deleteButtonListener = onDeleteButtonPressedListener;
    }

    /**
     * Inner calss, backspace baketigimizi anlamaya yarar.
     */
    final class DeleteAwareInputConnection extends InputConnectionWrapper {

        public DeleteAwareInputConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public final boolean sendKeyEvent(KeyEvent event) {

            // Only the key-down of DEL is taken: the listener runs and false is returned without
            // forwarding the event, so the editor deletes nothing. Key-up and all other keys pass
            // through.
            if (deleteButtonListener != null
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                deleteButtonListener.onDeleteButtonPressed();
                return false;
            } else {
                return super.sendKeyEvent(event);
            }
        }

        @Override
        public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character deletion before the cursor, which many soft keyboards send for
            // backspace, is turned into a DEL down and up so it reaches the listener. With a
            // listener set, the down event returns false, the && stops, and no up event is sent.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // The base class can return null, and then there is nothing to wrap.
        if (ic == null) {
            return null;
        }
        return new DeleteAwareInputConnection(ic);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The first typeface passed while filledTypeface is still null becomes the filled one.
        if (filledTypeface == null) {
            filledTypeface = tf;
        }
        // With empty text and a default typeface, the requested typeface is ignored and the empty
        // look, size included, is applied; a filled field takes tf as given.
        if (defaultTypeface != null && getText().length() == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);
            super.setTypeface(defaultTypeface);
        } else {
            super.setTypeface(tf);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    public final void addFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // The listener is appended to the vector and also installed as the View's own listener, so
        // the framework calls the most recently added one and onFocusChanged calls the rest. Each
        // call replaces any listener set earlier through setOnFocusChangeListener.
        focusListeners.add(focusListeners.size(), onFocusChangeListener);
        setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Rebuilds the filters with the new limit; a limit of 0 adds no length filter.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        applyFilters();
    }

    public int getMaxLength() {
        return maxLength;
    }

    public final boolean isEmpty() {
        return getText().length() == 0;
    }

    /**
     * The restricted filter reads this field on each edit, so a new set applies to later input at
     * once, but the filter branch used is fixed when applyFilters last ran.
     */
    public void setRestrictedCharacters(String restrictedCharacters) {
        this.restrictedCharacters = restrictedCharacters;
    }

    /**
     * Istenmeyen karakterleri yasakla (MaxLength de dahil)
     */
    private void applyFilters() {

        List<InputFilter> list = new ArrayList<>();

        // The loop stops at the first LengthFilter already installed and sets found, so no second
        // one is appended.
        if (maxLength != 0) {

            boolean found = false;

            for (int i = 0; i < getFilters().length; i++) {
                InputFilter filter = getFilters()[i];
                if (filter instanceof InputFilter.LengthFilter) {
                    getFilters()[i] = new InputFilter.LengthFilter(maxLength);
                    found = true;
                    break;
                }
            }

            if (!found) {
                list.add(new InputFilter.LengthFilter(maxLength));
            }

        }

        // Exactly one character filter is chosen: the restricted set unless alphanumericOnly is
        // on, letters and digits when it is, and otherwise a filter that only drops surrogate and
        // OTHER_SYMBOL characters.
        if (restrictedCharacters != null && !alphanumericOnly) {

            list.add(new InputFilter() {
                @Override
                public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // An insertion that is a substring of the restricted set, or holds one of
                    // its characters, is dropped whole. Example: "%" and "a%" are rejected.
                    // Returning "" drops the insertion; null keeps it.
                    if (source != null && restrictedCharacters.contains(String.valueOf(source))) return "";
                    // A surrogate or OTHER_SYMBOL character also rejects the whole insertion, the
                    // same check the fallback filter makes.
                    for (int i = start; i < end; i++) {
                        if (restrictedCharacters.indexOf(source.charAt(i)) >= 0) return "";
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                            return "";
                        }
                    }
                    return null;
                }
            });

        } else {

            if (alphanumericOnly) {
                list.add(new InputFilter() {
                    @Override
                    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // One character that is not a letter or digit rejects the whole insertion:
                        // pasting "ab-1" inserts nothing.
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetterOrDigit(source.charAt(i))) {
                                return "";
                            }
                        }
                        return null;
                    }
                });
            } else {
                list.add(new InputFilter() {
                    @Override
                    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        for (int i = start; i < end; i++) {
                            int type = Character.getType(source.charAt(i));
                            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                                return "";
                            }
                        }
                        return null;
                    }
                });
            }

        }

        // Existing filters stay first and the new ones are appended, so each call adds another
        // character filter to the chain. Example: construction with no filters installs 1; a later
        // setMaxLength(10) keeps that 1 and adds a LengthFilter and a character filter, giving 3.
        if (list.size() > 0) {

            InputFilter[] filters = new InputFilter[getFilters().length + list.size()];

            for (int i = 0; i < getFilters().length; i++) {
                filters[i] = getFilters()[i];
            }
            for (int i = 0; i < list.size(); i++) {
                filters[getFilters().length + i] = list.get(i);
            }

            setFilters(filters);

        }

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The View's own listener is skipped because super.onFocusChanged has already called it;
        // if the View holds no listener, none from the vector runs.
        for (OnFocusChangeListener onFocusChangeListener : focusListeners) {
            if (getOnFocusChangeListener() != null && onFocusChangeListener != getOnFocusChangeListener()) {
                onFocusChangeListener.onFocusChange(IngEditText.this, focused);
            }
        }
    }

}
