package unnamed;

import android.content.Context;

import java.security.KeyStore;

public final class PaymentController {

    private static PaymentController instance;

    public Context context;

    public PaymentStatus config;

    public String cardNumber;
    public String expiryCode;
    public String maskedNumber;
    public String accountNumber;

    public McbpBuffer card;

    public byte mode;

    protected BufferFactory state = BufferFactory.instance;
    private final BusRegistration registration = BusProvider.getInstance().register(this);

    public int mcbpTapMode = 0;
    public int vcbpTapMode = 0;

    public boolean mcbpActive = false;
    public boolean vcbpActive = false;
    public boolean scbpActive = false;
    public boolean autoSync = true;
    public boolean busy = false;

    private KeyStore keyStore = null;

    public McbpHolder mcbpHolder;
    public VcbpHolder vcbpHolder;
    public RegistrationService rnsService;

    public PaymentController(Context context) {
        this.context = context;
        PaymentController.instance = this;
        this.mcbpHolder = new McbpHolder(this.context);
        this.vcbpHolder = new VcbpHolder(this.context);
        this.rnsService = new RegistrationService("DMYRNSSRVC");
    }

    public final ServiceInitState getPaymentState() {
        if (this.mcbpHolder.sessionManager == null) {
            return ServiceInitState.UNINITIALIZED;
        }
        if (this.vcbpHolder.vcbpRegistry == null) {
            return ServiceInitState.UNINITIALIZED;
        }

        if (this.mcbpHolder.sessionManager.cardProvider.manager.getState()
                == ServiceInitState.UNINITIALIZED
                && this.vcbpHolder.vcbpRegistry.cardProvider.state.getState()
                == ServiceInitState.INITIALIZED) {
            this.vcbpHolder.vcbpKeys.mpa.initialize();
        }
        if (this.vcbpHolder.vcbpRegistry.cardProvider.state.getState()
                == ServiceInitState.UNINITIALIZED
                && this.mcbpHolder.sessionManager.cardProvider.manager.getState()
                == ServiceInitState.INITIALIZED) {
            this.mcbpHolder.cardRegistry.state.initialize();
        }
        if (this.vcbpHolder.vcbpRegistry.cardProvider.state.getState()
                != ServiceInitState.INITIALIZED
                || this.mcbpHolder.sessionManager.cardProvider.manager.getState()
                != ServiceInitState.INITIALIZED) {
            return ServiceInitState.UNINITIALIZED;
        }
        return ServiceInitState.INITIALIZED;
    }

    public final void syncCards() {
        if (!this.autoSync) {
            return;
        }
        if (this.mcbpHolder.sessionManager == null ||
                this.vcbpHolder.vcbpRegistry == null) {
            return;
        }
        DefaultPaymentCardHandler mcbpTransactionState = this.mcbpHolder.sessionManager.paymentHandler;
        VcbpPaymentManager vcbpTransactionState = this.vcbpHolder.vcbpRegistry.paymentHandler;
        PaymentCard currentMcbpCard = mcbpTransactionState.getSelected();
        CardSlot currentVcbpCard = vcbpTransactionState.getSelected();
        if (currentMcbpCard != null) {
            currentVcbpCard = null;
        }
        String selectedCardId = null;
        if (currentMcbpCard != null) {
            selectedCardId = currentMcbpCard.getId();
        }
        if (currentVcbpCard != null) {
            selectedCardId = currentVcbpCard.getName();
        }
        PaymentCard[] availableCards = this.mcbpHolder.sessionManager.cardProvider.getCards();
        CardSlot[] availableSlots = this.vcbpHolder.vcbpRegistry.cardProvider.getTokens();
        boolean selectedFound = false;
        if (selectedCardId != null && availableCards != null) {
            for (int i = 0; i < availableCards.length; ++i) {
                PaymentCard cardVerificationProfile = availableCards[i];
                if (cardVerificationProfile.getId().equals(selectedCardId)) {
                    selectedFound = true;
                }
            }
        }
        if (selectedCardId != null && !selectedFound && availableSlots != null) {
            for (int i = 0; i < availableSlots.length; ++i) {
                CardSlot cardSlot = availableSlots[i];
                if (cardSlot.getName().equals(selectedCardId)) {
                    selectedFound = true;
                }
            }
        }
        if (selectedFound) {
            return;
        }
        mcbpTransactionState.clear();
        vcbpTransactionState.clear();
        String selectedId = null;
        if (availableCards != null) {
            for (int i = 0; i < availableCards.length; ++i) {
                PaymentCard card = availableCards[i];
                if (selectedId == null) {
                    selectedId = card.getId();
                    mcbpTransactionState.select(card);
                }
            }
        }
        if (availableSlots != null) {
            for (int i = 0; i < availableSlots.length; ++i) {
                CardSlot slot = availableSlots[i];
                if (selectedId == null) {
                    selectedId = slot.getName();
                    vcbpTransactionState.select(slot);
                }
            }
        }
    }

