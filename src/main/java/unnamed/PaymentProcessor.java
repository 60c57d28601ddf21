/*
 * Answers payment card command APDUs by routing each one to one of two card services, mcbpService
 * or vcbpService. handleApdu passes the raw bytes to dispatchApdu, which uses apduState to
 * remember whether the initial select was seen and which service a later select chose.
 * finalizeResponse then turns a null or refused result into a short error response, chosen by
 * statusCode. The first command for a service starts a session on it, guarded by mcbpServiceActive
 * or vcbpServiceActive, and the session's callbacks write amount, currency and outcome into the
 * static PaymentController before launching a tap activity through an Intent. The controller must
 * be set before the first command, because dispatch dereferences it at once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class PaymentProcessor
{
    /**
     * Shared by every PaymentProcessor instance. dispatchApdu and both processing methods
     * dereference it without a null check, so setPaymentSession must run before the first
     * handleApdu.
     */
    static PaymentController paymentSession;
    /**
     * null means no card of this kind is loaded; after the initial select, dispatchApdu tries this
     * service before vcbpService.
     */
    PaymentCard mcbpService;
    boolean mcbpCardLoaded;
    CardSlot vcbpService;
    boolean vcbpCardLoaded;
    public boolean mcbpServiceActive;
    /**
     * Guard for the second service, set by startVcbpSingleTap after execute returns and cleared in
     * its callbacks.
     */
    public boolean vcbpServiceActive;
    Class<?> mcbpErrorActivity;
    Class<?> vcbpErrorActivity;
    int mcbpCriticalCount;
    int vcbpCriticalCount;
    private Class<?> paymentActivity;
    private Class<?> mcbpTapActivity;
    private Class<?> vcbpTapActivity;
    /**
     * Set when the initial select arrives; the completion callbacks subtract it from
     * transactionEnd for the logged total time.
     */
    private long transactionStart;
    private long transactionEnd;
    /**
     * Set when a processing method returns its early tap response; the next completion callback
     * reads and clears it to pick the activity action.
     */
    private boolean awaitingTap;
    boolean appRunning;
    /**
     * Hex string decoded and handed to progress subscribers in the first service's single-tap
     * session.
     */
    public String defaultData;
    protected BufferFactory apduCodec;
    protected BusRegistration busRegistration;
    /**
     * 0 waits for the initial select, 1 means it was answered, 2 routes commands to mcbpService
     * and 3 to vcbpService.
     */
    byte apduState;
    /**
     * 0 means no error; dispatchApdu sets 1 for no card, 4 for a blocked service and 5 for an
     * unroutable command, and finalizeResponse reads it after each dispatch.
     */
    int statusCode;
    private Context appContext;

    /**
     * appContext stays null here, so startPaymentActivity has no fallback Context and relies on
     * its own context argument.
     */
    public PaymentProcessor()
    {
        paymentActivity = null;
        apduCodec = BufferFactory.instance;
        mcbpTapActivity = null;
        vcbpTapActivity = null;
        awaitingTap = false;
        appRunning = false;
        mcbpServiceActive = false;
        vcbpServiceActive = false;
        defaultData = "31323334";
        apduState = 0;
        statusCode = 0;
        // The instance registers on the shared bus before resetState runs, and the handle is kept
        // in busRegistration.
        busRegistration = BusProvider.getInstance().register(this);
        resetState(null);
    }

    public PaymentProcessor(Context context)
    {
        paymentActivity = null;
        apduCodec = BufferFactory.instance;
        mcbpTapActivity = null;
        vcbpTapActivity = null;
        awaitingTap = false;
        appRunning = false;
        mcbpServiceActive = false;
        vcbpServiceActive = false;
        defaultData = "31323334";
        apduState = 0;
        statusCode = 0;
        busRegistration = BusProvider.getInstance().register(this);
        resetState(context);
    }

    /**
     * Clears every per-card field and apduState, so the next command must start with the initial
     * select again. The given context becomes appContext, the fallback used by
     * startPaymentActivity when its own context argument is null.
     */
    private void resetState(Context context)
    {
        StringBuilder stringbuilder = (new StringBuilder()).append(getClass().getCanonicalName());
        stringbuilder.append("-@initProcessor");
        appContext = context;
        mcbpErrorActivity = null;
        mcbpCriticalCount = 0;
        vcbpErrorActivity = null;
        vcbpCriticalCount = 0;
        paymentActivity = null;
        mcbpTapActivity = null;
        vcbpTapActivity = null;
        mcbpServiceActive = false;
        vcbpServiceActive = false;
        mcbpService = null;
        mcbpCardLoaded = false;
        vcbpService = null;
        vcbpCardLoaded = false;
        apduState = 0;
        // Skipped when no controller is set yet; otherwise the shared controller is resynced and
        // marked FAILED with placeholder account and card data.
        if (paymentSession != null)
        {
            PaymentController paymentcontroller = paymentSession;
            paymentcontroller.syncCards();
            paymentcontroller.config = PaymentStatus.FAILED;
            paymentcontroller.accountNumber = "INIT";
            paymentcontroller.setCardData("00", "0000");
        }
    }

    /**
     * statusCode 1 replaces whatever dispatch returned, even a real response, with the 27266
     * error. For any other code a non-null response passes through unchanged and a null one
     * becomes the 28416 error. Example: a blocked service leaves statusCode 4 and null, so the
     * caller receives the 28416 response.
     */
    private byte[] finalizeResponse(byte abyte0[])
    {
        if (statusCode == 1)
        {
            StringBuilder stringbuilder = (new StringBuilder()).append(getClass().getCanonicalName()).append("-");
            stringbuilder.append("No card available for payment");
            abyte0 = buildErrorResponse((short)27266);
        } else
        {
            // Codes 2 to 5 only build messages here; they do not change the bytes returned.
            if (statusCode == 2)
            {
                StringBuilder stringbuilder1 = (new StringBuilder()).append(getClass().getCanonicalName()).append("-");
                stringbuilder1.append("You do not have sufficient suk to make a payment");
            }
            if (statusCode == 3)
            {
                StringBuilder stringbuilder2 = (new StringBuilder()).append(getClass().getCanonicalName()).append("-");
                stringbuilder2.append("You do not have sufficient luk to make a payment");
            }
            if (statusCode == 4)
            {
                StringBuilder stringbuilder3 = (new StringBuilder()).append(getClass().getCanonicalName()).append("-");
                stringbuilder3.append("Service locked for payment");
            }
            if (statusCode == 5)
            {
                StringBuilder stringbuilder4 = (new StringBuilder()).append(getClass().getCanonicalName()).append("-");
                stringbuilder4.append("Unknown Command or State for APDU");
            }
            if (abyte0 == null)
            {
                StringBuilder stringbuilder5 = (new StringBuilder()).append(getClass().getCanonicalName()).append("-");
                stringbuilder5.append("Null card available for payment");
                return buildErrorResponse((short)28416);
            }
        }
        return abyte0;
    }

    public static PaymentController getPaymentSession()
    {
        return paymentSession;
    }

    /**
     * The controller is stored first, so a null argument is kept and then throws
     * NullPointerException at getPaymentState.
     */
    public static void setPaymentSession(PaymentController paymentcontroller)
    {
        paymentSession = paymentcontroller;
        paymentcontroller.getPaymentState();
    }

    /**
     * paymentSession must be non-null. Clearing busy lets the next matching command receive the
     * early tap response again.
     */
    private static void resetPaymentSession()
    {
        PaymentController paymentcontroller = paymentSession;
        paymentcontroller.busy = false;
        paymentcontroller.mode = 0;
        paymentcontroller.card = null;
    }

    private byte[] buildErrorResponse(short short1)
    {
        return apduCodec.ofShort(short1).getBytes();
    }

    /**
     * s is the log tag, s1 the action, s2 the card id, s3 the card type, s4 the amount and s5 the
     * currency code. FLAG_ACTIVITY_NEW_TASK is required when starting from a
     * non-Activity context such as a service. This returns false when class1 is null or the start
     * throws; exceptions never propagate.
     */
    private boolean startPaymentActivity(Context context, Class<?> class1, String s, String s1, String s2, 
            String s3, String s4, String s5)
    {
        if (class1 != null)
        {
            Intent intent = null;
            try
            {
                StringBuilder stringbuilder1 = (new StringBuilder()).append(s).append(" - ");
                stringbuilder1.append("startActivity Class ").append(String.valueOf(class1));
                stringbuilder1.append(" action ").append(s1);
                stringbuilder1.append(" dcid ").append(s2);
                stringbuilder1.append(" cardtype ").append(s3);
                stringbuilder1.append(" amount ").append(s4);
                stringbuilder1.append(" currencycode ").append(s5);
                // The context argument takes priority over appContext. The same choice is made
                // again when starting, so the Intent and the start use one Context.
                if (context != null)
                    intent = new Intent(context, class1);
                else
                    intent = new Intent(appContext, class1);
                intent.setAction(s1);
                intent.putExtra("AMOUNT", s4);
                intent.putExtra("CURRENCY", s5);
                intent.putExtra("CURRENT_CARD", s2);
                intent.putExtra("CARD_TYPE", s3);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                StringBuilder stringbuilder2 = (new StringBuilder()).append(s).append(" - ");
                stringbuilder2.append("pre startActivity");
                if (context != null)
                    context.startActivity(intent);
                else
                    appContext.startActivity(intent);
                StringBuilder stringbuilder3 = (new StringBuilder()).append(s).append(" - ");
                stringbuilder3.append("post startActivity");
                return true;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                if (context != null)
                {
                    StringBuilder stringbuilder5 = (new StringBuilder()).append(s).append(" - ");
                    stringbuilder5.append("Activity Exception Context ").append(context);
                    stringbuilder5.append(" Indent ").append(String.valueOf(intent));
                    stringbuilder5.append(" Class ").append(String.valueOf(class1));
                } else
                {
                    StringBuilder stringbuilder6 = (new StringBuilder()).append(s).append(" - ");
                    stringbuilder6.append("Activity Exception getContext() ").append(appContext);
                    stringbuilder6.append(" Indent ").append(String.valueOf(intent));
                    stringbuilder6.append(" Class ").append(String.valueOf(class1));
                }
                return false;
            }
        }
        StringBuilder stringbuilder = (new StringBuilder()).append(s).append(" - ");
        stringbuilder.append("null Class ").append(String.valueOf(class1));
        return false;
    }

    /**
     * For starts that carry no amount or currency; both extras are filled with "0000".
     */
    final boolean startPaymentActivity(Context context, Class<?> class1, String s, String s1, String s2, 
            String s3)
    {
        return startPaymentActivity(context, class1, s, s1, s2, s3, "0000", "0000");
    }

    private byte[] dispatchApdu(Context context, byte abyte0[])
    {
        // abyte0 must be non-null, because its length is read before any check.
        McbpBuffer buffer = apduCodec.wrap(abyte0, abyte0.length);
        StringBuilder stringbuilder = (new StringBuilder("SACBPP::processApdu - ")).append("commandAPDU ");
        String s = buffer.toHex();
        stringbuilder.append(s);
        // While scbpActive is set, every command gets status 4 and null, which finalizeResponse
        // turns into the 28416 error.
        if (paymentSession.scbpActive)
        {
            StringBuilder stringbuilder1 = (new StringBuilder("processAPDU failed: ")).append("isAPDUServiceBlocked ");
            stringbuilder1.append(String.valueOf(paymentSession.scbpActive));
            statusCode = 4;
            return null;
        }
        if (paymentSession.mcbpActive && paymentActivity != null && paymentSession.scbpActive)
        {
            statusCode = 1;
            return buildErrorResponse((short)27266);
        }
        // The initial select is recognized only in state 0. Any other command, and any other
        // state, falls through to the select routing below.
        if (apduState == 0)
        {
            McbpBuffer buffer1 = ApduHandlerBase.INITIAL_SELECT;
            // The command's first bytes are compared against the full length of INITIAL_SELECT.
            if (buffer.startsWith(buffer1, buffer1.getLength()))
            {
                // With the first service active, a payment activity registered and the second
                // service inactive, no card answers. scbpActive is set, so the commands that
                // follow are refused, and the payment activity is launched instead.
                if (paymentSession.mcbpActive && paymentActivity != null && !paymentSession.vcbpActive)
                {
                    paymentSession.scbpActive = true;
                    return handleApplePaySelection(context);
                }
                // State 1 means the initial select was answered, and the next command is checked
                // as an application select.
                transactionStart = System.currentTimeMillis();
                apduState = 1;
                // When both services are loaded, mcbpService answers the initial select.
                if (mcbpService != null)
                {
                    byte abyte1[] = processMcbpApdu(context, buffer);
                    // statusCode is cleared only when a response came back; a null keeps the
                    // callee's code for finalizeResponse.
                    if (abyte1 != null)
                        statusCode = 0;
                    return abyte1;
                }
                if (vcbpService != null)
                {
                    byte abyte2[] = processVcbpApdu(context, buffer);
                    if (abyte2 != null)
                        statusCode = 0;
                    return abyte2;
                }
                // With no card loaded, finalizeResponse converts this into the 27266 error.
                statusCode = 1;
                return null;
            }
        }
        // Every command that reaches this point clears vcbpActive.
        paymentSession.vcbpActive = false;
        // States 2 and 3 are sticky: once a service is chosen, later commands skip reselection
        // until apduState is reset.
        if (apduState != 3 && apduState != 2)
        {
            apduState = 0;
            // A select needs the 4-byte header at the start, and then five AID bytes from offset 5
            // decide the service. The second check runs last, so a command matching both prefixes
            // goes to mcbpService, and state 2 also requires mcbpService to be loaded.
            if (buffer.startsWith(ApduHandlerBase.SELECT_HEADER, 4))
            {
                if (buffer.matchesAt(ApduHandlerBase.VCBP_AID_PREFIX, 5, 5))
                    apduState = 3;
                if (buffer.matchesAt(ApduHandlerBase.MCBP_AID_PREFIX, 5, 5) && mcbpService != null)
                    apduState = 2;
            }
        }
        if (apduState == 3)
            return processVcbpApdu(context, buffer);
        if (apduState == 2)
            return processMcbpApdu(context, buffer);
        // State 0 or 1 here means the command was not a recognized select; finalizeResponse maps
        // the null to the 28416 error.
        statusCode = 5;
        return null;
    }

    /**
     * mcbpServiceActive stops a second session from starting while one runs. It is set only when
     * process returns normally, and only the listener callbacks clear it.
     */
    private void startMcbpSingleTap(final Context context)
    {
        if (mcbpServiceActive)
            return;
        ApduListener apdulistener = new ApduListener() {

            @Override
            public final void onStart()
            {
                // The guard is cleared as soon as the session reports its start, as well as on
                // response.
                mcbpServiceActive = false;
            }

            @Override
            public final void onResponse(ApduResponse result)
            {
                mcbpServiceActive = false;
                // Paired with transactionStart, which was set at the initial select.
                transactionEnd = System.currentTimeMillis();
                StringBuilder stringbuilder = new StringBuilder("startMCBPServiceInSingleTapMode - ");
                stringbuilder.append("Total Transaction Time (ms): ");
                stringbuilder.append(transactionEnd - transactionStart);
                getPaymentSession().setCardData(result.getAmount(), result.getCurrencyCode());
                getPaymentSession().config = result.getStatus();
                StringBuilder stringbuilder1 = new StringBuilder("startMCBPServiceInSingleTapMode - ");
                PaymentController paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder2 = stringbuilder1.append(paymentcontroller.cardNumber).append("-");
                paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder3 = stringbuilder2.append(paymentcontroller.expiryCode).append("-");
                paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder4 = stringbuilder3.append(paymentcontroller.maskedNumber).append("-");
                PaymentStatus paymentstatus = getPaymentSession().config;
                stringbuilder4.append(String.valueOf(paymentstatus));
                // awaitingTap is set by the early tap response in processMcbpApdu. It switches the
                // action to RCVMRL_TAP and is cleared, so it affects one transaction only.
                String s = "CLPAYMENT";
                if (awaitingTap)
                {
                    awaitingTap = false;
                    s = "RCVMRL_TAP";
                }
                startPaymentActivity(context, mcbpTapActivity, "startMCBPServiceInSingleTapMode", s, mcbpService.getId(), "MCBPCARD", result.getAmount(), result.getCurrencyCode());
            }

            @Override
            public final void subscribeProgress(ProgressListener progresslistener)
            {
                progresslistener.onProgress(BufferFactory.instance.ofHex(defaultData));
            }
        };
        mcbpService.createSession(apdulistener);
        try
        {
            Status2 status2 = new Status2();
            mcbpService.process(status2);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return;
        }
        mcbpServiceActive = true;
    }

    /**
     * config is preset to FAILED and stays so until onResult maps the outcome. handle is not
     * wrapped in a try, so its exceptions reach the caller of processMcbpApdu with the guard still
     * false.
     */
    private void startMcbpDoubleTap(final Context context)
    {
        if (mcbpServiceActive)
            return;
        paymentSession.config = PaymentStatus.FAILED;
        ApduRequest apdurequest = new ApduRequest() {

            @Override
            public final void onError(ParamsBuilder paramsbuilder)
            {
                mcbpServiceActive = false;
            }

            @Override
            public final void onResult(ParamsBuilder paramsbuilder)
            {
                mcbpServiceActive = false;
                transactionEnd = System.currentTimeMillis();
                StringBuilder stringbuilder = new StringBuilder("startMCBPServiceInDoubleTapMode - ");
                stringbuilder.append("Total Transaction Time (ms): ");
                stringbuilder.append(transactionEnd - transactionStart);
                getPaymentSession().setCardDataFromRecords(paramsbuilder.label, paramsbuilder.data);
                int kind = paramsbuilder.kind;
                PaymentStatus paymentstatus1;
                // Both first-tap outcomes map to FIRST_TAP and both completed outcomes to
                // COMPLETED; any other kind is FAILED.
                if (kind == TapOutcome.FIRST_TAP || kind == TapOutcome.FIRST_TAP_ALTERNATE)
                    paymentstatus1 = PaymentStatus.FIRST_TAP;
                else
                if (kind == TapOutcome.COMPLETED || kind == TapOutcome.COMPLETED_ALTERNATE)
                    paymentstatus1 = PaymentStatus.COMPLETED;
                else
                    paymentstatus1 = PaymentStatus.FAILED;
                getPaymentSession().config = paymentstatus1;
                StringBuilder stringbuilder2 = new StringBuilder("startMCBPServiceInDoubleTapMode - ");
                PaymentController paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder3 = stringbuilder2.append(paymentcontroller.cardNumber).append("-");
                paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder4 = stringbuilder3.append(paymentcontroller.expiryCode).append("-");
                paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder5 = stringbuilder4.append(paymentcontroller.maskedNumber).append("-");
                PaymentStatus paymentstatus = getPaymentSession().config;
                stringbuilder5.append(String.valueOf(paymentstatus));
                // Only a first tap launches the tap activity: the action is TAP&CHOOSE for tap
                // mode 1 and FIRST_TAP otherwise, with the label and data hex sent as the AMOUNT
                // and CURRENCY extras.
                if (kind == TapOutcome.FIRST_TAP || kind == TapOutcome.FIRST_TAP_ALTERNATE)
                {
                    String s = "FIRST_TAP";
                    if (getPaymentSession().getMcbpTapMode() == 1)
                        s = "TAP&CHOOSE";
                    startPaymentActivity(context, mcbpTapActivity, "startMCBPServiceInDoubleTapMode", s, mcbpService.getId(), "MCBPCARD", paramsbuilder.label.toHex(), paramsbuilder.data.toHex());
                }
            }
        };
        mcbpService.handle(apdurequest, new Status2());
        mcbpServiceActive = true;
    }

    /**
     * Tap modes 2 and 3 start the single-tap session and modes 0 and 1 the double-tap one; any
     * other mode starts none. The reply is mcbpService.transform's response, except for the early
     * tap response in mode 3.
     */
    private byte[] processMcbpApdu(Context context, McbpBuffer buffer2)
    {
        statusCode = 0;
        if (mcbpService == null)
        {
            if (statusCode == 0)
                statusCode = 1;
            return null;
        }
        mcbpService.isReady();
        int i = paymentSession.getMcbpTapMode();
        StringBuilder stringbuilder = (new StringBuilder("processMCBPApdu - ")).append("isAppRunning ");
        String s = String.valueOf(appRunning);
        StringBuilder stringbuilder1 = stringbuilder.append(s).append(" ");
        s = String.valueOf(mcbpServiceActive);
        stringbuilder1.append("isMCBPHCEServiceInUse ").append(s).append(" ");
        s = String.valueOf(i);
        stringbuilder1.append("getMCBPTapMode() ").append(s);
        if (i == 2 || i == 3)
            startMcbpSingleTap(context);
        if (i == 0 || i == 1)
            startMcbpDoubleTap(context);
        // Mode 3 only: commands of at least 48 bytes whose second byte, the instruction byte in
        // the ISO 7816 layout, is -82 as a signed byte.
        if (i == 3 && buffer2.getLength() >= 48 && buffer2.getByte(1) == -82)
        {
            McbpBuffer buffer1 = apduCodec.ofHex("010002");
            if (buffer2.slice(45, 48).contentEquals(buffer1) && !paymentSession.busy)
            {
                // Answer with a fixed response and wait for the next tap
                awaitingTap = true;
                // scbpActive makes dispatchApdu refuse the following commands with status 4 while
                // it stays set.
                paymentSession.scbpActive = true;
                return apduCodec.ofHex("771A9F2701009F360200019F26080000000000000000DF4B030001009000").getBytes();
            }
            // Reached when the slice differs or the session is busy. A busy session is cleared and
            // the command still goes on to the card.
            if (paymentSession.busy)
                resetPaymentSession();
        }
        StringBuilder stringbuilder2 = (new StringBuilder("processMCBPApdu    - ")).append("Request  : ");
        s = buffer2.toHex();
        stringbuilder2.append(s);
        long startTime = System.currentTimeMillis();
        // Only the card's own processing time is measured, from startTime to endTime.
        McbpBuffer buffer3 = mcbpService.transform(buffer2);
        long endTime = System.currentTimeMillis();
        StringBuilder stringbuilder3 = (new StringBuilder("processMCBPApdu    - ")).append("Response : ");
        s = buffer3.toHex();
        stringbuilder3.append(s);
        StringBuilder stringbuilder4 = (new StringBuilder("processMCBPApdu    - ")).append("Process APDU Response time (ms): ");
        long elapsed = endTime - startTime;
        stringbuilder4.append(elapsed);
        return buffer3.getBytes();
    }

    /**
     * Follows the same guard pattern as the first service, setting vcbpServiceActive only after
     * execute returns normally. Here onError records the outcome and launches the tap activity,
     * while onComplete only clears the guard.
     */
    private void startVcbpSingleTap(final Context context)
    {
        if (vcbpServiceActive)
            return;
        paymentSession.config = PaymentStatus.FAILED;
        VcbpTransactionCallback transactioncallback2 = new VcbpTransactionCallback() {

            @Override
            public final void onComplete()
            {
                vcbpServiceActive = false;
            }

            @Override
            public final void onError(ApduResponse result)
            {
                vcbpServiceActive = false;
                transactionEnd = System.currentTimeMillis();
                StringBuilder stringbuilder = new StringBuilder("startVCBPServiceInSingleTapMode - ");
                stringbuilder.append("Total Transaction Time (ms): ");
                stringbuilder.append(transactionEnd - transactionStart);
                getPaymentSession().setCardData(result.getAmount(), result.getCurrencyCode());
                getPaymentSession().config = result.getStatus();
                StringBuilder stringbuilder1 = new StringBuilder("startVCBPServiceInSingleTapMode - ");
                PaymentController paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder2 = stringbuilder1.append(paymentcontroller.cardNumber).append("-");
                paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder3 = stringbuilder2.append(paymentcontroller.expiryCode).append("-");
                paymentcontroller = getPaymentSession();
                StringBuilder stringbuilder4 = stringbuilder3.append(paymentcontroller.maskedNumber).append("-");
                PaymentStatus paymentstatus = getPaymentSession().config;
                stringbuilder4.append(String.valueOf(paymentstatus));
                // With awaitingTap set, the action is CDCVM_TAP for tap mode 1 and MANUAL_TAP for
                // any other mode, including the explicit reset for mode 2.
                String s = "CLPAYMENT";
                if (awaitingTap)
                {
                    awaitingTap = false;
                    s = "MANUAL_TAP";
                    int i = getPaymentSession().getVcbpTapMode();
                    if (i == 1)
                        s = "CDCVM_TAP";
                    if (i == 2)
                        s = "MANUAL_TAP";
                }
                // The card's name, not an id, goes into the CURRENT_CARD extra.
                startPaymentActivity(context, vcbpTapActivity, "startVCBPServiceInSingleTapMode", s, vcbpService.getName(), "VCBPCARD", result.getAmount(), result.getCurrencyCode());
            }

            @Override
            public final void onResult(BufferResultListener resultlistener2)
            {
                // Each request is answered with the fixed buffer decoded from hex.
                resultlistener2.onResult(BufferFactory.instance.ofHex("DEFA"));
            }
        };
        vcbpService.beginTransaction(transactioncallback2);
        try
        {
            Status2 status2 = new Status2();
            vcbpService.execute(status2);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return;
        }
        vcbpServiceActive = true;
    }

    /**
     * Tap modes 0 to 2 all start the single-tap session. statusCode is reset first, so a null
     * service leaves code 1 for finalizeResponse.
     */
    private byte[] processVcbpApdu(Context context, McbpBuffer buffer2)
    {
        statusCode = 0;
        if (vcbpService == null)
        {
            if (statusCode == 0)
                statusCode = 1;
            return null;
        }
        vcbpService.isReady();
        int i = paymentSession.getVcbpTapMode();
        StringBuilder stringbuilder = (new StringBuilder("processVCBPApdu - ")).append("isAppRunning ");
        String s = String.valueOf(appRunning);
        StringBuilder stringbuilder1 = stringbuilder.append(s).append(" ");
        s = String.valueOf(vcbpServiceActive);
        stringbuilder1.append("isVCBPHCEServiceInUse ").append(s).append(" ");
        s = String.valueOf(i);
        stringbuilder1.append("getVCBPTapMode() ").append(s);
        if (i == 0 || i == 1 || i == 2)
            startVcbpSingleTap(context);
        // Modes 1 and 2 intercept a command whose second byte is -88. When the session is not
        // busy, the reply is the 27013 error with statusCode 0, so finalizeResponse passes it
        // through, and scbpActive blocks what follows.
        if ((i == 1 || i == 2) && buffer2.getByte(1) == -88)
        {
            if (!paymentSession.busy)
            {
                awaitingTap = true;
                paymentSession.scbpActive = true;
                return buildErrorResponse((short)27013);
            }
            boolean flag = paymentSession.busy;
            if (flag)
            {
                // applyTapState has to run before resetPaymentSession, which clears the mode and
                // card it reads.
                DoubleTapListener doubletaplistener = vcbpService.getProcessor();
                doubletaplistener.applyTapState(paymentSession.mode, paymentSession.card);
                resetPaymentSession();
            }
        }
        long startTime = System.currentTimeMillis();
        StringBuilder stringbuilder2 = (new StringBuilder("processVCBPApdu - ")).append("Request  : ");
        s = buffer2.toHex();
        stringbuilder2.append(s);
        // encrypt produces the response for every command that was not intercepted above.
        McbpBuffer buffer3 = vcbpService.encrypt(buffer2);
        StringBuilder stringbuilder3 = (new StringBuilder("processVCBPApdu - ")).append("Response : ");
        s = buffer3.toHex();
        stringbuilder3.append(s);
        long elapsed = System.currentTimeMillis();
        StringBuilder stringbuilder4 = (new StringBuilder("processVCBPApdu - ")).append("Process APDU Response time (ms): ");
        elapsed -= startTime;
        stringbuilder4.append(elapsed);
        return buffer3.getBytes();
    }

    /**
     * Launches paymentActivity with action AUTO_CHOOSE_AND_TAP and placeholder card values, then
     * answers with the 27266 error. statusCode 1 makes finalizeResponse produce the same bytes.
     */
    private byte[] handleApplePaySelection(Context context)
    {
        startPaymentActivity(context, paymentActivity, "doApplePaySelection", "AUTO_CHOOSE_AND_TAP", "SCBPCARD", "SCBPCARD");
        statusCode = 1;
        return buildErrorResponse((short)27266);
    }

    /**
     * Example: with no card loaded, an initial select moves apduState to 1, sets statusCode 1 and
     * returns null, and finalizeResponse turns that into the 27266 error.
     */
    public final byte[] handleApdu(Context context, byte abyte0[])
    {
        return finalizeResponse(dispatchApdu(context, abyte0));
    }
}
