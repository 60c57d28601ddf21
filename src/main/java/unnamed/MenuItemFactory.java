/*
 * Builds the ordered list of menu entries. createMenuItems stores its onlyCorp argument in a
 * static field and then calls addMenuItem once for each candidate in a fixed order. addMenuItem
 * reads that field to decide whether to keep each entry, so the field must be set first, and each
 * call replaces the value left by the previous caller. Some candidates are offered only under a
 * locale or session condition; the visibility flags of each MenuType do the remaining filtering.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;

import com.dorvevel.ingmobil.ing.INGApplication;

import java.util.ArrayList;
import java.util.Locale;

public final class MenuItemFactory {

    /**
     * Written at the start of every createMenuItems call and read by addMenuItem; it holds the
     * most recent caller's onlyCorp value.
     */
    private static boolean corpMode;

    public MenuItemFactory() {
    }

    public static ArrayList<ExternalMenuItem> createMenuItems(Context context, boolean onlyCorp) {
        corpMode = onlyCorp;
        ArrayList<ExternalMenuItem> menuItems = new ArrayList<>();
        addMenuItem(context, menuItems, R.string.main_corp_header, R.drawable.corp, R.drawable.corp_selected, MenuType.CORP);
        addMenuItem(context, menuItems, R.string.common_campaigns, R.drawable.campaigns, R.drawable.campaigns_selected, MenuType.KAMPANYALAR);
        addMenuItem(context, menuItems, R.string.common_installment_payment_title, R.drawable.installment, R.drawable.ic_installments_selected, MenuType.TAKSITMAKSIT);
        addMenuItem(context, menuItems, R.string.main_obizz_card, R.drawable.obizz_card, R.drawable.obizz_card_selected, MenuType.OBIZZPOS);
        addMenuItem(context, menuItems, R.string.main_obizz_pos, R.drawable.obizz_pos, R.drawable.obizz_pos_selected, MenuType.OBIZZ);
        addMenuItem(context, menuItems, R.string.menu_item_ko_bi_etir_unlu, R.drawable.ko_bi_etir, R.drawable.ko_bi_etir_selected, MenuType.KOBIETURUNCU);
        PreferenceStore.getInstance();
        // Locale.equals demands an exact match, so only a bare English locale gets the English
        // title; a locale such as English with a region uses the default string.
        if (PreferenceStore.getDeviceLocale().equals(Locale.ENGLISH)) {
            addMenuItem(context, menuItems, R.string.main_security_title_eng, R.drawable.cepsifre, R.drawable.cepsifre_selected, MenuType.CEPSIFRE);
        } else {
            addMenuItem(context, menuItems, R.string.main_security_title, R.drawable.cepsifre, R.drawable.cepsifre_selected, MenuType.CEPSIFRE);
        }

        addMenuItem(context, menuItems, R.string.main_atm_search_branch, R.drawable.atm, R.drawable.atm_selected, MenuType.ATMSUBEBULUCU);
        addMenuItem(context, menuItems, R.string.main_lost_card_title, R.drawable.lost_card, R.drawable.lost_card_selected, MenuType.KAYIPCALINTI);
        addMenuItem(context, menuItems, R.string.menu_item_qr_login, R.drawable.qr, R.drawable.qr_selected, MenuType.QRKODILEGIRIS);
        addMenuItem(context, menuItems, R.string.main_fast_track, R.drawable.fast_track, R.drawable.fast_track_selected, MenuType.FASTTRACK);
        addMenuItem(context, menuItems, R.string.main_calculation_tool, R.drawable.calculate, R.drawable.calculate_selected, MenuType.HESAPLAMAARACI);
        addMenuItem(context, menuItems, R.string.common_applications, R.drawable.paper, R.drawable.paper_selected, MenuType.BASVURULAR);
        addMenuItem(context, menuItems, R.string.whereismysiramatik, R.drawable.ic_whereis_my_siramatik, R.drawable.ic_whereis_my_siramatik_selected, MenuType.SIRAMATIK);
        addMenuItem(context, menuItems, R.string.Common_CurrencyConverter, R.drawable.calculate, R.drawable.calculate_selected, MenuType.DOVIZCEVIRICI);
        // BIZEYAZIN is offered only when the Turkish locale check passes.
        if (LocaleUtils.isTurkish()) {
            addMenuItem(context, menuItems, R.string.main_livechat, R.drawable.livechat, R.drawable.ic_installments_selected, MenuType.BIZEYAZIN);
        }
        // BIZIARAYIN is offered to non-corporate apps, or to corporate apps once crypto is ready;
        // even then, addMenuItem drops it in corpMode.
        if (!INGApplication.getInstance().isCorp || INGApplication.getInstance().appSession.isCryptoReady) {
            addMenuItem(context, menuItems, R.string.main_customerhelp, R.drawable.old_search, R.drawable.old_search_selected, MenuType.BIZIARAYIN);
        }

        // LANGUAGESELECT is always offered; only its icon pair depends on the locale.
        if (LocaleUtils.isTurkish())
            addMenuItem(context, menuItems, R.string.main_language_setting, R.drawable.info_et_selected, R.drawable.info_et, MenuType.LANGUAGESELECT);

        else
            addMenuItem(context, menuItems, R.string.main_language_setting, R.drawable.language_en, R.drawable.language_en_selected, MenuType.LANGUAGESELECT);

        addMenuItem(context, menuItems, R.string.privacy_text_title, R.drawable.privacy_text, R.drawable.privacy_text_selected, MenuType.KVKKTEXT);


        return menuItems;
    }

    /**
     * When corpMode is false, a candidate is kept only if its type is visible for the app's
     * current mode, corporate or individual. For example, in a corporate app with onlyCorp false,
     * a type whose isVisibleForCorp returns false is skipped. When corpMode is true, the MenuType
     * visibility flags are not consulted at all.
     */
    private static void addMenuItem(Context context, ArrayList<ExternalMenuItem> menuItems, int textResourceId, int iconResourceId, int selectedIconResourceId, MenuType type) {
        if (corpMode) {
            // in this mode every entry is added except the ones listed here
            ArrayList<MenuType> hiddenMenuItems = new ArrayList<>();
            hiddenMenuItems.add(MenuType.BIZIARAYIN);
            if (!hiddenMenuItems.contains(type)) {
                menuItems.add(new ExternalMenuItem(context, context.getString(textResourceId), iconResourceId, selectedIconResourceId, type));
            }
        } else if (INGApplication.getInstance().isCorp ? type.isVisibleForCorp() : type.isVisibleForIndividual()) {
            menuItems.add(new ExternalMenuItem(context, context.getString(textResourceId), iconResourceId, selectedIconResourceId, type));
        }
    }
}
