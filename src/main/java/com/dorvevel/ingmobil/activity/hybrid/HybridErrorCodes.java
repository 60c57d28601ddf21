/*
 * Holds fixed string codes as public constants, with no state or methods. Most values repeat the
 * constant's name in mixed case with underscores, and since string comparison is case-sensitive,
 * the value exactly as written is what has to match.
 */
package com.dorvevel.ingmobil.activity.hybrid;

/**
 * Every member is a static constant, so the class is only referenced for its fields.
 */
public class HybridErrorCodes {
    public static final String SUBE_SECIMI = "Sube_Secimi";
    public static final String AYLIK_GELIR = "Aylik_Gelir";

    public static final String HANE_GELIR = "Hane_Gelir";

    public static final String ISYERI_ADI = "Isyeri_Adi";
    public static final String GOREV = "Gorev";

    public static final String FIRMA_BILGI_PAYLAS = "Firma_Bilgi_Paylas";

    public static final String GELIR_KAYNAGI = "Gelir_Kaynagi";
    public static final String CALISMA_SEKLI = "Calisma_Sekli";
    public static final String KIMLIK_TEYIT_ADRES = "Kimlik_Teyit_Adres";
    public static final String KIMLIK_TEYIT_TARIH = "Kimlik_Teyit_Tarih";
    public static final String KIMLIK_TEYIT_SAAT = "Kimlik_Teyit_Saat";
    public static final String KIMLIK_TEYIT_YONTEMI = "Kimlik_Teyit_Yontemi";
    public static final String KREDI_TUTARI = "Kredi_Tutari";
    public static final String CRS_SORU = "Crs_Soru";
    /**
     * The capitalised prefix is kept inside the value, unlike the mixed-case start of most other
     * codes.
     */
    public static final String ABD_SORU = "ABD_Soru";
    public static final String KK_ODEME_TARIHI = "KK_Odeme_Tarihi";
    public static final String IS_FAALIYET = "Is_Faaliyet";
    public static final String IS_ADRES = "Is_Adres";
    public static final String IS_TEL = "Is_Tel";
    public static final String BK_VADE = "BK_Vade";
    public static final String BK_ILK_TAKSIT_TARIHI = "BK_Ilk_Taksit_Tarihi";
    public static final String AKS = "AKS";
    public static final String EV_DURUMU = "Ev_Durumu";
    public static final String EV_ADRESI = "Ev_Adresi";
    public static final String SOZLESME_GONDER = "Sozlesme_Gonder";
    public static final String HES_OZETI_GOND_TIPI = "Hes_Ozeti_Gond_Tipi";
    public static final String OTO_LIM_ART_TALEBI = "Oto_Lim_Art_Talebi";
    public static final String APS_ADRESI_ONAY = "APS_Adresi_Onay";
    public static final String ONAY_SAYFASI = "Onay_Sayfasi";
    public static final String DESTEK_HESAP = "Destek_Hesap";
    public static final String SOZ_TEB_ADRES = "Soz_Teb_Adres";
    public static final String E_POSTA = "E_Posta";
    /**
     * Breaks the pattern of the other codes: the value is lowercase with a numeric suffix, so it
     * must be matched exactly as written rather than derived from the constant name.
     */
    public static final String GELIR_BILGISI_CLIENT = "gelirbilgisi_client_01";
    public static final String EGITIM = "Egitim";
    public static final String IZINLI_ILETISIM = "Izinli_Iletisim";
    public static final String KART_SECIMI = "Kart_Secimi";
    public static final String ONAYLANAN_LIMIT = "Onaylanan_Limit";
}
