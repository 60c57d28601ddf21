/*
 * Keeps the field's text as "TR" followed by characters grouped in fours. A focus listener writes
 * or clears a bare "TR" prefix, and a TextWatcher rebuilds the whole text after each edit.
 * beforeTextChanged records the old text, its length and where the edit starts. afterTextChanged
 * uses these to drop disallowed characters, regroup, cap the length at 32, place the cursor, limit
 * clipboard pastes and report completeness. The shared updating flag makes the watcher ignore
 * callbacks caused by its own replace and by the focus listener's setText.
 */
package com.dorvevel.ingmobil.ing;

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

import unnamed.IbanCompletionListener;
import unnamed.Styleable;

/**
 * EditText that checks and shows for internal and external IBANs
 */
public class IbanEditText extends IngEditText {
    /**
     * 32 is the formatted length of a complete value. "TR" plus 24 characters is 26 characters;
     * grouping them in fours inserts six spaces, and 26 + 6 = 32.
     */
    private final int maxLength3 = 32;
    /**
     * Text before the current edit, captured in beforeTextChanged. afterTextChanged compares
     * against it and writes it back when a paste is too long.
     */
    String previousText;
    /**
     * Offset where the edit began. It is shifted by 2 when the field was empty, so it counts the
     * "TR" that formatting will add.
     */
    int changeStart = 0;
    int cursorPosition = 0;
    /**
     * Only the value "internal" changes behaviour: it sets a numeric input type and keeps only
     * digits after the prefix.
     */
    String ibanType;
    /**
     * Created on the first complete value and overwritten on later ones. It is not cleared when
     * the text becomes incomplete, so getIban keeps the last complete value.
     */
    IBAN iban;
    //Karakteri fark eden textwatcher
    TextWatcher watcher;
    //IBAN tam uzunluga ulastiginda true olur.
    boolean complete = false;
    //boolean to check if the text is being updated.
    boolean updating = false;
    char lastChar;
    //Iban tamamlandiginda haberdar etmek icin
    IbanCompletionListener listener;

    public IbanCompletionListener getListener() {
        return listener;
    }

    public void setListener(IbanCompletionListener listener) {
        this.listener = listener;
    }

    public IbanEditText(Context context) {
        super(context);
    }

    public IbanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IbanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IbanEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Initializes attributes
     */
    @Override
    protected final void initAttributes(Context context, AttributeSet attrs) {
        // Runs from every IngEditText constructor, before this class's field initializers. watcher
        // has no initializer, so it keeps the instance built here; complete and updating are set
        // to false again after this method returns.
        super.initAttributes(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.IbanEditText);
            int N = typedArray.getIndexCount();
            for (int a = 0; a < N; a++) {
                int attr = typedArray.getIndex(a);
                switch (attr) {
                    case 0: // ibanType
                        ibanType = typedArray.getString(attr);
                        break;
                }
            }
            typedArray.recycle();
        }