    public final void setCardData(String value, String number) {
        cardNumber = "00";
        expiryCode = "0000";

        if (value == null || number == null) {
            maskedNumber = " ";
            return;
        }

        cardNumber = value;
        expiryCode = number;
        McbpBuffer cardNrBb = state.ofHex(value);
        byte[] cardNrData = cardNrBb.getBytes();
        int cardNrLen = cardNrBb.getLength();

        int startOffset = 0;
        if (cardNrData.length <= 0 || startOffset + cardNrLen > cardNrData.length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        String cardNrStr = "";
        boolean leadingZeroes = true;

        for (int i = 0; i < cardNrLen; i++) {
            Byte high = (byte) ( (cardNrData[startOffset+i] >>> 4) & 0x0f );
            Byte _low = (byte) ( (cardNrData[startOffset+i]) & 0x0f );
            if (high > 9 || _low > 9) throw new IllegalArgumentException();

            Integer high2 = (int) high;
            Integer low2 = (int) _low;

            if (!leadingZeroes || !high.equals((byte) 0x00)) {
                cardNrStr += high2.toString();
                leadingZeroes = false;
            }
            if (!leadingZeroes || !_low.equals((byte) 0x00)) {
                cardNrStr += low2.toString();
                leadingZeroes = false;
            }

            // Insert the decimal point before the digits of the last byte
            if (i==cardNrLen-2) {
                cardNrStr += (".");
                leadingZeroes = false;    // Keep zeroes after the decimal point
            }
        }

        // Prepend a zero when there is no integer part
        if ((cardNrStr.equalsIgnoreCase("")) || (cardNrStr.charAt(0) == '.'))
        {
            cardNrStr = "0" + cardNrStr;
        }

        McbpBuffer currencyCodeBb = state.ofHex(number);
        byte[] currencyCodeData = currencyCodeBb.getBytes();
        int readPos = 0;
        int currencyCode = ByteUtils.readUnsignedShort(currencyCodeData, readPos);

        String currencyPrefix = CurrencyCodes.getCurrencyCode((short) currencyCode);
        if (currencyPrefix == null) {
            maskedNumber = cardNrStr;
        } else {
            maskedNumber = currencyPrefix + cardNrStr;
        }
    }

    public final void setCardDataFromRecords(McbpBuffer number, McbpBuffer value) {
        String hexNumber = number.toHex();
        String hexValue = value.toHex();
        setCardData(hexNumber, hexValue);
    }

    public final int getMcbpTapMode() {
        new StringBuilder().append(this.getClass().getCanonicalName()).append(" getMCBPTapMode ").append(String.valueOf(this.mcbpTapMode));
        return mcbpTapMode;
    }

    public final int getVcbpTapMode() {
        new StringBuilder().append(this.getClass().getCanonicalName()).append(" getVCBPTapMode ").append(String.valueOf(this.vcbpTapMode));
        return vcbpTapMode;
    }
}
