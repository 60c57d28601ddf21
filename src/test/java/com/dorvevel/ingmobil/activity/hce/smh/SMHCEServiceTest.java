package com.dorvevel.ingmobil.activity.hce.smh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.hce.activity.HcePaymentActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.DashboardLogin;
import unnamed.ByteBufFactory;

/**
 * A terminal's commands reach the registered card-emulation service, which hands them to the
 * payment processor. No card is provisioned on this machine, so the answers are the processor's
 * no-card and unknown-command status words.
 */
@RunWith(RobolectricTestRunner.class)
public class SMHCEServiceTest {
    private static String send(SMHCEService service, String apdu) {
        byte[] command = new ByteBufFactory().ofHex(apdu).getBytes();
        return new ByteBufFactory().wrap(service.processCommandApdu(command, null), 2).toHex();
    }

    @Test
    public void selectsOfUnknownAndPaymentApplicationsGetTheProcessorsAnswers() {
        SMHCEService service = Robolectric.setupService(SMHCEService.class);
        assertEquals(service, SMHCEService.getInstance());
        // An application the processor does not route: unknown command, 6F00.
        assertEquals("6F00", send(service, "00A4040007A000000099999900"));
        // The payment system's select, with no card to hand it to: no card available, 6A82.
        assertEquals("6A82", send(service, "00A404000E325041592E5359532E444446303100"));
        service.onDeactivated(0);
    }

    /**
     * The bank's message after a payment at a terminal (type 06) opens the payment's result with its
     * details; a message that cannot be read opens it empty.
     */
    @Test
    public void aPaymentAtATerminalOpensItsResult() {
        INGApplication app = INGApplication.getInstance();
        app.hceManager.handlePushMessage("06", "{\"CardNo\":\"5400 **** **** 1234\",\"Amount\":\"125,50\",\"Currency\":\"TL\","
                + "\"MerchantName\":\"Kadikoy Market\",\"AuthCode\":\"A1B2C3\",\"AuthDate\":\"16.12.2026 14:05\","
                + "\"ResponseCode\":\"00\",\"ResponseDescription\":\"Approved\",\"CurrentNoPinLimit\":\"374,50 TL\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(HcePaymentActivity.class, opened).setup().get();
        assertEquals(List.of("Approved", "125,50 TL", "Kadikoy Market", "Card number", "5400 **** **** 1234", "Transaction date",
                "16.12.2026 14:05", "Authorisation code", "A1B2C3", "No-PIN limit left", "374,50 TL"),
                DashboardLogin.texts(result.findViewById(android.R.id.content)));

        app.hceManager.handlePushMessage("06", "not a transaction");
        opened = shadowOf(app).getNextStartedActivity();
        assertNull(opened.getSerializableExtra("info"));
        Robolectric.buildActivity(HcePaymentActivity.class, opened).setup();
    }
}
