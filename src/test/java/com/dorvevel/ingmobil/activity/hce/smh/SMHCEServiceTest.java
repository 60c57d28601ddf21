package com.dorvevel.ingmobil.activity.hce.smh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.hce.activity.HcePaymentActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.NotificationGcmListenerService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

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

    /** Hands the bank's HC push with this subtype and message to the app's push service, as the phone gets it. */
    private static void push(String subType, String message) {
        String raw = new Gson().toJson(Map.of("pushId", "hc-" + subType, "pt", 1, "prms",
                Map.of("NotificationType", "HC", "NotificationSubType", subType, "NonSecureMessage", message)));
        Robolectric.buildService(NotificationGcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(Map.of("_nm", raw)));
        DashboardLogin.idle();
    }

    /**
     * The bank's push after a payment at a terminal (subtype 06) opens the payment's result with its
     * details; a message that cannot be read opens it empty. Subtype 05 marks the phone's payments as
     * activated.
     */
    @Test
    public void aPaymentAtATerminalOpensItsResult() {
        INGApplication app = INGApplication.getInstance();
        String payment = "{\"CardNo\":\"5400 **** **** 1234\",\"Amount\":\"125,50\",\"Currency\":\"TL\","
                + "\"MerchantName\":\"Kadikoy Market\",\"AuthCode\":\"A1B2C3\",\"AuthDate\":\"16.12.2026 14:05\","
                + "\"ResponseCode\":\"00\",\"ResponseDescription\":\"Approved\",\"CurrentNoPinLimit\":\"374,50 TL\"}";
        push("06", payment);
        Intent opened = shadowOf(app).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(HcePaymentActivity.class, opened).setup().get();
        assertEquals(List.of("Approved", "125,50 TL", "Kadikoy Market", "Card number", "5400 **** **** 1234", "Transaction date",
                "16.12.2026 14:05", "Authorisation code", "A1B2C3", "No-PIN limit left", "374,50 TL"),
                DashboardLogin.texts(result.findViewById(android.R.id.content)));

        push("06", "not a transaction");
        opened = shadowOf(app).getNextStartedActivity();
        assertNull(opened.getSerializableExtra("info"));
        Robolectric.buildActivity(HcePaymentActivity.class, opened).setup();

        assertFalse(app.storage.isHceActivated());
        push("05", payment);
        assertTrue(app.storage.isHceActivated());
    }
}
