/*
 * Builds the encrypted JSON payload of label and value pairs that describes a transaction for
 * approval, giving each label in both Turkish and English. createApprovalItems turns a bill,
 * regular payment order or card debt object into menu items that carry a string resource id, a
 * label and a value. toApprovalResourcesJson later looks each id up again in both locales, and
 * formComponentsToJson does the same for simple form components. Both serializers share the same
 * Gson setup and the same two locale lookup helpers, picked by API level.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.dorvevel.ingmobil.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.ApprovalResource;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ApprovalResourceHelper {
    /**
     * Returns "" when context or list is null, or when serializing or encrypting throws; otherwise
     * returns the result of crypt.encrypt on the JSON array. Items with an id of zero or less are
     * dropped, so a list with ids R.string.a, 0 and R.string.b yields two resources. Each resource
     * holds the Turkish label, the English label and the item's subtitle as its value.
     */
    public static String toApprovalResourcesJson(Context context, List<MenuListAdapter.ExternalMenuItem> list) {
        if (context == null || list == null) {
            return "";
        }
        List approvalResources = new ArrayList();
        // The registered DateTypeAdapter controls how any Date field reachable from the resources
        // is written.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        for (MenuListAdapter.ExternalMenuItem menuItem : list) {
            if (menuItem.id > 0) {
                // API 17 and up reads strings through a separate configuration context and leaves
                // the app's own resources untouched. Older devices briefly switch the locale on
                // the shared resources instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // A null localized Resources gives an empty label rather than a failed lookup.
                    approvalResources.add(new ApprovalResource(getLocalizedResources(context, new Locale("tr")) != null ? getLocalizedResources(context, new Locale("tr")).getString(menuItem.id) : "", getLocalizedResources(context, Locale.ENGLISH) != null ? getLocalizedResources(context, Locale.ENGLISH).getString(menuItem.id) : "", menuItem.subtitle));
                } else {
                    approvalResources.add(new ApprovalResource(getLocalizedString(context, menuItem.id, new Locale("tr")), getLocalizedString(context, menuItem.id, Locale.ENGLISH), menuItem.subtitle));
                }
            }
        }
        try {
            String json = gson.toJson(approvalResources);
            return INGApplication.getInstance().crypt.encrypt(json);
        } catch (Exception e) {
            String exc = e.getMessage() != null ? e.getMessage() : "";
            return "";
        }
    }

    /**
     * Only ComponentSimple entries are kept, and each one is added even when it has no label, in
     * which case both texts stay "". A positive string resource id wins. Otherwise the explicit
     * Turkish and English texts are used, but only when both are non-null. The component's current
     * value becomes the resource value. Null input or any exception during serialization returns
     * "".
     */
    public static String formComponentsToJson(Context context, List<FormComponentAdapter> list) {
        if (context == null || list == null) {
            return "";
        }
        List approvalResources = new ArrayList();
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        for (FormComponentAdapter formComponentAdapter : list) {
            if (formComponentAdapter instanceof ComponentSimple) {
                ComponentSimple componentSimple = (ComponentSimple) formComponentAdapter;
                String trText = "";
                String enText = "";
                // A resource id of 0 or below means the label was given as plain text rather than
                // as a resource.
                if (componentSimple.getKeyStringResourceId() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        enText = getLocalizedResources(context, Locale.ENGLISH) != null ? getLocalizedResources(context, Locale.ENGLISH).getString(componentSimple.getKeyStringResourceId()) : "";
                        trText = getLocalizedResources(context, new Locale("tr")) != null ? getLocalizedResources(context, new Locale("tr")).getString(componentSimple.getKeyStringResourceId()) : "";
                    } else {
                        enText = getLocalizedString(context, componentSimple.getKeyStringResourceId(), Locale.ENGLISH);
                        trText = getLocalizedString(context, componentSimple.getKeyStringResourceId(), new Locale("tr"));
                    }
                } else if (!(componentSimple.getApprovalResourceTr() == null || componentSimple.getApprovalResourceEn() == null)) {
                    trText = componentSimple.getApprovalResourceTr();
                    enText = componentSimple.getApprovalResourceEn();
                }
                // The argument order is Turkish, English, value, matching the constructor use in
                // toApprovalResourcesJson.
                approvalResources.add(new ApprovalResource(trText, enText, componentSimple.getComponentValue()));
            }
        }
        try {
            String json = gson.toJson(approvalResources);
            new StringBuilder("Approval resources:\n").append(json);
            ErrorLogger.logDebug();
            // The caller gets the output of crypt.encrypt, never the plain JSON.
            return INGApplication.getInstance().crypt.encrypt(json);
        } catch (Exception e) {
            String exc = e.getMessage() != null ? e.getMessage() : "";
            return "";
        }
    }

    // Temporarily switches the shared resources to the given locale to read a string, then restores the original locale.
    private static String getLocalizedString(Context context, int resId, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale originalLocale = configuration.locale;
        configuration.locale = locale;
        resources.updateConfiguration(configuration, null);
        String string = resources.getString(resId);
        configuration.locale = originalLocale;
        // The original locale must be restored, or every later lookup through these shared
        // resources would keep returning text in the borrowed locale.
        resources.updateConfiguration(configuration, null);
        return string;
    }

    /**
     * createConfigurationContext needs API 17, which is why callers check JELLY_BEAN_MR1 before
     * using this.
     */
    @TargetApi(17)
    private static Resources getLocalizedResources(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        // Changing a copy keeps the context's live configuration as it was.
        Configuration localizedConfiguration = new Configuration(configuration);
        localizedConfiguration.setLocale(locale);
        return context.createConfigurationContext(localizedConfiguration).getResources();
    }

    /**
     * Returns null for a null context or item. An object of none of the known types gives an empty
     * list. The type checks are separate ifs, so an object matching more than one type gets the
     * rows of each. Every row keeps its resource id so toApprovalResourcesJson can re-read the
     * label in Turkish and English; the label passed here is in the current locale.
     */
    public static List<MenuListAdapter.ExternalMenuItem> createApprovalItems(Context context, Object item) {
        if (context == null || item == null) {
            return null;
        }
        List items = new ArrayList();
        MenuListAdapter.ExternalMenuItem menuItem2;
        // A bill gives two rows: institution name and subscriber number.
        if (item instanceof BillPaymentAdapter.BillPaymentItem) {
            BillPaymentAdapter.BillPaymentItem billPaymentItem = (BillPaymentAdapter.BillPaymentItem) item;
            items.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_institution, context.getString(R.string.bill_institution), billPaymentItem.billName, (byte) 0));
            items.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_subscriber_no, context.getString(R.string.bill_subscriber_no), billPaymentItem.subscriberNo, (byte) 0));
        }
        if (item instanceof RegularPaymentOrderListModel) {
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.bill_institution, context.getString(R.string.bill_institution), ((RegularPaymentOrderListModel) item).getCorporation(), (byte) 0);
            items.add(menuItem2);
        }
        // A card debt normally gives ten rows, in the order shown; if the card number step fails
        // it gives nine.
        if (item instanceof CardDebtInfo) {
            CardDebtInfo cardDebtInfo = (CardDebtInfo) item;
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_debt_account, context.getString(R.string.card_debt_account), cardDebtInfo.account, (byte) 0);
            items.add(menuItem2);
            // The stored card number is decrypted and then spaced for display. Any failure is
            // logged and only this row is skipped, so the rows after it are still added.
            try {
                menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_debt_card_number, context.getString(R.string.card_debt_card_number), AmountFormatter2.formatCardNumberSpaced(INGApplication.getInstance().crypt.decrypt(((CardDebtInfo) item).debtDetail.getCard().getCardNumber())), (byte) 0);
                items.add(menuItem2);
            } catch (Exception e) {
                new StringBuilder().append(e.getMessage());
                ErrorLogger.logError();
            }
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_debt_remaining, context.getString(R.string.card_debt_remaining), AmountFormatter2.formatAmountTwoDecimals(cardDebtInfo.debtDetail.getRemainingDebt()), (byte) 0);
            items.add(menuItem2);
            // The last payment date is written in day, month, year order.
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_detail_last_payment_date, context.getString(R.string.card_detail_last_payment_date), DateConverter.formatDateDDMMYYYY(cardDebtInfo.debtDetail.getLastPaymentDate()), (byte) 0);
            items.add(menuItem2);
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_detail_last_statement_amount, context.getString(R.string.card_detail_last_statement_amount), AmountFormatter2.formatAmountTwoDecimals(cardDebtInfo.debtDetail.getLastBalance()), (byte) 0);
            items.add(menuItem2);
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_debt_minimum, context.getString(R.string.card_debt_minimum), AmountFormatter2.formatAmountTwoDecimals(cardDebtInfo.minimumPayment), (byte) 0);
            items.add(menuItem2);
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_debt_total, context.getString(R.string.card_debt_total), AmountFormatter2.formatAmountTwoDecimals(cardDebtInfo.totalDebt), (byte) 0);
            items.add(menuItem2);
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_debt_limit, context.getString(R.string.card_debt_limit), AmountFormatter2.formatAmountTwoDecimals(cardDebtInfo.debtDetail.getCardLimit()), (byte) 0);
            items.add(menuItem2);
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_debt_bonus, context.getString(R.string.card_debt_bonus), AmountFormatter2.formatAmountTwoDecimals(cardDebtInfo.debtDetail.getTotalBonus()), (byte) 0);
            items.add(menuItem2);
            // The paid row shows the status field as is, without formatting.
            menuItem2 = new MenuListAdapter.ExternalMenuItem(R.string.card_debt_paid, context.getString(R.string.card_debt_paid), cardDebtInfo.status, (byte) 0);
            items.add(menuItem2);
        }
        return items;
    }
}
