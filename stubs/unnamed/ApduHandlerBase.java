/*
 * Stand-in for the contactless-payment SDK's card-emulation service base: the HostApduService that
 * hands each command APDU from a terminal to handleApdu and releases the cards when the terminal
 * leaves. It names the select commands the payment processor routes by (the PPSE select, the
 * SELECT header and the two card schemes' registered application ids, as EMV defines them).
 */
package unnamed;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

public abstract class ApduHandlerBase extends HostApduService {
    private static final BufferFactory HEX = new ByteBufFactory();
    /** SELECT of the proximity payment system environment, 2PAY.SYS.DDF01. */
    public static final McbpBuffer INITIAL_SELECT = HEX.ofHex("00A404000E325041592E5359532E4444463031");
    public static final McbpBuffer SELECT_HEADER = HEX.ofHex("00A40400");
    public static final McbpBuffer MCBP_AID_PREFIX = HEX.ofHex("A000000004");
    public static final McbpBuffer VCBP_AID_PREFIX = HEX.ofHex("A000000003");

    @Override
    public void onCreate() {
        super.onCreate();
        AppBootstrap.initialize();
        createProcessor();
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        return handleApdu(commandApdu);
    }

    @Override
    public void onDeactivated(int reason) {
        releaseServices();
    }

    public abstract byte[] handleApdu(byte[] apdu);

    public abstract void releaseServices();

    public abstract void createProcessor();
}
