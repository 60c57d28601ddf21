/*
 * Lists the transaction kinds the program can name, each with a fixed int code, and turns an
 * outside string into a constant through fromKey. Codes run 0 to 141 and then 143 to 164 in
 * declaration order. After that they jump to scattered values in the 400s, 900s and 1000s that are
 * not in ascending order, so ordinal() equals the code only up to EftCampaign. No two constants
 * share a code, which lets the numeric pass in fromKey settle on a single answer. isTimeOff marks
 * a fixed subset of four constants.
 */
package com.dorvevel.networking.model.mbr;

public enum TransactionType {

    /**
     * Code 0; fromKey("0") and fromKey("Undefined") both return this constant, whereas an unknown
     * key returns null.
     */
    Undefined(0),
    IntraBankToOwnAccount(1),
    InstantIntraBankToOwnAccount(2),
    FutureDatedIntraBankToOwnAccount(3),
    IntraBankToIBAN(4),
    IntraBankToName(5),
    IntraBankToDebitCard(6),
    IntraBankToAccount(7),
    IntraBankFromCreditCardToIBAN(8),
    RecordedIntraBankToIBAN(9),
    RecordedIntraBankToName(10),
    RecordedIntraBankToDebitCard(11),
    RecordedIntraBankToAccount(12),
    RecordedIntraBankFromCreditCardToIBAN(13),
    RecordedIntraBankHostCall(14),
    RecordedEFTHostCall(15),
    RecordedSWIFTHostCall(16),
    IntraBankToIBANWithRegular(17),
    IntraBankToNameWithRegular(18),
    IntraBankToDebitCardWithRegular(19),
    IntraBankToAccountWithRegular(20),
    RegularIntraBankToIBAN(21),
    RegularIntraBankToName(22),
    RegularIntraBankToDebitCard(23),
    RegularIntraBankToAccount(24),
    FutureDatedIntraBankToIBAN(25),
    FutureDatedIntraBankToName(26),
    FutureDatedIntraBankToDebitCard(27),
    FutureDatedIntraBankToAccount(28),
    RecordedFutureDatedIntraBankToIBAN(29),
    RecordedFutureDatedIntraBankToName(30),
    RecordedFutureDatedIntraBankToDebitCard(31),
    RecordedFutureDatedIntraBankToAccount(32),
    EFT(33),
    EFTToCreditCard(34),
    EFTToAccount(35),
    EFTToIBAN(36),
    EFTToName(37),
    EFTToIBANWithRegular(38),
    EFTToNameWithRegular(39),
    EFTFromCreditCardToCreditCard(40),
    EFTFromCreditCardToIBAN(41),
    RegularEFTToIBAN(42),
    RegularEFTToName(43),
    RegularEFTView(44),
    RegularEFTUpdate(45),
    RegularEFTCancel(46),
    RegularEFTToIBANUpdate(47),
    RegularEFTToNameUpdate(48),
    RegularTransferCancel(49),
    RegularEFTToNameDisplay(50),
    RegularEFTToIBANDisplay(51),
    RegularEFTToCreditCardDisplay(52),
    RegularMoneyOrderView(53),
    RegularMoneyOrderUpdate(54),
    RegularMoneyOrderCancel(55),
    RegularMoneyOrderToIBANUpdate(56),
    RegularMoneyOrderToNameUpdate(57),
    RegularMoneyOrderToAccountUpdate(58),
    RegularMoneyOrderToDebitCardUpdate(59),
    RegularMoneyOrderToNameDisplay(60),
    RegularMoneyOrderToIBANDisplay(61),
    RegularMoneyOrderToDebitCardDisplay(62),
    RegularMoneyOrderToAccountDisplay(63),
    RecordedEFTToIBAN(64),
    RecordedEFTToName(65),
    RecordedEFTToAccount(66),
    RecordedEFTToCreditCard(67),
    RecordedEFTFromCreditCardToCreditCard(68),
    RecordedEFTFromCreditCardToIBAN(69),
    RecordedFutureDatedEFTToIBAN(70),
    RecordedFutureDatedEFTToName(71),
    RecordedFutureDatedEFTToCreditCard(72),
    FutureDatedEFTToCreditCard(73),
    FutureDatedEFTToIBAN(74),
    FutureDatedEFTToName(75),
    RecordedMoneyTransfers(76),
    RecordedIntraBankToOtherAccount(77),
    RecordedEFT(78),
    RecordedSwift(79),
    GetLastEFTList(80),
    GetLastIntraBankList(81),
    IntraBankToAccountRecord(82),
    IntraBankToIBANRecord(83),
    IntraBankToNameRecord(84),
    IntraBankToDebitCardRecord(85),
    EFTToAccountRecord(86),
    EFTToIBANRecord(87),
    EFTToNameRecord(88),
    EFTToCreditCardRecord(89),
    IntraBankToOtherAccount(90),
    DeleteRecordedMoneyTransfer(91),
    UpdateRecordedMoneyTransfer(92),
    INTDeleteTransferRecord(93),
    MoneyTransfer(94),
    BillPaymentWithoutOrder(95),
    TrafficFinePayment(96),
    MtvPayment(97),
    InstantGsmPayment(98),
    AccountActivities(99),
    InstantFxBuy(100),
    InstantFxSell(101),
    InstantGoldBuy(102),
    InstantGoldSell(103),
    CreditCardPaymentMyIngBank(104),
    CreditCardPaymentAnyIng(105),
    CreditCardPaymentOtherBank(106),
    LoanPayment(107),
    DetailCreditRiskReport(108),
    OpenTimeDepositAccount(109),
    CloseTimeDepositAccount(110),
    CashAdvance(111),
    CashAdvanceWithInstallment(112),
    MobileTopUp(113),
    VirtualCreditCardCreate(114),
    VirtualCreditCardLimitUpdate(115),
    VirtualCreditCardSwitch(116),
    OpenOrangeAccount(117),
    CloseOrangeAccount(118),
    RemoveUserSmsBlacklist(119),
    ActivateAccount(120),
    MailorderOutsource(121),
    HomeOwnerInsurance(122),
    CreditCardSettingsLinkToAccount(123),
    SupportAccountDefinition(124),
    DebitCardSettingsLinkToAccount(125),
    BalanceLimit(126),
    CashFundPurchase(127),
    CashFundSale(128),
    AtmAutoPayment(129),
    PosPaymentLimit(130),
    OrderedFundPurchase(131),
    OrderedFundSale(132),
    RepoBuy(133),
    FundSale(134),
    FundPurchase(135),
    InstallmentKMH(136),
    CardPassword(137),
    FxTraderBuy(138),
    FxTraderSell(139),
    TransactionInstallment(140),
    EftCampaign(141),
    /**
     * No constant uses code 142, so fromKey("142") falls through to the name search and returns
     * null.
     */
    RiskProfileSurvey(143),
    OAMoneyTransferRuleToOwnAccount(144),
    OAMoneyTransferRuleToOwnOrangeAccount(145),
    OAMoneyTransferToOtherAccount(146),
    OAMoneyTransferToIBAN(147),
    OAMoneyTransferToDebitCard(148),
    OAEftToIBAN(149),
    OAEftToCreditCard(150),
    OARecordedTransfer(151),
    OpenDemandDepositAccount(152),
    CustomsTaxPayment(153),
    SSIPayment(154),
    CloseAccount(155),
    CustomsTaxRevenueReceipt(156),
    SSIPaymentOrder(157),
    OpenNoWorkOverAccount(158),
    SGKOrderEntry(159),
    SGKOrderCancel(160),
    BillPaymentWithOrder(161),
    FxTraderArbitrage(162),
    UpdateCardStatus(163),
    RecordedGsmPayment(164),
    OrangeAssistantFromAccount(400),
    OrangeAssistantOnlyOrangeAccount(401),
    OrangeAssistantWithoutOrangeAccount(402),
    OrangeAssistantOnlyOrangeAccountMT(403),
    InsertOARule(404),
    InsertOAPersonalNoteRule(405),
    ActivateOARule(406),
    BillAndBondPurchase(407),
    BillAndBondSell(408),
    OpenGoldDemandDepositAccount(410),
    OpenForeignCurrencyDemandDepositAccount(411),
    BillPaymentOrder(412),
    BetPayment(413),
    /**
     * Declared ahead of MobileTopUpOrder(414) even though 415 is larger; from here on declaration
     * order does not follow code order, so sorting constants by ordinal does not sort them by
     * code.
     */
    OpenInvestmentAccount(415),
    MobileTopUpOrder(414),
    FourWDCreditDemand(416),
    OSYMPaymentTransaction(417),
    OrangeExtraSmartActionFromOrange(422),
    ApplyOrangeExtraDebitCard(423),
    WithDrawMoneyQR(425),
    InsurancePayment(426),
    InsuranceAxaPaymentTransaction(427),
    InsuranceAllianzPaymentTransaction(428),
    InsuranceIdentityPaymentTransaction(429),
    InsuranceMyPasswordPaymentTransaction(430),
    BranchTransactionApproval(445),
    InsuranceHomeContentTransaction(441),
    InstallmentCash(446),
    SupportAccountWithInstallment(424),
    ChangeCreditCardSettings(443),
    ChangeDebitCardSettings(444),
    InstantPassword(900),
    CommunicationInformation(901),
    CorporateLoanPayment(903),
    UnicaOffersList(448),
    ConsumerLoanKvk(450),
    OrangeAccountTransaction(451),
    FxTraderDisplayToAccount(1000),
    FxTraderDisplayFromAccount(1001),

