package com.dorvevel.ingmobil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.dorvevel.ingmobil.ing.INGApplication;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.OtpEvent;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {
    /** Stands where the open SMS screen stands: an OtpEvent subscriber on the default bus. */
    public static final class OpenSmsScreen {
        final List<OtpEvent> events = new ArrayList<>();

        public void onEventMainThread(OtpEvent event) {
            events.add(event);
        }
    }

    private final OpenSmsScreen screen = new OpenSmsScreen();

    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
    }

    @Test
    public void bankSmsCodeIsStoredAndHandedToTheOpenSmsScreen() {
        EventBus.getDefault().register(screen);

        deliver("5550000000", "Your code is 4821");

        assertEquals("4821", INGApplication.getInstance().storage.preferences.getString("KEY_SMS", ""));
        assertEquals(1, screen.events.size());
    }

    @Test
    public void smsFromAnotherSenderIsIgnored() {
        EventBus.getDefault().register(screen);

        deliver("5321112233", "Your code is 4821");

        assertEquals("", INGApplication.getInstance().storage.preferences.getString("KEY_SMS", ""));
        assertTrue(screen.events.isEmpty());
    }

    /** The SMS_RECEIVED broadcast as the phone's telephony sends it: one GSM deliver PDU. */
    private void deliver(String sender, String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {deliverPdu(sender, text)})
                .putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] deliverPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(sender.length());
        pdu.write(0x81); // national number
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x00); // GSM 7-bit
        pdu.write(new byte[] {0x62, 0x21, 0x61, 0x10, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        pdu.write(text.length());
        int bits = 0;
        int acc = 0;
        for (char c : text.toCharArray()) { // ASCII letters, digits and space are the same in GSM 7-bit
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) pdu.write(acc & 0xff);
        return pdu.toByteArray();
    }
}
