/*
 * Wraps a card number input in a form row and keeps the form value in step with it. The value
 * becomes a Card only when the input reports that it completed as valid, and is cleared to null
 * when it completes as invalid. getView and showValueOnUI push a stored value back into the input,
 * and every text change refreshes the card logo shown beside it. The Amex flag is kept in a field
 * so that it applies both to an input built later and to one already shown.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.CardNumberEditText;
import com.dorvevel.networking.model.common.Card;

import java.io.Serializable;

import unnamed.SuccessScreenHelper;

public class ComponentCardNumberEditText extends FormComponentAdapter<Card> implements CardNumberEditText.CardInputListener, Serializable {

    public static final int MAX_CARD_SIZE = 19;
    private final String hint;
    private transient CardNumberEditText cardNumberEditText;
    private transient RelativeLayout cardLayout;
    private boolean supportsAmex;

    public ComponentCardNumberEditText(String tag, String hint) {
        super(tag);
        this.hint = hint;
    }

    @Override
    public View getView(Context context, ViewGroup containerView, LayoutInflater inflater) {
        View result = inflater.inflate(R.layout.form_item_card_number_edit_text, containerView, false);

        FloatLabelLayout floatLabelLayout = (FloatLabelLayout) result.findViewById(R.id.form_item_card_number_floatLabel);
        floatLabelLayout.setmHint(hint);
        cardNumberEditText = (CardNumberEditText) result.findViewById(R.id.form_item_card_number_editText);
        cardLayout = (RelativeLayout) result.findViewById(R.id.form_item_card_number_cardLayout);
        cardNumberEditText.setListener(this);
        cardNumberEditText.setShouldSupportAmex(supportsAmex);

        syncCard();

        return result;
    }

    @Override
    public void showValueOnUI() {
        syncCard();
    }

    private void syncCard() {
        // Pushes only a non-null value that differs from the input's current card, so an unchanged
        // value is not set again; cardNumberEditText must already be bound by getView.
        if (getValue() != null && !getValue().equals(cardNumberEditText.getCard())) {
            // Clipboard reading is turned off during the programmatic set and on again afterwards,
            // so it ends up enabled even if it was off before.
            cardNumberEditText.setClipboardRead(false);
            cardNumberEditText.setCard(getValue());
            cardNumberEditText.setClipboardRead(true);
        }
    }

    @Override
    public void onCompleted(final boolean isValid) {
        // An invalid completion stores null, so a partly typed number never counts as a value.
        setValue(isValid ? cardNumberEditText.getCard() : null);
    }

    @Override
    public void onTextChanged(final String newText) {
        SuccessScreenHelper.setCardLogo(newText, cardLayout);
    }

    public void setShouldSupportAmex(final boolean supportsAmex) {
        this.supportsAmex = supportsAmex;

        if (cardNumberEditText != null) {
            cardNumberEditText.setShouldSupportAmex(supportsAmex);
        }
    }
}