    /**
     * Two constants on one line, declared after 1000 and 1001 but with lower codes; the semicolon
     * ends the constant list.
     */
    FxTrader(456), CommissionPackageSales(462);

    /**
     * Holds the numeric code passed to the constructor; it is final, so it never changes once the
     * constant exists.
     */
    private final int transactionName;
    /**
     * Enum constructors are implicitly private; each constant's argument is stored here.
     */
    TransactionType(int value) {
        transactionName = value;
    }

    // Looks the key up as a numeric code first, then as a constant name.
    public static TransactionType fromKey(String key) {

        // Stays null unless one of the two passes matches; a null key matches nothing, since
        // equals(null) is false, so null is returned.
        TransactionType result=null;
        // Compares the decimal string of each code with the key exactly: "33" finds EFT, while
        // "033", " 33" or "+33" do not. The loop has no break, but because codes are unique at
        // most one constant matches.
        for(TransactionType c: TransactionType.values()) {
            if((c.getTransactionName()+"").equals(key)) {
                result=c;
            }
        }

        // The name pass runs only when no code matched, and it is case-sensitive, so "EFT" gives
        // EFT but "eft" gives null.
        if(result==null) {
            for(TransactionType c: TransactionType.values()) {
                if(c.name().equals(key)) {
                    result=c;
                }
            }
        }
        // Example: fromKey("162") returns FxTraderArbitrage from the first pass, and
        // fromKey("FxTraderArbitrage") returns it from the second.
        return result;
    }

    /**
     * Returns the int code, the same value that fromKey's first pass compares against.
     */
    public final int getTransactionName() {
        return transactionName;
    }

    /**
     * True only for FxTraderArbitrage, FxTraderBuy, FxTraderSell and ConsumerLoanKvk;
     * FxTrader(456) and the FxTraderDisplay constants return false.
     */
    public final boolean isTimeOff() {
        return (this == FxTraderArbitrage || this == FxTraderBuy || this == FxTraderSell || this == ConsumerLoanKvk);
    }

}
