package com.dorvevel.ingmobil.activity.hce.smh;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
