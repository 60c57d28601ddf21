/*
 * Formats card number input into groups of four digits separated by spaces and keeps the cursor in
 * place while spaces are added or removed. It also undoes a paste of digit-only clipboard text
 * that would push the text past 19 characters. After each edit it passes the text to the listener
 * and reports whether the number is complete: 19 characters, or 18 starting with "37". A complete
 * number is stored in card as a DEBITCARD, and an incomplete one sets card to null. With
 * supportAmex on, an 18-character number starting with "37" gets a "0" prefix when focus is lost.
 */
package com.dorvevel.ingmobil.customview;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardType;

import unnamed.UiExtensionsKt;

public class CardNumberEditText extends IngEditText {

    private boolean clipboardRead = true;
    private CardInputListener listener;
    private Card card;

    public CardNumberEditText(Context context) {
        super(context);
    }

    public CardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public CardNumberEditText(Context context, AttributeSet attrs, int defStyle, int defaultStyle) {
        super(context, attrs, defStyle, defaultStyle);
    }

    private boolean formatPending = false;

    public CardInputListener getListener() {
        return listener;
    }

    public void setListener(CardInputListener listener) {
        this.listener = listener;
    }

    public void setClipboardRead(boolean val) {
        clipboardRead = val;
    }


    @Override
    protected final void initFromAttributes(Context context, AttributeSet attrs) {
        super.initFromAttributes(context, attrs);

        addTextChangedListener(new TextWatcher() {
            int previousLength = 0;

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                // Captures the text, its length, the edit start and the last character before the
                // change, for the cursor and paste logic in afterTextChanged.
                if (cs != null && cs.length() > 1)
                    lastChar = cs.toString().substring(cs.toString().length() - 1);
                previousLength = cs.length();
                cursorPosition = start;
                previousText = cs.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // Non-digits, including the old spaces, are dropped and the digits are
                    // regrouped.
                    String tmp = formatWithSpaces(editable.toString().replaceAll("[^0-9]", ""));

                    newCursorPosition = previousLength < length() ? cursorPosition + 1 : cursorPosition;

                    // A deletion from text whose last character was a space trims the trailing
                    // space that formatWithSpaces adds after a full group, as in "1234 ".
                    if (previousLength > length() && lastChar.trim().equals("")) {
                        tmp = tmp.trim();
                    }

                    newCursorPosition = Math.min(newCursorPosition, tmp.length());
                    String beforeCursor = tmp.substring(0, newCursorPosition);
                    // After a deletion, if the text before the cursor ends in a space, that space
                    // is trimmed and the cursor steps back over it.
                    if (previousLength >= length() && beforeCursor.length() > beforeCursor.trim().length()) {
                        tmp = tmp.trim();
                        newCursorPosition = newCursorPosition - 1;
                    }

                    // Detached so this setText does not re-enter the watcher.
                    removeTextChangedListener(this);
                    setText(tmp);
                    // Typing at 4, 9 or 14 puts a space before the new digit, so the cursor skips
                    // past it: "1234 " with 5 typed at 4 becomes "1234 5", and the cursor goes
                    // from 5 to 6.
                    if (previousLength < length() && (cursorPosition == 4 || cursorPosition == 9 || cursorPosition == 14)) {
                        newCursorPosition = newCursorPosition + 1;
                    }


                    // A jump of more than two characters is handled as a paste. If the clipboard
                    // holds only digits and its length plus the old length exceeds 19, the field
                    // reverts to the old text. The cursor then goes to the end.
                    if (getText().toString().trim().length() - previousLength > 2 && clipboardRead) {

                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

                        if (clipboardManager.hasPrimaryClip()) {

                            CharSequence copiedText = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                            if (copiedText != null && UiExtensionsKt.matchesDigits(copiedText.toString().replace(" ", "")) && copiedText.length() + previousLength > 19) {
                                setText(previousText);
                            }

                        }
                        newCursorPosition = getText().toString().trim().length();
                    }

                    if (length() > 0)
                        setSelection(Math.min(newCursorPosition, length()));
                    addTextChangedListener(this);
                    lastChar = "";
                }

                if (listener != null)
                    listener.onTextChanged(getText().toString());

                // 19 characters is 16 digits in four groups; an 18-character text starting with
                // "37" is also accepted.
                if (length() == 19 || (length() == 18 && getText().length() == 18 && "37".equals(getText().toString().substring(0, 2)))) {
                    cardValid = true;
                    if (card == null)
                        card = new Card();

                    card.setCardNumber(getText().toString());
                    card.setCardType(CardType.DEBITCARD);

                } else {
                    card = null;
                    cardValid = false;
                }

                if (listener != null)
                    listener.onCompleted(cardValid);
            }
        });

        addFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && supportAmex && getText().length() == 18 && "37".equals(getText().toString().substring(0, 2))) {
                    setText("0" + getText().toString());
                }
            }
        });
    }

    private final int maxLength2 = 19;
    private final int amexLength = 18;

    /**
     * Adds a space after every fourth character while the builder is under 19 characters:
     * "1234567812345678" becomes "1234 5678 1234 5678" with no trailing space, while "1234"
     * becomes "1234 ".
     */
    private static String formatWithSpaces(CharSequence text) {
        StringBuilder sb = new StringBuilder();
        int digitCount = 0;
        for (int i = 0; i < text.length(); ++i) {
            sb.append(text.charAt(i));
            ++digitCount;
            if (digitCount == 4 && sb.length() < 19) {
                sb.append(" ");
                digitCount = 0;
            }
        }
        return sb.toString();
    }

    private int cursorPosition = 0;
    private String previousText;
    private String lastChar;
    private int newCursorPosition = 0;

    public Card getCard() {
        return card;
    }

    /**
     * Turns off the clipboard check while writing the formatted number, so the text set from code
     * is not compared with the clipboard, then restores it. The watcher then rebuilds card from
     * the text, so card ends up null if the number is incomplete.
     */
    public void setCard(Card card) {
        this.card = card;
        boolean read = clipboardRead;
        clipboardRead = false;
        setText(formatWithSpaces(card.getCardNumber()));
        clipboardRead = read;
    }

    private boolean cardValid = false;
    private boolean supportAmex;

    public void setShouldSupportAmex(boolean supportAmex) {
        this.supportAmex = supportAmex;
    }

    public interface CardInputListener {
        void onTextChanged(String editText);

        void onCompleted(boolean isComplete);
    }

}
