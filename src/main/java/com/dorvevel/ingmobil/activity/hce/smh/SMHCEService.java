package com.dorvevel.ingmobil.activity.hce.smh;

import com.sacbpp.api.SAMPAApplication;

import unnamed.PaymentController;
import unnamed.PaymentProcessor;
import unnamed.HcePaymentService;

/**
 * The card-emulation service the manifest registers: each APDU from a terminal goes to the payment
 * processor. HceManager finds the running instance by name and asks it to reload the cards after
 * the selection changes.
 */
public class SMHCEService extends HcePaymentService {
    private static SMHCEService instance;

    public static SMHCEService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PaymentProcessor.setPaymentSession(SAMPAApplication.t());
        refreshDefaultCard();
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /** The processor takes the app's selected cards of both schemes, falling back to the defaults. */
    public void refreshDefaultCard() {
        PaymentController controller = SAMPAApplication.t();
        if (controller.mcbpHolder.sessionManager != null && controller.vcbpHolder.vcbpRegistry != null)
            initCardServices(this, controller.mcbpHolder.sessionManager, controller.vcbpHolder.vcbpRegistry, true);
    }
}
