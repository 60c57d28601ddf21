/*
 * Installed as the card manager's session during activation. initializeMpa runs a
 * CmsRegistrationCallback on the card manager's data store. It passes the trimmed device id, the
 * activation id in upper-case hex, a fixed version string and a setup callback that wraps the
 * application and an MpaListener. checkCardState turns on the tap mode matching the selected
 * card's kind, but only when that card is listed with a value of five or less.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.sacbpp.api.SAMPAApplication;
import com.sacbpp.api.SAMPAApplication$1;

import java.io.UnsupportedEncodingException;

final class MpaInitCallback implements MpaCallback {
    final HceActivationController controller;

    MpaInitCallback(HceActivationController hceActivationController) {
        this.controller = hceActivationController;
    }

    @Override
    public void initializeMpa() {
        try {
            new StringBuilder("initializeMPA: activationID HEX: ").append(AmountFormatter2.toHex40(INGApplication.getInstance().appSession.activationId).toUpperCase());
            HceActivationController hceActivation = this.controller;
            String deviceId = INGApplication.getInstance().appSession.deviceId;
            String activationIdHex = AmountFormatter2.toHex40(INGApplication.getInstance().appSession.activationId).toUpperCase();
            INGApplication application = INGApplication.getInstance();
            String versionInfo = "sacbppversion=2.0.2.0&mcbpversion=1.0&vcbpversion=1.0;iVersion=SACBPP v 2.0.2.0 13/10/2016-02;".trim();
            MpaListener mpaListener = new MpaListener(hceActivation);
            CardManager cardManager = SAMPAApplication.getCardManager();
            String trimmedDeviceId = deviceId.trim();
            String activationId = activationIdHex.trim();
            SAMPAApplication$1 setupCallback = new SAMPAApplication$1(application, mpaListener);
            cardManager.dataStore.createRunner().run(new CmsRegistrationCallback(cardManager, setupCallback, trimmedDeviceId, activationId, versionInfo));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void checkCardState() {
        HceManager i = INGApplication.getInstance().hceManager;
        CardRegistry bList = i.cardList;
        int listIndex = bList.indexOfName(i.getSelectedCardNumber());

        // Example: if the selected card sits at index 3 with value 4 and kind MODE_VCBP, that tap
        // mode is enabled; a value of 6, or a card that isn't found (-1), changes nothing.
        if (listIndex != -1 && bList.getValueAt(listIndex) <= 5) {
            if (bList.getKindAt(listIndex) == TapModes.MODE_MCBP)
                INGApplication.getInstance().enableMcbpTapMode();
            if (bList.getKindAt(listIndex) == TapModes.MODE_VCBP)
                INGApplication.getInstance().enableVcbpTapMode();
        }
    }
}
