package unnamed;

/**
 * Hamburger menu options. Each constant carries three flags: isVisibleForIndividual,
 * isVisibleForCorp and isNewItem.
 */
public enum MenuType {


    /**
     * Cep program sifrem hamburger menusu secenegi
     */
    CEPSIFRE(true, true, false),

    /**
     * Fast Track hamburger menusu secenegi
     */
    FASTTRACK(true, false, false),

    /**
     * ATM Sube Bulucu hamburger menusu secenegi
     */
    ATMSUBEBULUCU(true, true, false),

    /**
     * Morebutton hamburger menusu secenegi
     */
    MOREBUTTON(true, true, false),

    /**
     * Basvurular hamburger menusu secenegi
     */
    BASVURULAR(true, false, false),

    /**
     * Siramatik hamburger menusu secenegi
     */
    SIRAMATIK(true, false, false),

    /**
     * QR Kodla Giris hamburger menusu secenegi
     */
    QRKODILEGIRIS(true, true, false),

    /**
     * Hesaplama Araci hamburger menusu secenegi
     */
    HESAPLAMAARACI(true, false, false),

    /**
     * Döviz Çevirici hamburger menusu secenegi
     */
    DOVIZCEVIRICI(false, true, false),

    /**
     * Kaybettim Calintim hamburger menusu secenegi
     */
    KAYIPCALINTI(true, false, false),

    /**
     * Bize Yazin hamburger menusu secenegi
     */
    BIZEYAZIN(true, false, false),

    /**
     * Bizi Arayin hamburger menusu secenegi
     */
    BIZIARAYIN(true, true, false),

    /**
     * Dil sec hamburger menusu secenegi
     */
    LANGUAGESELECT(true, true, false),

    /**
     * Edit hamburger menusu secenegi
     */
    EDIT(true, true, false),

    /**
     * Kurumsal Uygulamaya Git hamburger menusu secenegi
     */
    CORP(true, true, false),

    /**
     * Hepsinden Uygulamamiz ile ilgili bilgilere erismek icin kullanilan secenek
     */
    BIZEULASIN(false, false, false),

    /**
     * turuncu hamburger menu item
     */
    OBIZZ(false, true, true),

    /**
     * Kobi - Turuncu Hamburger Menu Secenegi
     */
    KOBIETURUNCU(false, true, true),

    /**
     * Individual - kampanyalar hamburger menu item
     */
    KAMPANYALAR(true, false, true),

    /**
     * Individual - taksit maksat hamburger menu item
     */
    TAKSITMAKSIT(true, false, true),

    /**
     * o bizz pos. (turuncu) hamburger menu item
     */
    OBIZZPOS(false, true, true),


    /**
     * KVKK Sayfası Açmak için
     */
    KVKKTEXT(true, true, false);


    /**
     * Set only by the constructor. No shown code changes them afterwards.
     */
    private boolean mVisibleForIndividual;
    private boolean mVisibleForCorp;
    private boolean mIsNewItem;

    /**
     * Arguments are in the order individual, corp, new. For example, DOVIZCEVIRICI(false, true,
     * false) is visible only by isVisibleForCorp, and BIZEULASIN has all three flags false.
     */
    MenuType(boolean visibleForIndividual, boolean visibleForCorp, boolean isNewItem) {
        this.mVisibleForIndividual = visibleForIndividual;
        this.mVisibleForCorp = visibleForCorp;
        this.mIsNewItem = isNewItem;
    }

    public final boolean isVisibleForCorp() {
        return mVisibleForCorp;
    }

    public final boolean isVisibleForIndividual() {
        return mVisibleForIndividual;
    }

    /**
     * True only for OBIZZ, KOBIETURUNCU, KAMPANYALAR, TAKSITMAKSIT and OBIZZPOS.
     */
    public final boolean isNewItem() {
        return mIsNewItem;
    }
}
