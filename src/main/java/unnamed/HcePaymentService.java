package unnamed;

import android.content.Context;

import com.sacbpp.api.SAMPAApplication;

/**
 * All state lives in the static processor, which starts null. createProcessor must run before
 * handleApdu or any static helper here.
 */
public class HcePaymentService extends ApduHandlerBase
{

    public HcePaymentService()
    {
        busRegistration = BusProvider.getInstance().register(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * The processor keeps no MCBP error activity and has a threshold of 0, so the CRITICAL_SUK
     * warning cannot fire.
     */
    public static void clearMcbpCard()
    {
        PaymentProcessor paymentprocessor = processor;
        paymentprocessor.mcbpErrorActivity = null;
        paymentprocessor.mcbpCriticalCount = 0;
    }

    /**
     * The processor keeps no VCBP error activity and has a threshold of 0, so the CRITICAL_LUK
     * warning cannot fire.
     */
    public static void clearVcbpCard()
    {
        PaymentProcessor paymentprocessor = processor;
        paymentprocessor.vcbpErrorActivity = null;
        paymentprocessor.vcbpCriticalCount = 0;
    }

    /**
     * For MCBP and then VCBP, the selected card is used only when flag is true; otherwise, or when
     * it is exhausted, the default card is used. A card with 0 or fewer payments left is dropped
     * with code 2 or 3, and the NO_MORE activity opens. PaymentProcessor.paymentSession must be
     * set whenever an activity branch runs.
     */
    public static void initCardServices(Context context, CardManager cardmanager, VcbpCardSet vcbpcardset, boolean flag)
    {
        String exhaustedMcbpCardId = null;
        PaymentProcessor paymentprocessor = processor;
        StringBuilder stringbuilder1 = (new StringBuilder()).append(paymentprocessor.getClass().getCanonicalName());
        stringbuilder1.append(" @initMCBPService");
        paymentprocessor.appRunning = flag;
        StringBuilder stringbuilder2 = (new StringBuilder("initMCBPService - ")).append("isAppRunning ");
        String s = String.valueOf(paymentprocessor.appRunning);
        stringbuilder2.append(s);
        paymentprocessor.mcbpService = null;
        paymentprocessor.mcbpCardLoaded = false;
        if (paymentprocessor.appRunning)
            paymentprocessor.mcbpService = cardmanager.selectedCard;
        if (paymentprocessor.mcbpService != null)
        {
            StringBuilder stringbuilder3 = (new StringBuilder("setCurrentMCBPCard - ")).append("CurrentCard1 DCID ");
            // Card ids must have at least 16 characters, or substring throws
            // StringIndexOutOfBoundsException.
            s = String.valueOf(paymentprocessor.mcbpService.getId()).substring(0, 16);
            stringbuilder3.append(s);
            StringBuilder stringbuilder4 = (new StringBuilder("setCurrentMCBPCard - ")).append("CurrentCard1 numberPaymentsLeft ");
            int i = paymentprocessor.mcbpService.getStatus();
            s = String.valueOf(i);
            stringbuilder4.append(s);
            if (paymentprocessor.mcbpService.getStatus() <= 0)
            {
                Object aobj1[] = new Object[1];
                aobj1[0] = paymentprocessor.mcbpService.getId();
                exhaustedMcbpCardId = String.format("%s", aobj1);
                paymentprocessor.statusCode = 2;
                paymentprocessor.mcbpService = null;
            } else
            {
                paymentprocessor.mcbpCardLoaded = true;
            }
        }
        if (paymentprocessor.mcbpService == null)
        {
            paymentprocessor.mcbpService = cardmanager.paymentHandler.getSelected();
            if (paymentprocessor.mcbpService != null)
            {
                StringBuilder stringbuilder5 = (new StringBuilder("setCurrentMCBPCard - ")).append("CurrentCard2 DCID ");
                s = String.valueOf(paymentprocessor.mcbpService.getId()).substring(0, 16);
                stringbuilder5.append(s);
                StringBuilder stringbuilder6 = (new StringBuilder("setCurrentMCBPCard - ")).append("CurrentCard2 numberPaymentsLeft ");
                int j = paymentprocessor.mcbpService.getStatus();
                s = String.valueOf(j);
                stringbuilder6.append(s);
                // A found default card resets the code to 0. If the default is also exhausted, the
                // reported id is the default's.
                paymentprocessor.statusCode = 0;
                if (paymentprocessor.mcbpService.getStatus() <= 0)
                {
                    Object aobj2[] = new Object[1];
                    aobj2[0] = paymentprocessor.mcbpService.getId();
                    exhaustedMcbpCardId = String.format("%s", aobj2);
                    paymentprocessor.statusCode = 2;
                    paymentprocessor.mcbpService = null;
                } else
                {
                    // A usable default card cancels the NO_MORE_SUK report for the exhausted
                    // selected card.
                    exhaustedMcbpCardId = null;
                }
            }
        }
        // This is reached with the selected card's id when no default card exists.
        if (exhaustedMcbpCardId != null)
        {
            PaymentProcessor.paymentSession.config = PaymentStatus.FAILED;
            PaymentProcessor.paymentSession.accountNumber = "NO_MORE_SUK";
            paymentprocessor.startPaymentActivity(context, paymentprocessor.mcbpErrorActivity, "setCurrentMCBPCard", "NO_MORE_SUK", exhaustedMcbpCardId, "MCBPCARD");
        }
        if (paymentprocessor.mcbpService != null)
        {
            StringBuilder stringbuilder7 = (new StringBuilder("setCurrentMCBPCard - ")).append("CurrentCard  DCID ");
            String s1 = String.valueOf(paymentprocessor.mcbpService.getId()).substring(0, 16);
            stringbuilder7.append(s1);
        }
        if (paymentprocessor.mcbpService != null)
        {
            StringBuilder stringbuilder8 = (new StringBuilder("initMCBPService - ")).append("numberPaymentsLeft ");
            int k = paymentprocessor.mcbpService.getStatus();
            s = String.valueOf(k);
            stringbuilder8.append(s);
            if (paymentprocessor.mcbpService.getStatus() <= paymentprocessor.mcbpCriticalCount)
            {
                PaymentProcessor.paymentSession.config = PaymentStatus.FAILED;
                PaymentProcessor.paymentSession.accountNumber = "CRITICAL_SUK";
                paymentprocessor.startPaymentActivity(context, paymentprocessor.mcbpErrorActivity, "initMCBPService", "CRITICAL_SUK", paymentprocessor.mcbpService.getId(), "MCBPCARD");
            }
        }
        String exhaustedVcbpCardId = null;
        StringBuilder stringbuilder9 = (new StringBuilder()).append(paymentprocessor.getClass().getCanonicalName());
        stringbuilder9.append(" @initVCBPService");
        paymentprocessor.appRunning = flag;
        StringBuilder stringbuilder10 = (new StringBuilder("initVCBPService - ")).append("isAppRunning ");
        String s2 = String.valueOf(paymentprocessor.appRunning);
        stringbuilder10.append(s2);
        paymentprocessor.vcbpService = null;
        paymentprocessor.vcbpCardLoaded = false;
        if (paymentprocessor.appRunning)
            paymentprocessor.vcbpService = vcbpcardset.selectedCard;
        if (paymentprocessor.vcbpService != null)
        {
            StringBuilder stringbuilder11 = (new StringBuilder("setCurrentVCBPCard - ")).append("CurrentCard1 DCID ");
            String s3 = String.valueOf(paymentprocessor.vcbpService.getName()).substring(0, 16);
            stringbuilder11.append(s3);
            StringBuilder stringbuilder12 = (new StringBuilder("setCurrentVCBPCard - ")).append("CurrentCard1 numberPaymentsLeft ");
            int l = paymentprocessor.vcbpService.getCount();
            s3 = String.valueOf(l);
            stringbuilder12.append(s3);
            if (paymentprocessor.vcbpService.getCount() <= 0)
            {
                Object aobj3[] = new Object[1];
                String s4 = paymentprocessor.vcbpService.getName();
                aobj3[0] = s4;
                exhaustedVcbpCardId = String.format("%s", aobj3);
                paymentprocessor.statusCode = 3;
                paymentprocessor.vcbpService = null;
            } else
            {
                paymentprocessor.vcbpCardLoaded = true;
            }
        }
        // Only a loaded selected VCBP card clears the MCBP card. This runs before the default
        // fallback, so a default VCBP card leaves the MCBP card in place, and dispatchApdu then
        // tries MCBP first.
        if (paymentprocessor.vcbpService != null)
        {
            paymentprocessor.mcbpService = null;
            paymentprocessor.mcbpCardLoaded = false;
        }
        if (paymentprocessor.vcbpService == null)
        {
            paymentprocessor.vcbpService = vcbpcardset.paymentHandler.getSelected();
            if (paymentprocessor.vcbpService != null)
            {
                StringBuilder stringbuilder13 = (new StringBuilder("setCurrentVCBPCard - ")).append("CurrentCard2 DCID ");
                String s5 = String.valueOf(paymentprocessor.vcbpService.getName()).substring(0, 16);
                stringbuilder13.append(s5);
                StringBuilder stringbuilder14 = (new StringBuilder("setCurrentVCBPCard - ")).append("CurrentCard2 numberPaymentsLeft ");
                int paymentsLeft = paymentprocessor.vcbpService.getCount();
                s5 = String.valueOf(paymentsLeft);
                stringbuilder14.append(s5);
                paymentprocessor.statusCode = 0;
                if (paymentprocessor.vcbpService.getCount() <= 0)
                {
                    Object aobj4[] = new Object[1];
                    String s6 = paymentprocessor.vcbpService.getName();
                    aobj4[0] = s6;
                    exhaustedVcbpCardId = String.format("%s", aobj4);
                    paymentprocessor.statusCode = 3;
                    paymentprocessor.vcbpService = null;
                } else
                {
                    // A usable default card cancels the NO_MORE_LUK report for the exhausted
                    // selected card.
                    exhaustedVcbpCardId = null;
                }
            }
        }
        if (exhaustedVcbpCardId != null)
        {
            PaymentProcessor.paymentSession.config = PaymentStatus.FAILED;
            PaymentProcessor.paymentSession.accountNumber = "NO_MORE_LUK";
            paymentprocessor.startPaymentActivity(context, paymentprocessor.vcbpErrorActivity, "setCurrentVCBPCard", "NO_MORE_LUK", exhaustedVcbpCardId, "VCBPCARD");
        }
        if (paymentprocessor.vcbpService != null)
        {
            StringBuilder stringbuilder15 = (new StringBuilder("setCurrentVCBPCard - ")).append("CurrentCard  DCID ");
            String s7 = String.valueOf(paymentprocessor.vcbpService.getName()).substring(0, 16);
            stringbuilder15.append(s7);
        }
        if (paymentprocessor.vcbpService != null)
        {
            StringBuilder stringbuilder16 = (new StringBuilder("initVCBPService - ")).append("numberPaymentsLeft ");
            int paymentsLeft = paymentprocessor.vcbpService.getCount();
            String s8 = String.valueOf(paymentsLeft);
            stringbuilder16.append(s8);
            if (paymentprocessor.vcbpService.getCount() <= paymentprocessor.vcbpCriticalCount)
            {
                PaymentProcessor.paymentSession.config = PaymentStatus.FAILED;
                PaymentProcessor.paymentSession.accountNumber = "CRITICAL_LUK";
                paymentprocessor.startPaymentActivity(context, paymentprocessor.vcbpErrorActivity, "initVCBPService", "CRITICAL_LUK", paymentprocessor.vcbpService.getName(), "VCBPCARD");
            }
        }
    }

    @Override
    public byte[] handleApdu(byte abyte0[])
    {
        // The processor gets the application context, not the service, for starting activities.
        return processor.handleApdu(getApplicationContext(), abyte0);
    }

    /**
     * Resets routing and releases both cards, then replaces the processor. The new one starts with
     * no error activities and thresholds of 0, so those must be set again.
     */
    @Override
    public final void releaseServices()
    {
        processor.apduState = 0;
        if (processor.mcbpService != null)
        {
            processor.mcbpService.reset();
            processor.mcbpService = null;
            processor.mcbpServiceActive = true;
        }
        if (processor.vcbpService != null)
        {
            processor.vcbpService.release();
            processor.vcbpService = null;
            processor.vcbpServiceActive = true;
        }
        createProcessor();
    }

    @Override
    public void createProcessor()
    {
        processor = new PaymentProcessor(getApplicationContext());
    }

    /**
     * Casting the Application throws ClassCastException if it is not a SAMPAApplication.
     */
    public final SAMPAApplication getSampaApplication()
    {
        if (sApp != null)
            return sApp;
        else
            return (SAMPAApplication)getApplication();
    }

    private static SAMPAApplication sApp;
    protected static PaymentProcessor processor = null;
    protected BusRegistration busRegistration;

}
