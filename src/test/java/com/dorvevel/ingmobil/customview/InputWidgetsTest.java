package com.dorvevel.ingmobil.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvevel.ingmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputWidgetsTest {

    @Test
    public void ibanIsGroupedInFoursAndCompleteOnlyAtFullLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ibanType, "iban").build();
        IbanEditText iban = new IbanEditText(activity, attrs);
        final boolean[] completed = new boolean[1];
        iban.setListener(new IbanEditText.CompletionListener() {
            @Override
            public void onCompleted(boolean complete) {
                completed[0] = complete;
            }
        });

        iban.setText("330006100519786457841326");
        assertEquals("TR33 0006 1005 1978 6457 8413 26", iban.getText().toString());
        assertTrue(completed[0]);
        assertEquals("TR330006100519786457841326", iban.getIban().getValue());

        iban.setText("TR12 34");
        assertEquals("TR12 34", iban.getText().toString());
        assertFalse(completed[0]);
        assertNull(iban.getIban());
    }

    private static View inflate(int layout) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return LayoutInflater.from(activity).inflate(layout, null);
    }

    @Test
    public void amountIsGroupedInTurkishAndReadBackWithItsFraction() {
        AmountView amount = (AmountView) inflate(R.layout.component_amount).findViewById(R.id.amountView);
        amount.getEtAmountDecimal().setText("12345");
        amount.getEtAmountFraction().setText("50");
        amount.getEtAmountDecimal().setText("12345");

        assertEquals("12.345", amount.getEtAmountDecimal().getText().toString());
        assertEquals(12345.5, amount.getAmount(), 0.001);
    }

    @Test
    public void cardNumberIsGroupedAndMakesACardOnlyAtFullLength() {
        CardNumberEditText card = (CardNumberEditText) inflate(R.layout.form_item_card_number_edit_text)
                .findViewById(R.id.form_item_card_number_editText);
        card.setText("4000001234567899");
        assertEquals("4000 0012 3456 7899", card.getText().toString());
        assertNotNull(card.getCard());

        card.setText("40000012");
        assertNull(card.getCard());
    }

    @Test
    public void phoneNumberFillsThePatternAndReportsWhenComplete() {
        PhoneEditText phone = (PhoneEditText) inflate(R.layout.content_card_phone_input).findViewById(R.id.phone_edittext);
        final Boolean[] full = new Boolean[1];
        phone.setPattern("(XXX) XXX XX XX");
        phone.setTextWatcherListener(new PhoneEditText.TextFilledListener() {
            @Override
            public void onTextFilledMax(Boolean fillMax) {
                full[0] = fillMax;
            }
        });

        phone.setText("(5321234567");
        assertEquals("(532) 123 45 67", phone.getText().toString());
        assertTrue(full[0]);

        phone.setText("(532");
        assertFalse(full[0]);
    }
}