        // Only applied here, so calling setIbanType later changes the watcher's filtering but not
        // the keyboard type.
        if ("internal".equals(ibanType)) {
            this.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        addFocusListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {
                //"TR" is written 10 ms after gaining focus.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs when the delay expires, using the hasFocus captured at
                        // the event, and writes the prefix only into a field that is empty then.
                        // The updating flag stops the watcher from reformatting it.
                        if (hasFocus && getText().toString().equals("")) {
                            updating = true;
                            setText("TR");
                            setSelection(getText().length());
                            updating = false;
                        }
                    }
                }, 10);
                // A field left holding only the prefix is emptied. The watcher is detached for
                // this setText, because formatting an empty text would produce "TR" again.
                if (!hasFocus && getText().toString().equals("TR")) {
                    removeTextChangedListener(watcher);
                    setText("");
                    addTextChangedListener(watcher);
                }
            }
        });

        watcher = new TextWatcher() {
            // Length before the edit, or 2 for an empty field. It is compared with the formatted
            // length to tell insertions from deletions.
            int previousLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!updating) {
                    if (s != null && s.length() > start) {
                        lastChar = s.toString().toCharArray()[start];
                    }
                    previousLength = s.length();
                    changeStart = start;
                    //Bos alanda "TR" on eki hesaba katiliyor.
                    if (previousLength == 0) {
                        // Example: typing '5' into an empty field gives previousLength 2 and
                        // changeStart 2, which matches the position after "TR" in the result
                        // "TR5".
                        previousLength += 2;
                        changeStart += 2;
                    }
                    previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updating) {
                }
            }

            @Override
            public synchronized void afterTextChanged(Editable s) {
                // The replace calls below fire this watcher again. The flag makes those nested
                // calls return at once, and it is cleared at the end of this method.
                if (updating) {
                    return;
                } else {
                    updating = true;
                }
                /*
                 * Eger bu ekleme bir boslugun kaldirilmasindan kaynaklaniyorsa, backspace ile kaldirilmis demektir.
                 */
                String editable = s.toString();
                String str = editable.replace(" ", "");
                String prevText = previousText.replace(" ", "");

                // Backspace over a separator only removes the space, so the character before it is
                // removed instead. Example: "TR12 3" with backspace at 4 gives "TR123"; deleting
                // index 3 leaves "TR13".
                if (prevText.equals(str) && previousText.length() > editable.length()) {//Bosluklar disinda her sey ayni kaldigina gore sileceiz demektir.
                    StringBuilder sb = new StringBuilder(editable);
                    sb.deleteCharAt(changeStart - 1);
                    editable = sb.toString();
                }

                StringBuilder output = new StringBuilder();
                int trPositionIndex = 0;
                int length = 0;
                output.append("TR");
                trPositionIndex += 2;
                length = trPositionIndex;

                int StringLength = editable.length();

                // The loop also meets any "TR" already in the text. Letters seen while length is
                // below 10 are dropped, so the old prefix disappears and only the one appended
                // above remains. For external types, the first eight characters after TR must be
                // digits and letters are kept after that; internal types keep digits only.
                for (int i = 0; i < StringLength; i++) {
                    char c = editable.charAt(i);
                    if ("internal".equals(ibanType)) {

                        if (Character.isDigit(c)) {
                            output.append(c);
                            length++;
                        }

                    } else {
                        if (length < 10) {
                            if (Character.isDigit(c)) {
                                output.append(c);
                                length++;
                            }
                        } else {
                            if (Character.isDigit(c) || Character.isLetter(c)) {
                                output.append(c);
                                length++;
                            }
                        }
                    }
                }
                String str1 = output.toString();
                output = new StringBuilder();

                String param = str1;
                int counter = 0;
                int add = 0;
                // The prefix counts as the first two of the first group, so spaces fall at indices
                // 4, 9, 14, 19, 24 and 29. Example: "TR123456" becomes "TR12 3456 ". add counts
                // inserted spaces, including a trailing one that trim removes.
                output.append(param.charAt(0));
                output.append(param.charAt(1));
                counter = counter + 2;
                for (int i = 2; i < param.length(); i++) {
                    output.append(param.charAt(i));
                    counter = counter + 1;

                    // The length check stops a space from being added once the output has reached
                    // 32 characters.
                    if (counter == 4 && output.length() < maxLength3) {
                        add = add + 1;
                        counter = 0;
                        output.append(" ");
                    }
                }

                String outputText = output.toString().trim();

                // Anything past 32 characters is cut off, so a complete value holds 26 non-space
                // characters.
                if (outputText.length() > maxLength3) {
                    outputText = outputText.substring(0, maxLength3);
                }

                Pair<String, Integer> result = new Pair<>(outputText, add);
                String formatted = result.first;
                int beautifyAdd = result.second;

                //Yapistirip yapistirmadigini kontrol et.

                String text = formatted.trim();
                // Example: "TR12" plus '3' typed at 4 formats to "TR12 3". Length 6 is greater
                // than 4, so the cursor becomes 5, and the space rule below moves it to 6.
                if (previousLength < text.length()) {//Ekleme yapiliyorsa.
                    cursorPosition = changeStart + 1;
                } else {//Eklenen karakter yoksa = baska bir sey silmek icin kullaniyoruz.
                    cursorPosition = changeStart;
                }
                if (text.length() <= maxLength3) {
                    s.replace(0, s.length(), text, 0, text.length());
                    // Inserting at a space index moves the cursor one further, past the new space.
                    // Deleting just after a space index moves it back, in front of that space.
                    if (previousLength < text.length() && (changeStart == 4 || changeStart == 9 || changeStart == 14 || changeStart == 19 || changeStart == 24 || changeStart == 29)) {
                        cursorPosition = cursorPosition + 1;
                    } else if (previousLength >= text.length() && (changeStart == 5 || changeStart == 10 || changeStart == 15 || changeStart == 20 || changeStart == 25 || changeStart == 30)) {
                        cursorPosition = cursorPosition - 1;
                    }
                    // A growth of more than two characters is treated as a paste, and the primary
                    // clip is read to size it.
                    if (getText().toString().trim().length() - previousLength > 2) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard.hasPrimaryClip()) {
                            // Gets the clipboard as text.
                            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

                            if (item.getText() != null) {
                                String clipText = item.getText().toString();

                                // A leading "tr" in the clip, in any case, is not counted, since
                                // formatting supplies its own prefix.
                                if (clipText.toLowerCase(Locale.getDefault()).startsWith("tr")) {
                                    clipText = clipText.substring(2);
                                }

                                // Too long: the text before the paste is written back, and text
                                // points at it so completeness is judged on the old value.
                                if (clipText.length() + previousLength > maxLength3) {
                                    //Limit the pasting.
                                    s.replace(0, s.length(), previousText, 0, previousText.length());
                                    cursorPosition = changeStart;
                                    text = previousText;
                                } else {
                                    int beautifiedSpaceCount = 0;
                                    for (char character : editable.toCharArray()) {
                                        if (character == ' ') {
                                            beautifiedSpaceCount = beautifiedSpaceCount + 1;
                                        }
                                    }
                                    int cursorPositionStandard = cursorPosition + clipText.toCharArray().length - 1;

                                    // Example: pasting "TR" plus 24 digits after the bare "TR"
                                    // gives changeStart 2, so cursor 3. Then 3 + 24 - 1 = 26, plus
                                    // six inserted spaces minus zero spaces already present, gives
                                    // 32, the end of the text.
                                    cursorPosition = cursorPositionStandard + beautifyAdd - beautifiedSpaceCount;
                                }
                            }
                        }

                    }
                } else {
                    //Limit the pasting.
                    s.replace(0, s.length(), previousText, 0, previousText.length());
                    cursorPosition = changeStart;
                }
                // Keeps the cursor out of the prefix.
                if (text.length() == 2 || cursorPosition < 2) {//Backspace ile tr'yi onlarken alttakini yapiyor.
                    cursorPosition = 2;
                }

                try {
                    // The selection moves only when the position fits inside both texts and the 32
                    // limit. A position past the end goes to the end; in other cases it is left
                    // unchanged, and any exception from setSelection is swallowed.
                    if (cursorPosition >= 0 && cursorPosition <= maxLength3 && cursorPosition <= text.length() && cursorPosition <= editable.length()) {
                        setSelection(cursorPosition);
                    } else if (cursorPosition > text.length()) {
                        setSelection(text.length());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                // Complete only at the full 32 characters; the stored value is the shown text, with
                // "TR" and no spaces.
                if (text.length() >= maxLength3) {
                    complete = true;
                    if (iban == null) {
                        iban = new IBAN();
                    }
                    iban.setValue(text.replace(" ", ""));
                } else {
                    complete = false;
                }

                // The listener is called on every formatting pass, not only when complete changes.
                if (listener != null) {
                    listener.onCompletionChanged(complete);
                }

                updating = false;
            }
        };
        addTextChangedListener(watcher);
    }

    public void setIbanType(String ibanType) {
        this.ibanType = ibanType;
    }

    public IBAN getIban() {
        return iban;
    }

    public void setIban(IBAN iban) {
        this.iban = iban;
    }
}
