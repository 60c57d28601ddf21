/*
 * Maps each named screen or operation constant to a string code that the rest of the app reads
 * through getInfoCodeEnum() or toString(). Each constant passes its code to the constructor, which
 * stores it in a single field that is set once, and both accessors return that field unchanged.
 * Most codes equal the constant's own name, but CreditPayment, HCECardList and
 * CorporateCreditPayment carry codes that differ from their names, and CreditPayment shares its
 * code with Odemeler_Kredi_Odemeleri. Code that turns a string back into a constant therefore has
 * to decide whether it matches on name() or on the stored code.
 */
package com.dorvevel.networking.model.common;

/**
 * Java serializes enum constants by name, so renaming a constant breaks values serialized earlier
 * while changing a code string does not; reordering or inserting constants changes ordinal() and
 * the order of values().
 */
public enum InfoCodeEnum {
    /**
     * Declared first, so it has ordinal 0 and is the first element of values(); its code is the
     * same as its name.
     */
    Undefined("Undefined"),
    /**
     * Constant names are underscore-joined segments, and longer names often extend a shorter one,
     * as Hesaplar_Hesap_Ac is extended by Hesaplar_Hesap_Ac_E_Turuncu; nothing in the enum links
     * them, so that relation exists only in the strings.
     */
    Hesaplar_Hesap_Ac("Hesaplar_Hesap_Ac"),
    Hesaplar_Hesap_Ac_E_Turuncu("Hesaplar_Hesap_Ac_E_Turuncu"),
    Hesaplar_Hesap_Ac_Vadesiz_Mevduat_Hs("Hesaplar_Hesap_Ac_Vadesiz_Mevduat_Hs"),
    Hesaplar_Hesap_Ac_Vadeli_Mevduat_Hs("Hesaplar_Hesap_Ac_Vadeli_Mevduat_Hs"),
    Hesaplar_Incele("Hesaplar_Incele"),
    Hesaplar_Hesap_Hareketleri("Hesaplar_Hesap_Hareketleri"),
    Hesaplar_Hesap_Paylas("Hesaplar_Hesap_Paylas"),
    Hesaplar_Hesap_Kapat("Hesaplar_Hesap_Kapat"),
    Para_Transferleri_Ing_Hesaplarina_Hesaplarim_Arasi("Para_Transferleri_Ing_Hesaplarina_Hesaplarim_Arasi"),
    Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba("Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba"),
    Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Hesap_No("Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Hesap_No"),
    Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Iban("Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Iban"),
    Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Kart("Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Kart"),
    Para_Transferleri_Ing_Hesaplarina_Kayitlilarim("Para_Transferleri_Ing_Hesaplarina_Kayitlilarim"),
    Para_Transferleri_Ing_Hesaplarina_Duzenli_Havalelelerim("Para_Transferleri_Ing_Hesaplarina_Duzenli_Havalelelerim"),
    Para_Transferleri_Baska_Bankaya_Eft("Para_Transferleri_Baska_Bankaya_Eft"),
    Para_Transferleri_Baska_Bankaya_Eft_Hesap_No("Para_Transferleri_Baska_Bankaya_Eft_Hesap_No"),
    Para_Transferleri_Baska_Bankaya_Eft_Iban("Para_Transferleri_Baska_Bankaya_Eft_Iban"),
    Para_Transferleri_Baska_Bankaya_Eft_Kart("Para_Transferleri_Baska_Bankaya_Eft_Kart"),
    Para_Transferleri_Baska_Bankaya_Kayitlilarim("Para_Transferleri_Baska_Bankaya_Kayitlilarim"),
    Para_Transferleri_Baska_Bankaya_Duzenli_Eftlerim("Para_Transferleri_Baska_Bankaya_Duzenli_Eftlerim"),
    Kartlar_Incele("Kartlar_Incele"),
    Kartlar_Odeme_Yap("Kartlar_Odeme_Yap"),
    Kartlar_Borc_Odeme("Kartlar_Borc_Odeme"),
    Kartlar_Borc_Odeme_Kendi_Kredi_Kartim("Kartlar_Borc_Odeme_Kendi_Kredi_Kartim"),
    Kartlar_Borc_Odeme_Baska_ING_Karti("Kartlar_Borc_Odeme_Baska_ING_Karti"),
    Kartlar_Borc_Odeme_Baska_Banka_Kredi_Karti("Kartlar_Borc_Odeme_Baska_Banka_Kredi_Karti"),
    Kartlar_Borc_Odeme_Kayitlilarim("Kartlar_Borc_Odeme_Kayitlilarim"),
    Kartlar_Nakit_Avans("Kartlar_Nakit_Avans"),
    Kartlar_Nakit_Avans_Nakit_Avans("Kartlar_Nakit_Avans_Nakit_Avans"),
    Kartlar_Nakit_Avans_TNA("Kartlar_Nakit_Avans_TNA"),
    Kartlar_Havale_EFT("Kartlar_Havale_EFT"),
    Kartlar_Havale_EFT_Kredi_Kartina_EFT("Kartlar_Havale_EFT_Kredi_Kartina_EFT"),
    Kartlar_Havale_EFT_Ibana_EFT("Kartlar_Havale_EFT_Ibana_EFT"),
    Kartlar_Havale_EFT_Ibana_Havale("Kartlar_Havale_EFT_Ibana_Havale"),
    Kartlar_Havale_EFT_Kayitlilarim("Kartlar_Havale_EFT_Kayitlilarim"),
    Odemeler_Kredi_Odemeleri("Odemeler_Kredi_Odemeleri"),
    Odemeler_Fatura_Odemeleri("Odemeler_Fatura_Odemeleri"),
    Odemeler_Fatura_Odemeleri_Fatura_Odeme("Odemeler_Fatura_Odemeleri_Fatura_Odeme"),
    Odemeler_Fatura_Odemeleri_Kayitli_Fatura_Odemeleri("Odemeler_Fatura_Odemeleri_Kayitli_Fatura_Odemeleri"),
    Odemeler_Fatura_Odemeleri_Otomatik_Odeme_Talimatlari("Odemeler_Fatura_Odemeleri_Otomatik_Odeme_Talimatlari"),
    Odemeler_Kurum_Odemeleri("Odemeler_Kurum_Odemeleri"),
    Odemeler_Kurum_Odemeleri_Kurum_Odemeleri("Odemeler_Kurum_Odemeleri_Kurum_Odemeleri"),
    Odemeler_Kurum_Odemeleri_Kayitli_Kurum_Odemeleri("Odemeler_Kurum_Odemeleri_Kayitli_Kurum_Odemeleri"),
    Odemeler_Kurum_Odemeleri_TrafikCezasi("Odemeler_Kurum_Odemeleri_TrafikCezasi"),
    Odemeler_Kurum_Odemeleri_Mtv("Odemeler_Kurum_Odemeleri_Mtv"),
    Corporation_Payment_Desc("Corporation_Payment_Desc"),
    Odemeler_Cep_Lira_Yukleme("Odemeler_Cep_Lira_Yukleme"),
    Odemeler_Cep_Lira_Yukleme_Cep_Lira_Yukleme("Odemeler_Cep_Lira_Yukleme_Cep_Lira_Yukleme"),
    Odemeler_Cep_Lira_Yukleme_Kayitlilarim("Odemeler_Cep_Lira_Yukleme_Kayitlilarim"),
    Yatirimlar_Doviz_Islemleri("Yatirimlar_Doviz_Islemleri"),
    Yatirimlar_Doviz_Islemleri_Doviz_Alis("Yatirimlar_Doviz_Islemleri_Doviz_Alis"),
    Yatirimlar_Doviz_Islemleri_Doviz_Satis("Yatirimlar_Doviz_Islemleri_Doviz_Satis"),
    Yatirimlar_Altin_Islemleri("Yatirimlar_Altin_Islemleri"),
    Yatirimlar_Altin_Islemleri_Altin_Alis("Yatirimlar_Altin_Islemleri_Altin_Alis"),
    Yatirimlar_Altin_Islemleri_Altin_Satis("Yatirimlar_Altin_Islemleri_Altin_Satis"),
    Yatirimlar_Yatirim_Portfoyum("Yatirimlar_Yatirim_Portfoyum"),
    Yatirimlar_Yatirim_Portfoyum_Fon_Goruntuleme("Yatirimlar_Yatirim_Portfoyum_Fon_Goruntuleme"),
    Yatirimlar_Yatirim_Portfoyum_Bono_Tahvil_Goruntuleme("Yatirimlar_Yatirim_Portfoyum_Bono_Tahvil_Goruntuleme"),
    Yatirimlar_Mevduat_Oranlari("Yatirimlar_Mevduat_Oranlari"),
    Basvurular_Findeks_Risk_Raporu("Basvurular_Findeks_Risk_Raporu"),
    Yardim_Istiyorum_Cep_Sifre("Yardim_Istiyorum_Cep_Sifre"),
    Limit_Yetki("Limit_Yetki"),
    Hesaplar_Hesap_Aktiflestir("Hesaplar_Hesap_Aktiflestir"),
    Sim_Kart_Bloke_Kaldirma("Sim_Kart_Bloke_Kaldirma"),
    Sim_Kart_Bloke_Kaldirma_Kurumsal("Sim_Kart_Bloke_Kaldirma_Kurumsal"),
    Kredi_Kartlarim_Kart_Detayi("Kredi_Kartlarim_Kart_Detayi"),
    Kredi_Kartlarim_Donemici_Islemler("Kredi_Kartlarim_Donemici_Islemler"),
    Kredi_Kartlarim_Taksitlerim("Kredi_Kartlarim_Taksitlerim"),
    Kredi_Kartlarim_Bekleyen_Islemler("Kredi_Kartlarim_Bekleyen_Islemler"),
    Doviz_Islemleri_Doviz_Kurlari("Doviz_Islemleri_Doviz_Kurlari"),
    Limit_Ayarlari("Limit_Ayarlari"),
    Yetki_Ayarlari("Yetki_Ayarlari"),
    Hatirlatici_Bilgi("Hatirlatici_Bilgi"),
    /**
     * Shares its leading segments with Odemeler_Fatura_Odemeleri_Otomatik_Odeme_Talimatlari but is
     * declared here, so iterating values() does not return the two next to each other.
     */
    Odemeler_Fatura_Odemeleri_Otomatik_Odeme_Talimatlari_Giris("Odemeler_Fatura_Odemeleri_Otomatik_Odeme_Talimatlari_Giris"),
    Basvurular_Destek_Hesap("Basvurular_Destek_Hesap"),
    Dis_Menu_Siralama("Dis_Menu_Siralama"),
    Basvurular_Sigorta_Sifrem_Guvende("Basvurular_Sigorta_Sifrem_Guvende"),
    Siramatik("Siramatik"),
    Basvurular_Sigorta_Konut_Esya("Basvurular_Sigorta_Konut_Esya"),
    Yatirimlar_Fon_Alis("Yatirimlar_Fon_Alis"),
    Yatirimlar_Fon_Satis("Yatirimlar_Fon_Satis"),
    Yatirimlar_Fon_Emir("Yatirimlar_Fon_Emir"),
    Repo_Baglama("Repo_Baglama"),
    Repo_Oranlari("Repo_Oranlari"),
    Repo_Listesi("Repo_Listesi"),
    Repo_Detay("Repo_Detay"),
    Gumruk_Vergisi_Odemesi("Gumruk_Vergisi_Odemesi"),
    SGK_Odemesi("SGK_Odemesi"),
    SGK_Otomatik_Odeme("SGK_Otomatik_Odeme"),
    Cek_Detay("Cek_Detay"),
    Cek_Listesi("Cek_Listesi"),
    Cek_Defter_Detay("Cek_Defter_Detay"),
    Risk_Profil_Anketi_Confirm("Risk_Profil_Anketi_Confirm"),
    Risk_Profil_Anketi_Execute("Risk_Profil_Anketi_Execute"),
    Ilk_Kez_Sifre_Aliyorum("Ilk_Kez_Sifre_Aliyorum"),
    /**
     * Its code keeps the trailing _2, so it is a separate code from Ilk_Kez_Sifre_Aliyorum rather
     * than an alias of it.
     */
    Ilk_Kez_Sifre_Aliyorum_2("Ilk_Kez_Sifre_Aliyorum_2"),
    Bana_Ozel_Sifre_Islemleri_Internet_Mobil_Sube("Bana_Ozel_Sifre_Islemleri_Internet_Mobil_Sube"),
    Bana_Ozel_Sifre_Islemleri_Kart("Bana_Ozel_Sifre_Islemleri_Kart"),
    Onay_Sorgu("Onay_Sorgu"),
    Onay_Listesi("Onay_Listesi"),
    Onay_Onay("Onay_Onay"),
    NY_Onay_Sorgu("NY_Onay_Sorgu"),
    NY_Onay_Listesi("NY_Onay_Listesi"),
    Basvurular_Paydos_Yok_Hesap("Basvurular_Paydos_Yok_Hesap"),
    OA_Fatura_Tanimlama("OA_Fatura_Tanimlama"),
    OA_Kurallarim("OA_Kurallarim"),
    OA_En_Cok_Kullanilanlar("OA_En_Cok_Kullanilanlar"),
    OA_Kisisel_Not("OA_Kisisel_Not"),
    OA_Haber_Ver_Aksiyon_Ekle("OA_Haber_Ver_Aksiyon_Ekle"),
    OA_Tanimla("OA_Tanimla"),
    ETuruncu_Hesaplama_Araci("ETuruncu_Hesaplama_Araci"),
    Pegasus_YurtIci_QR("Pegasus_YurtIci_QR"),
    Pegasus_YurtDisi_QR("Pegasus_YurtDisi_QR"),
    Kalan_Hakkim("Kalan_Hakkim"),
    FastTrack_Giris("FastTrack_Giris"),
    Pegasus_Premium_Detay("Pegasus_Premium_Detay"),
    Private_Banking_Detay("Private_Banking_Detay"),
    Dashboard_Detay_Sigorta("Dashboard_Detay_Sigorta"),
    /**
     * Returns the same code as Odemeler_Kredi_Odemeleri, so toString() gives identical text for
     * both. A lookup that scans values() for the first matching code finds
     * Odemeler_Kredi_Odemeleri, which is declared earlier, and never this constant.
     * valueOf("CreditPayment") still works because valueOf matches constant names.
     */
    CreditPayment("Odemeler_Kredi_Odemeleri"),
    /**
     * Name and code differ: valueOf("HCECardList") returns this constant, but
     * valueOf("Odemeler_Temassiz_Odeme") throws IllegalArgumentException, since valueOf matches
     * names only.
     */
    HCECardList("Odemeler_Temassiz_Odeme"),
    Odemeler_Bahis_Odemeleri_Sorgu("Odemeler_Bahis_Odemeleri_Sorgu"),
    Kartlar_KayipCalinti("Kartlar_KayipCalinti"),
    Kartlar_GeciciIptal("Kartlar_GeciciIptal"),
    Kartlar_Aktiflestir("Kartlar_Aktiflestir"),
    Pos_Cihazlarim("Pos_Cihazlarim"),
    Pos_Cihazlarim_Detay("Pos_Cihazlarim_Detay"),
    Pos_Islem_Hareketleri("Pos_Islem_Hareketleri"),
    Corporate_Credit_List("Corporate_Credit_List"),
    Corporate_Credit_Detail("Corporate_Credit_Detail"),
    Odemeler_Cep_Lira_Yukleme_Azaldikca_Yukle("Odemeler_Cep_Lira_Yukleme_Azaldikca_Yukle"),
    Corporate_Credit_Application("Corporate_Credit_Application"),
    Dashboard_Detay_BES("Dashboard_Detay_BES"),
    OSYM_Payment_Detail("OSYM_Payment_Detail"),
    Menkul_Hesap("Menkul_Hesap"),
    OrangeExtra_Detail("OrangeExtra_Detail"),
    OrangeExtra_Application("OrangeExtra_Application"),
    Insurance_Password_Secure("Insurance_Password_Secure"),
    Insurance_Identity_Secure("Insurance_Identity_Secure"),
    FunBundled_Create("FunBundled_Create"),
    OrangeExtra_Transactions("OrangeExtra_Transactions"),
    OrangeExtra_Settings("OrangeExtra_Settings"),
    EFT_Havale_Info("EFT_Havale_Info"),
    Basvurular_Sigorta_Konut_Esya_Policesi("Basvurular_Sigorta_Konut_Esya_Policesi"),
    Installment_Support_Account("Installment_Support_Account"),
    /**
     * Another constant whose code, Kurumsal_Kredi_Geri_Odeme, is not its name, so name() and
     * toString() return different text.
     */
    CorporateCreditPayment("Kurumsal_Kredi_Geri_Odeme"),
    Pesine_Taksit("Pesine_Taksit"),
    Forecast_Info("Forecast_Info"),
    New_Campaign_Info("New_Campaign_Info"),
    Taksit_Maksit_Bilgilendirme("Taksit_Maksit_Bilgilendirme"),
    Digiturk_Campaign_Info("Digiturk_Campaign_Info"),
    Yatirimlar_FX("Yatirimlar_FX"),
    DigiturkDetailInfo("DigiturkDetailInfo"),
    /**
     * The semicolon ends the constant list. New constants go before it, and each needs a code in
     * parentheses because the only constructor takes one String.
     */
    KVKK_Information_Text("KVKK_Information_Text");

    /**
     * Holds the code given in the constant's declaration; it is assigned only in the constructor,
     * so each constant keeps the same code for the life of the process.
     */
    private String infoCodeEnum;

    /**
     * Enum constructors are implicitly private, so only the declarations above can create
     * constants; a null argument would be stored as-is and returned by both accessors.
     */
    InfoCodeEnum(String infoCodeEnum) {
        this.infoCodeEnum = infoCodeEnum;
    }

    /**
     * Final, and returns the stored code directly; for most constants this equals name(), but not
     * for the three whose codes were given differently.
     */
    public final String getInfoCodeEnum() {
        return infoCodeEnum;
    }

    @Override
    public final String toString() {
        return infoCodeEnum;
    }
}
