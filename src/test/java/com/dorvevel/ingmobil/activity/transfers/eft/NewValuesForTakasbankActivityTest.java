package com.dorvevel.ingmobil.activity.transfers.eft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.texts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Takasbank values page, opened as the EFT form (still held) opens it: an identity that is
 * neither a tax number nor a valid identity number keeps the button off; the filled values go
 * back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class NewValuesForTakasbankActivityTest {

    @Test
    public void theBrokerageValuesGoBackToTheForm() {
        Intent intent = new Intent(INGApplication.getInstance(), NewValuesForTakasbankActivity.class);
        NewValuesForTakasbankActivity page = Robolectric.buildActivity(NewValuesForTakasbankActivity.class, intent).setup().get();
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("Continue"));
        android.view.View forward = page.findViewById(R.id.layout_forward);

        ((EditText) page.findViewById(R.id.brokerage_identity)).setText("12345");
        assertFalse(forward.isEnabled());
        ((EditText) page.findViewById(R.id.brokerage_identity)).setText("1234567890");
        assertTrue(forward.isEnabled());
        ((EditText) page.findViewById(R.id.brokerage_name)).setText("Mavi Yatirim");
        forward.performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Bundle values = shadowOf(page).getResultIntent().getBundleExtra("KEY_REQUEST_CODE_FOR_TAKASBANK");
        assertEquals("Mavi Yatirim", values.getString("KEY_BROKERAGE_NAME"));
        assertEquals("1234567890", values.getString("KEY_BROKERAGE_IDENTITY"));
        assertFalse(values.containsKey("KEY_BROKERAGE_ACCOUNT"));
    }
}
