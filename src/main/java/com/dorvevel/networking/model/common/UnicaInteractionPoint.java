/*
 * Interaction points, each fixing how many offers it asks for and which display type it uses. The
 * type is one of the four string constants in UnicaInteractionPointType. Both values are set once
 * per constant and exposed only as strings: getOfferCount converts the stored int with
 * String.valueOf.
 */
package com.dorvevel.networking.model.common;

public enum UnicaInteractionPoint {

    /**
     * Counts range from 0 to 20 across the list, and many constants share the same count and type,
     * so tell constants apart by identity, not by these values.
     */
    ING_IP_MBL_BILDIRIMLER(20,UnicaInteractionPointType.LIST),
    ING_IP_MBL_BANA_OZEL_HH_ACCOUNT_ACTIVITIES(1,UnicaInteractionPointType.SELF),
    ING_IP_MBL_BANA_OZEL_HH_ASSETS_GAINS(1,UnicaInteractionPointType.SELF),
    ING_IP_MBL_SMART_DASHBOARD_CARDS(10,UnicaInteractionPointType.SELF),
    ING_IP_MBL_SMART_DASHBOARD_LOANS(10,UnicaInteractionPointType.SELF),
    ING_IP_MBL_SMART_DASHBOARD_PORTFOLIO(10,UnicaInteractionPointType.SELF),
    ING_IP_MBL_SMART_DASHBOARD_ACCOUNTS(10,UnicaInteractionPointType.SELF),
    ING_IP_MBL_SMART_DASHBOARD_DAILY(10,UnicaInteractionPointType.SELF),
    ING_IP_MBL_SMART_DASHBOARD_FUNDS(10,UnicaInteractionPointType.SELF),
    ING_IP_MBL_SMART_DASHBOARD_INSURANCE(10,UnicaInteractionPointType.SELF),
    ING_IP_MBL_ISLEM_SONUC(1,UnicaInteractionPointType.SELF),
    ING_IP_MBL_KK_BORC_ODEME(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_FATURA_ODEME(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_KURUM_ODEME(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_EFT_HAVALE(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_KREDI_ODEME(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_HESAP_AC(1, UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_DIS_MENU(5, UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_BASVURU_SONUC(1, UnicaInteractionPointType.SELF),
    ING_IP_MBL_MAIN_DASHBOARD(1, UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_BUBBLE(1,UnicaInteractionPointType.BUBBLE),
    ING_IP_MBL_SUB_DASHBOARD(1, UnicaInteractionPointType.BUBBLE),
    ING_IP_MBL_BEFORE_LOGIN(5, UnicaInteractionPointType.BUBBLE),
    ING_IP_MBL_AFTER_LOGIN(5, UnicaInteractionPointType.BUBBLE),
    ING_IP_MBL_CHEQUE(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_FX_TRADER(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_APPROVAL_CANCEL(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_EFT_TRANSACTION(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_FORECAST(1,UnicaInteractionPointType.LIGHTBOX),
    /**
     * The two offer-box points ask for 0 offers, so getOfferCount returns "0" for them.
     */
    ING_IP_MBL_OFFERBOX(0,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_KMBL_OFFERBOX(0,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_TAKSITMAKSIT(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_TURUNCU_EKSTRA(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_TURUNCU_EKSTRA_BANNER(1,UnicaInteractionPointType.LIGHTBOX),
    ING_IP_MBL_ATM_BRANCH_FINDER(1,UnicaInteractionPointType.BUBBLE);

    private int offerCount;
    private String pageType;

    /**
     * type is a plain String rather than an enum, so any text compiles here; the list above passes
     * only UnicaInteractionPointType constants.
     */
    UnicaInteractionPoint(int count,String type) {
        offerCount = count;
        pageType = type;
    }

    /**
     * Returns the count as text: ING_IP_MBL_BILDIRIMLER gives "20", and the smart dashboard points
     * give "10". Callers that need a number must parse it back.
     */
    public final String   getOfferCount() { return String.valueOf( offerCount ); }
    public final String getOfferType() {
        return pageType;
    }
}
