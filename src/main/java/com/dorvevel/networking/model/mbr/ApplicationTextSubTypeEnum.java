/*
 * Binds each application text subtype to an integer code, and getApplicationTextSubType returns
 * that code. The codes are fixed per constant and have gaps, for example 9 followed by 12 and 25
 * followed by 28, so a constant's position in the list is not its code.
 */
package com.dorvevel.networking.model.mbr;

public enum ApplicationTextSubTypeEnum {

    UNDEFINED(0),

    BDDK(1),

    CapitalToRemainTransferInterestToDemandDeposit(2),

    LetInterestAndCapitalContinueAfterFinalTerm(3),

    OpenDemandDepositAccount(4),

    TransferInterestAndCapitalToDemandDeposit(5),

    IBANDeclarationForm(6),

    OpenTimeDepositAccount(7),

    FrameWorkAgreement(8),

    OpenOrangeAccount(9),

    InsuranceSafePassword(12),

    InsuranceHomeOwner(13),

    SupportAccountPreAgreementInformationForm(14),

    RiskProfileSurveyInformation(15),

    RiskProfileSurvey(15),

    RPSDeclarationForm(17),

    ConsentMov(3),

    OpenNoWorkOverAccount(24),

    Chat(19),

    OrangeAssistantDeclarationForm(20),

    SupportAccountPaymentOrdinance(21),

    InformationFormInsuranceSafePassword(22),

    InformationFormInsuranceHomeOwner(23),

    /**
     * These last constants continue the same pattern, each with its own code.
     */
    HceAgreement(25),
    Orange_Extra_Application(28),
    Orange_Extra_Application_Html(30),
    Orange_Extra_Campaign(217);

    /**
     * Set once in the constructor and returned unchanged by the getter.
     */
    private int applicationTextSubType;

    ApplicationTextSubTypeEnum(int applicationTextSubType) {
        this.applicationTextSubType = applicationTextSubType;
    }

    public final int getApplicationTextSubType() {
        return applicationTextSubType;
    }
}
