package com.dorvevel.ingmobil.activity.mobile_pin;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobilePinDisplayActivityTest {
    @Test
    public void offlinePinScreenShowsASixDigitCodeWithoutTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobilePinDisplayActivity.class)
                .putExtra("pin_type", MobilePinDisplayActivity.PinType.OFFLINE);

        MobilePinDisplayActivity screen = Robolectric.buildActivity(MobilePinDisplayActivity.class, intent).setup().get();

        String code = ((TextView) screen.findViewById(R.id.mobile_pin_code)).getText().toString();
        assertTrue(code, code.matches("\\d{6}"));
    }
}
