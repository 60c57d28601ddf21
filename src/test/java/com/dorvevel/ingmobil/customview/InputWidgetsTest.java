package com.dorvevel.ingmobil.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's layouts that hold the amount, IBAN, card-number and phone inputs, typed into key by
 * key. The inputs report a wrong value through their listeners (the form rows and screens keep
 * their forward button off while an input reports it), so each test checks what the listener
 * heard for a wrong value too.
 */
@RunWith(RobolectricTestRunner.class)
public class InputWidgetsTest {

    private static View inflate(int layout) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View screen = LayoutInflater.from(activity).inflate(layout, null);
        activity.setContentView(screen);
        return screen;
    }

    /** Types each character at the cursor, as the keyboard does. */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            int at = Math.max(field.getSelectionStart(), 0);
            field.getText().insert(at, String.valueOf(key));
        }
    }

    /** The IBAN field of its layout, its completion reported into completed[0]. */
    private static IbanEditText ibanField(final Boolean[] completed) {
        IbanEditText iban = (IbanEditText) inflate(R.layout.component_iban_edit_text_layout).findViewById(R.id.ibanEditTextCenter);
        iban.setListener(new IbanEditText.CompletionListener() {
            @Override
            public void onCompleted(boolean complete) {
                completed[0] = complete;
            }
        });
        return iban;
    }

    @Test
    public void ibanIsGroupedInFoursAndReportsIncompleteInput() {
        final Boolean[] completed = new Boolean[1];
        IbanEditText iban = ibanField(completed);

        type(iban, "330006100519786457841326");
        assertEquals("TR33 0006 1005 1978 6457 8413 26", iban.getText().toString());
        assertTrue(completed[0]);
        assertEquals("TR330006100519786457841326", iban.getIban().getValue());

        // Wrong: letters where the check digits and bank code go are dropped, and a short IBAN is
        // reported incomplete and gives no value.
        iban.setText("");
        type(iban, "AB12CD34");
        assertEquals("TR12 34", iban.getText().toString());
        assertFalse(completed[0]);
        assertNull(iban.getIban());
    }

    @Test
    public void anIbanPastedPastTheLengthIsRefusedAndLeftIncomplete() {
        final Boolean[] completed = new Boolean[1];
        IbanEditText iban = ibanField(completed);
        type(iban, "3300061");
        ClipboardManager clipboard = (ClipboardManager) iban.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("iban", "TR330006100519786457841326"));
        iban.getText().insert(iban.getSelectionStart(), "TR330006100519786457841326");
        assertEquals("TR33 0006 1", iban.getText().toString());
        assertFalse(completed[0]);
        assertNull(iban.getIban());
    }

    @Test
    public void amountIsGroupedInTurkishAndAZeroAmountIsReportedUnfilled() {
        AmountView amount = (AmountView) inflate(R.layout.component_amount).findViewById(R.id.amountView);
        final Boolean[] filled = new Boolean[1];
        amount.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
            @Override
            public void onAmountFilled(boolean isFilled) {
                filled[0] = isFilled;
            }
        });

        IngEditText decimal = amount.getEtAmountDecimal();
        IngEditText fraction = amount.getEtAmountFraction();
        decimal.requestFocus();
        type(decimal, "12345");
        fraction.requestFocus();
        type(fraction, "50");
        assertEquals("12.345", decimal.getText().toString());
        assertEquals(12345.5, amount.getAmount(), 0.001);
        assertTrue(filled[0]);

        // Wrong: a zero amount.
        fraction.setText("");
        decimal.requestFocus();
        decimal.setText("");
        type(decimal, "00");
        assertEquals("0", decimal.getText().toString());
        assertEquals(0.0, amount.getAmount(), 0.001);
        assertFalse(filled[0]);

        // No amount given leaves the field as it is.
        amount.setAmount(null);
        assertEquals("0", decimal.getText().toString());
    }

    @Test
    public void cardNumberIsGroupedAndAShortNumberIsReportedIncomplete() {
        CardNumberEditText card = (CardNumberEditText) inflate(R.layout.form_item_card_number_edit_text)
                .findViewById(R.id.form_item_card_number_editText);
        final Boolean[] complete = new Boolean[1];
        card.setListener(new CardNumberEditText.CardInputListener() {
            @Override
            public void onTextChanged(String text) {
            }

            @Override
            public void onCompleted(boolean isComplete) {
                complete[0] = isComplete;
            }
        });

        type(card, "4000001234567899");
        assertEquals("4000 0012 3456 7899", card.getText().toString());
        assertTrue(complete[0]);
        assertNotNull(card.getCard());

        // Wrong: eight digits, with a letter that is not taken.
        card.setText("");
        type(card, "4000A0012");
        assertEquals("4000 0012 ", card.getText().toString());
        assertFalse(complete[0]);
        assertNull(card.getCard());

        // Wrong: a letter typed after the last digit is not taken either.
        card.setText("");
        type(card, "40000A");
        assertEquals("4000 0", card.getText().toString());
    }

    @Test
    public void phoneNumberFillsTheMobilePatternAndAShortNumberIsReportedUnfilled() {
        PhoneEditText phone = (PhoneEditText) inflate(R.layout.unblocksim_operation_form_frag).findViewById(R.id.phone_no_edit_text);
        final Boolean[] full = new Boolean[1];
        phone.setPattern(phone.getContext().getString(R.string.phone_pattern_mobil));
        phone.setTextWatcherListener(new PhoneEditText.TextFilledListener() {
            @Override
            public void onTextFilledMax(Boolean fillMax) {
                full[0] = fillMax;
            }
        });

        // A touch on the empty field lays out the pattern; the digits after the fixed 5 follow.
        phone.handleTouch(phone, null, phone.getContext());
        type(phone, "321234567");
        assertEquals("(532) 123 45 67", phone.getText().toString());
        assertTrue(full[0]);

        // Wrong: only the area code.
        phone.setRunning(false);
        phone.setText("");
        phone.handleTouch(phone, null, phone.getContext());
        type(phone, "32");
        assertEquals("(532)", phone.getText().toString().trim());
        assertFalse(full[0]);
    }
}
