package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardType;

import unnamed.CardNumberListener;

/**
 * Input text-box for ATM/DEBIT/CREDIT card numbers
 */
public class CardNumberEditText extends IngEditText {

    /**
     * Card instance corresponding to this input view
     */
    Card card;
    /**
     * Never allow users to enter more than 19 characters
     */
    private final int maxLength2 = 19;
    /**
     * Cursor position when value changes
     */
    int changeStart = 0;
    /**
     * Keeps track of cursor location in this input text-box
     */
    int cursorPosition = 0;
    /**
     * Stores previous input text
     */
    String previousText;
    /**
     * Stores the last character of the previous text
     */
    String deletedChar;
    /**
     * Was the full card number length reached?
     */
    boolean isComplete = false;
    /**
     * Listener notified when the completion state changes
     */
    CardNumberListener listener;

    /**
     * @return Card State change listener
     */
    public CardNumberListener getListener() {
        return listener;
    }

    /**
     * @param listener State change listener
     */
    public void setListener(CardNumberListener listener) {
        this.listener = listener;
    }

    /**
     * Constructor
     *
     * @param context package context
     */
    public CardNumberEditText(Context context) {
        super(context);
    }

    public CardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardNumberEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected final void initAttributes(Context context, AttributeSet attributeSet) {
        // One watcher handles the whole cycle: strip, regroup into blocks of four, restore the
        // cursor, and report completion.
        super.initAttributes(context, attributeSet);

        /**
         * Listen to all text-box actions
         */
        addTextChangedListener(new TextWatcher() {

            /**
             * Stores the last input text length
             */
            private int previousLength = 0;

            /**
             * @param s Input string before text changed
             * @param start start position of the change
             * @param count number of chars being replaced
             * @param after number of new chars
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // deletedChar is always the last character of the old text, wherever the edit
                // happens. It is only updated when the old text has two or more characters.
                if (s != null && s.length() > 1) {
                    deletedChar = s.toString().substring(s.toString().length() - 1);
                }
                previousLength = s.length();
                changeStart = start;
                previousText = s.toString();
            }

            /**
             * @param s Input string after text changed
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * @param s the input string buffer after the text has been changed
             */
            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    String working = s.toString();
                    // Regrouping starts from digits only, so "12345" becomes "1234 5".
                    working = stripNonDigits(working);
                    working = formatCardNumber(working);
                    
                    /**
                     * If text changed -increased- then changedStart keeps correct pointer
                     */
                    if(previousLength < length()) {
                    	// Assumes one character was inserted or removed at changeStart.
                    	cursorPosition = changeStart + 1;
                    } else 
                    	cursorPosition = changeStart;
                   
                    // formatCardNumber turns "1234" back into "1234 ". Trimming after a deleted
                    // trailing space stops that space from reappearing, which would otherwise
                    // block backspacing past it.
                    if(previousLength > length()) {
                    	if (! deletedChar.trim().equals("")) {
                    	} else {
                    		working = working.trim();
                    	}
                    }
                    
                    cursorPosition = Math.min(cursorPosition, working.length());
                    String tmp = working.substring(0, cursorPosition);
                	if(previousLength >= length())	{			
                		// If the text before the cursor ends in a space, the space is trimmed and
                		// the cursor moves back one. This only happens when the text did not grow.
                		if ((tmp.length() <= tmp.trim().length())) {
                			
                		} else {
                			working = working.trim();
                			cursorPosition = cursorPosition - 1;
                		}
                	}

                    // The watcher is detached so that setText does not re-enter afterTextChanged.
                    // It is re-attached below.
                    removeTextChangedListener(this);
                    setText(working);

                    /* Skip over the space inserted after each group of four digits */
                    if(previousLength < length()) {
                    	// The spaces sit at indexes 4, 9 and 14 of "dddd dddd dddd dddd", so
                    	// typing at those points moves the cursor over the space.
                    	if(changeStart == 4 || changeStart == 9 || changeStart == 14) {
                    		cursorPosition = cursorPosition + 1;
                    	}
                    }
                    
                    /* Pasted text: restore the previous text if the result would be too long */
                    if(getText().toString().trim().length() - previousLength > 2 ) {
                    	// A jump of more than two characters is treated as a paste. If the
                    	// clipboard text plus the old length would exceed 19, the old text is
                    	// restored, and the cursor goes to the end either way.
                    	ClipboardManager clipbd = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    	if(clipbd.hasPrimaryClip()) {
                    		CharSequence clipText = clipbd.getPrimaryClip().getItemAt(0).getText();
                    		if(clipText != null && clipText.toString().length() + previousLength > maxLength2) {
                    			setText(previousText);
                    		}
                    	}
                    	cursorPosition = getText().toString().trim().length();
                    }
                    
                    if(length() > 0) 
                    	setSelection(Math.min(cursorPosition, length()));
                    addTextChangedListener(this);
                    // Reset so the next edit does not inherit this one's deleted character.
                    deletedChar = "";
                }

                /**
                 * Listener code
                 */
                if (length() > 0 && length() == maxLength2) {
                    /**
                     * Card number is now complete.
                     * Update the main model
                     */
                    isComplete = true;
                    // Complete means exactly 19 characters, which is 16 digits plus 3 spaces. The
                    // card type is always set to DEBITCARD here.
                    if (card == null) {
                        card = new Card();
                    }
                    card.setCardNumber(getText().toString());
                    card.setCardType(CardType.DEBITCARD);
                } else {
                    isComplete = false;
                }

                /**
                 * Check for state listener and notify
                 */
                if (listener != null) {
                    // The listener hears every text change, not only changes in completion state.
                    listener.onCompletionChanged(isComplete);
                }
            }
        });
    }


    /**
     * Removes non-digit characters from a card number input
     * @return card number without non-digit characters
     */
    private static String stripNonDigits(CharSequence text) {
        // Keeps only ASCII digits 0-9.
        return text.toString().replaceAll("[^0-9]", "");
    }


    /**
     * @return Formatted card number as a String
     */
    private static String formatCardNumber(CharSequence text) {
        // A space follows each group of four while the text is under 19 characters. So "1234"
        // becomes "1234 " with a trailing space, while 16 digits end with no trailing space.
        int step = 4;
        String formatted = "";
        int i = 0; // Current position in String

        for (int ii = 0; ii < text.length(); ii++) {
        	formatted += text.charAt(ii);
            i++;
            /* Add a space after each group of four digits */
            if (i == step && formatted.length() < 19) {
            	formatted += " ";
                i = 0;
            }
        }

        return formatted;
    }

    /**
     * @return the card model instance corresponding to this view
     */
    public Card getCard() {
        return card;
    }

    /**
     * @param card The card model instance corresponding to this view
     */
    public void setCard(Card card) {
        this.card = card;
    }
}
