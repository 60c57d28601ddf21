package com.dorvevel.ingmobil.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;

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
}
