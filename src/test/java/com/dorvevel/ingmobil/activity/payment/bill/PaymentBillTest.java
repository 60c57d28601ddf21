package com.dorvevel.ingmobil.activity.payment.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.BillPaymentFormFragment;
import unnamed.SuccessPageModel;

/**
 * Bill payments from the dashboard's bill payment entry, against the stand-in: paying a bill from
 * company search to the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentBillTest {
    private DashboardLogin login;

    @Before
    public void start() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private PaymentBillActivity openBillPayment() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        assertEquals("Bill payments", ((TextView) dashboard.findViewById(R.id.paymentList)).getText().toString());
        dashboard.findViewById(R.id.paymentList).performClick();
        return open(dashboard, PaymentBillActivity.class);
    }

    @Test
    public void billIsPaidFromCompanySearchToSuccess() throws Exception {
        SuccessPageModel page = (SuccessPageModel) payBill().getSerializableExtra("PAGE_MODEL");
        assertEquals("Your bill has been paid.", page.info.titleText);
        assertTrue(login.backend.lastRequest("/payment/bill/execute").body.contains("\"TransactionId\":9101"));
    }

    @Test
    public void automaticOrderIsGivenFromThePaidBillsSuccessPage() throws Exception {
        login.answer("payment/bill/execute", "{\"ResponseBody\": {\"TransactionId\": 9101, \"IsOrderedBill\": false, \"HasReminder\": true}}");
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, payBill()).setup().get();
        View action = success.findViewById(R.id.button_layout);
        List<String> actions = texts(action);
        assertTrue(actions.toString(), actions.contains("Give an automatic payment order"));
        findText(action, "Give an automatic payment order").performClick();

        Intent done = started(success, SuccessActivity.class);
        assertEquals("Your automatic payment order has been given.", ((SuccessPageModel) done.getSerializableExtra("PAGE_MODEL")).info.titleText);
        assertTrue(login.backend.lastRequest("/payment/bill/orders").body.contains("12345678"));
        String entered = login.backend.lastRequest("/payment/bill/order").body;
        assertTrue(entered, entered.contains("\"CompanyCode\":5001") && entered.contains("\"Number\":\"10000001\"") && entered.contains("AYSE YILMAZ"));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (View) view.getParent();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The bill form once the one company the search finds is chosen and its subscriber field is open. */
    private static BillPaymentFormFragment chooseCompany(PaymentBillActivity bill, String search) throws Exception {
        BillPaymentFormFragment form = (BillPaymentFormFragment) bill.tabPagerAdapter.getFragment(0);
        waitFor(() -> form.companies != null);
        ((EditText) bill.findViewById(R.id.bill_search_input)).setText(search);
        RecyclerView results = bill.findViewById(R.id.bill_company_results);
        waitFor(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        waitFor(() -> form.subscriberInput.isEnabled());
        return form;
    }

    /** Pays the first bill of a subscriber as the user does; the success page's intent. */
    private Intent payBill() throws Exception {
        PaymentBillActivity bill = openBillPayment();
        BillPaymentFormFragment form = chooseCompany(bill, "bosph");
        assertEquals("CompanyId=101", login.backend.lastRequest("/payment/company").query);
        form.subscriberInput.setText("12345678");
        bill.findViewById(R.id.bill_form_buttons).findViewById(R.id.layout_forward).performClick();

        waitFor(() -> bill.tabPagerAdapter.currentIndex == 1 && bill.tabPagerAdapter.getFragment(1).getView() != null);
        assertTrue(login.backend.lastRequest("/payment/bills").body.contains("\"Value\":\"12345678\""));
        View bills = bill.tabPagerAdapter.getFragment(1).getView();
        List<String> shown = texts(bills);
        assertTrue(shown.toString(), shown.contains("EL-2026-11") && shown.contains("EL-2026-10"));
        chooseAccount(bill, bills);
        bills.findViewById(R.id.bottom_buttons).findViewById(R.id.layout_forward).performClick();

        waitFor(() -> bill.tabPagerAdapter.currentIndex == 2 && bill.tabPagerAdapter.getFragment(2).getView() != null);
        String confirmed = login.backend.lastRequest("/payment/bill/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"DisplayedBillNo\":\"EL-2026-10\"") && confirmed.contains("\"Number\":\"10000001\""));
        View summary = bill.tabPagerAdapter.getFragment(2).getView();
        assertTrue(texts(summary).toString(), texts(summary).contains("247,00 TL"));
        View confirm = summary.findViewById(R.id.buttons).findViewById(R.id.layout_forward);
        assertTrue("Confirm is enabled", confirm.isEnabled());
        confirm.performClick();

        return started(bill, SuccessActivity.class);
    }

    /** The paying account, from the account picker (its part is still held: opened by name). */
    private static void chooseAccount(PaymentBillActivity bill, View bills) throws Exception {
        bills.findViewById(R.id.account_item_container).performClick();
        Intent picker = shadowOf(bill).getNextStartedActivity();
        while (!picker.getComponent().getClassName().endsWith(".accounts.SelectProductActivity")) {
            picker = shadowOf(bill).getNextStartedActivity(); // the offers shown beside the screen
        }
        AccountListItem account = INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined).get(0);
        shadowOf(bill).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedAccount", account));
        idle();
        Thread.sleep(150);
    }

    @Test
    public void theFullAmountOfAPartlyPayableBillIsSentWithItsFraction() throws Exception {
        login.answer("payment/company", "{\"ResponseBody\": {\"Company\": {\"CompanyId\": 101, \"CompanyCode\": 5001, \"Name\": \"Bosphorus Electric\","
                + " \"SubCompanies\": [{\"SubCompanyCode\": 1, \"PartialPaymentAvailable\": true, \"Utilities\": [{\"SubCompanyUtilityId\": 11, \"Rank\": 1,"
                + " \"Fields\": [{\"FieldKey\": \"SubscriberNo\", \"MaxLength\": 10, \"Label_TR\": \"Abone numarasi\"}]}]}]}}}");
        login.answer("payment/bills", "{\"ResponseBody\": {\"Identification\": {\"FullName\": \"AYSE YILMAZ\"}, \"Bills\": [{\"DisplayedBillNo\": \"EL-2026-11\","
                + " \"Amount\": {\"Value\": 123.45, \"Currency\": {\"Code\": 949, \"Symbol\": \"TL\"}}}]}}");
        PaymentBillActivity bill = openBillPayment();
        chooseCompany(bill, "bosph").subscriberInput.setText("12345678");
        bill.findViewById(R.id.bill_form_buttons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> bill.tabPagerAdapter.currentIndex == 1 && bill.tabPagerAdapter.getFragment(1).getView() != null);
        View bills = bill.tabPagerAdapter.getFragment(1).getView();
        chooseAccount(bill, bills);
        bills.findViewById(R.id.check_box_full_amount).performClick();
        assertEquals("123,45", ((AmountView) bills.findViewById(R.id.amount_view)).getAmountString());
        bills.findViewById(R.id.bottom_buttons).findViewById(R.id.layout_forward).performClick();

        waitFor(() -> bill.tabPagerAdapter.currentIndex == 2);
        String confirmed = login.backend.lastRequest("/payment/bill/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Value\":123.45"));
    }

    @Test
    public void aSingleFavouriteBillIsShownAgainOnBackFromItsSummary() throws Exception {
        login.toDashboard();
        idle();
        // The one bill of a favourite, as the favourites' bill query hands it to this screen.
        GetBillListResponse bills = new Gson().fromJson("{\"Identification\": {\"FullName\": \"AYSE YILMAZ\"}, \"Bills\": [{\"DisplayedBillNo\": \"EL-2026-11\","
                + " \"Amount\": {\"Value\": 245.5, \"Currency\": {\"Code\": 949, \"Symbol\": \"TL\"}}}]}", GetBillListResponse.class);
        Intent intent = new Intent(INGApplication.getInstance(), PaymentBillActivity.class).putExtra("fromFavourite", true)
                .putExtra("EXTRA_BILL_LIST_RESPONSE", bills).putExtra("EXTRA_COMPANY_NAME", "Bosphorus Electric").putExtra("NEWS_FEED_BILL_INFO_MODEL", new Gson().fromJson(
                        "{\"CompanyCode\": 5001, \"SubCompanyCode\": 1, \"SubCompanyUtilityId\": 11, \"SubscriberNo\": [{\"Key\": \"SubscriberNo\", \"Value\": \"12345678\"}]}", BillInfoModel.class))
                .putExtra("EXTRA_FROM_ACCOUNT", INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined).get(0));
        PaymentBillActivity bill = Robolectric.buildActivity(PaymentBillActivity.class, intent).setup().get();
        waitFor(() -> bill.tabPagerAdapter.currentIndex == 2 && bill.tabPagerAdapter.getFragment(2).getView() != null);
        bill.onBackPressed();
        idle();
        assertEquals(1, bill.tabPagerAdapter.currentIndex);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.bill_pager).getVisibility());
        bill.tabPagerAdapter.getFragment(1).getView().findViewById(R.id.bottom_buttons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> bill.tabPagerAdapter.currentIndex == 2 && bill.tabPagerAdapter.getFragment(2).getView() != null);
    }

    @Test
    public void aSubscriberNumberMissingItsLastPartCannotBeSent() throws Exception {
        // A company whose number has three dash-separated parts and a fourth field of its own.
        login.answer("payment/company", "{\"ResponseBody\": {\"Company\": {\"CompanyId\": 101, \"CompanyCode\": 5001, \"Name\": \"Bosphorus Electric\","
                + " \"SubCompanies\": [{\"SubCompanyCode\": 1, \"PartialPaymentAvailable\": false, \"Utilities\": [{\"SubCompanyUtilityId\": 11, \"Rank\": 1, \"Fields\": ["
                + "{\"FieldKey\": \"Prefix\", \"MaxLength\": 3, \"Label_TR\": \"On ek\"}, {\"FieldKey\": \"Middle\", \"MaxLength\": 3, \"Label_TR\": \"Orta\"},"
                + " {\"FieldKey\": \"Suffix\", \"MaxLength\": 4, \"Label_TR\": \"Son\"}, {\"FieldKey\": \"Check\", \"MaxLength\": 2, \"Label_TR\": \"Kontrol\"}]}]}]}}}");
        PaymentBillActivity bill = openBillPayment();
        BillPaymentFormFragment form = chooseCompany(bill, "bosph");
        waitFor(() -> form.subCompanyFields != null && form.subCompanyFields.size() == 4);
        View forward = bill.findViewById(R.id.bill_form_buttons).findViewById(R.id.layout_forward);
        form.subscriberInput.setText("123456");
        form.secondInput.setText("12");
        idle();
        assertEquals("123-456-", form.subscriberInput.getText().toString());
        assertFalse("Forward is disabled without the last part", forward.isEnabled());

        form.subscriberInput.setText("1234567890");
        waitFor(() -> forward.isEnabled() && "123-456-7890".equals(form.subscriberInput.getText().toString()));
    }

    @Test
    public void aBillTypeThatNoCompanyHasLeavesTheCompanyToBeChosen() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        // Bill type 3: no company of the list has it (as a chat deep link may ask).
        Intent intent = PaymentBillActivity.createIntentForCompany(3, 101).setClass(dashboard, PaymentBillActivity.class);
        PaymentBillActivity bill = Robolectric.buildActivity(PaymentBillActivity.class, intent).setup().get();
        BillPaymentFormFragment form = (BillPaymentFormFragment) bill.tabPagerAdapter.getFragment(0);
        waitFor(() -> form.companies != null);
        idle();
        assertNull(form.selectedCompany);
        assertTrue(form.filteredCompanies.isEmpty());
    }

    @Test
    public void savedBillsAndAutomaticOrdersAreListed() throws Exception {
        PaymentBillActivity bill = openBillPayment();
        ListView saved = bill.findViewById(R.id.bill_history_list);
        waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getCount() == 4);
        assertEquals("TransferType=BillPayment", login.backend.lastRequest("/record/bill").query);
        ((ViewPager) bill.findViewById(R.id.bill_pager)).setCurrentItem(1);
        idle();
        List<String> shown = texts(saved);
        assertTrue(shown.toString(), shown.containsAll(List.of("Home electricity", "Bosphorus Electric", "Summer house water", "City Water")));

        ListView orders = bill.findViewById(R.id.listView);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 4);
        ((ViewPager) bill.findViewById(R.id.bill_pager)).setCurrentItem(2);
        idle();
        shown = texts(orders);
        assertTrue(shown.toString(), shown.containsAll(List.of("Bosphorus Electric", "12345678", "500,00", "City Water", "87654321")));
    }

    @Test
    public void automaticOrderIsViewedAndCancelled() throws Exception {
        PaymentBillActivity bill = openBillPayment();
        ((ViewPager) bill.findViewById(R.id.bill_pager)).setCurrentItem(2);
        ListView orders = bill.findViewById(R.id.listView);
        waitFor(() -> orders.getChildCount() > 2);
        orders.getChildAt(1).findViewById(R.id.regularContentLayout).performClick();
        RegularPaymentDetailActivity detail = open(bill, RegularPaymentDetailActivity.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Bosphorus Electric", "12345678", "20.12.2026", "Account / amount")));

        detail.findViewById(R.id.regular_payment_detail_buttons).findViewById(R.id.layout_forward).performClick();
        assertEquals("Your payment order is cancelled", ((SuccessPageModel) started(detail, SuccessActivity.class).getSerializableExtra("PAGE_MODEL")).info.titleText);
        String cancelled = login.backend.lastRequest("/payment/bill/order/cancel").body;
        assertTrue(cancelled, cancelled.contains("\"CompanyCode\":5001") && cancelled.contains("12345678"));
    }

    @Test
    public void subscriberWithoutBillsIsToldSoAndStaysOnTheForm() throws Exception {
        login.answer("payment/bills", "{\"ResponseBody\": {\"Bills\": []}}");
        PaymentBillActivity bill = openBillPayment();
        BillPaymentFormFragment form = chooseCompany(bill, "city water");
        form.subscriberInput.setText("87654321");
        bill.findViewById(R.id.bill_form_buttons).findViewById(R.id.layout_forward).performClick();

        waitFor(() -> "No unpaid bill was found for this subscriber.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bill.tabPagerAdapter.currentIndex);
    }

    @Test
    public void automaticOrderIsCreatedFromTheOrdersTab() throws Exception {
        PaymentBillActivity bill = openBillPayment();
        ((ViewPager) bill.findViewById(R.id.bill_pager)).setCurrentItem(2);
        idle();
        bill.findViewById(R.id.fab_new_order).performClick();
        CreateBillPaymentOrderActivity form = open(bill, CreateBillPaymentOrderActivity.class);
        idle();
        View content = form.findViewById(android.R.id.content);
        // The paying account from the account picker, then the category, company and subscriber number.
        View product = (View) content.findViewById(R.id.aivAccount).getParent();
        while (!product.hasOnClickListeners()) product = (View) product.getParent();
        product.performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        while (!picker.getComponent().getClassName().endsWith(".accounts.SelectProductActivity")) {
            picker = shadowOf(form).getNextStartedActivityForResult().intent;
        }
        AccountListItem account = INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined).get(0);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedAccount", account).putExtra("keyComponentTag", picker.getStringExtra("keyComponentTag")));
        choose(form, 0, "Electricity");
        choose(form, 1, "Bosphorus Electric");
        waitFor(() -> findHint(content, "Abone numarasi") != null);
        ((EditText) findHint(content, "Abone numarasi")).setText("12345678");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();

        waitFor(() -> texts(content).contains("A*** Y*****") || texts(content).contains("Subscriber"));
        List<String> summary = texts(content);
        assertTrue(summary.toString(), summary.containsAll(List.of("Electricity", "Bosphorus Electric", "12345678")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        // The success page shows its animation.
        Robolectric.buildActivity(SuccessActivity.class, started(form, SuccessActivity.class)).setup();
        String entered = login.backend.lastRequest("/payment/bill/order").body;
        assertTrue(entered, entered.contains("\"CompanyCode\":5001") && entered.contains("\"Value\":\"12345678\"") && entered.contains("\"Number\":\"10000001\""));
    }

    @Test
    public void aCategoryListThatCannotBeLoadedShowsTheServersMessage() throws Exception {
        PaymentBillActivity bill = openBillPayment();
        waitFor(() -> ((BillPaymentFormFragment) bill.tabPagerAdapter.getFragment(0)).companies != null);
        login.answer("payment/allcompanies", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50004\",\"ResponseMessage\":\"Companies cannot be listed now\"}}");
        ((ViewPager) bill.findViewById(R.id.bill_pager)).setCurrentItem(2);
        idle();
        bill.findViewById(R.id.fab_new_order).performClick();
        CreateBillPaymentOrderActivity form = open(bill, CreateBillPaymentOrderActivity.class);
        idle();
        List<View> fields = new ArrayList<>();
        collect(form.findViewById(android.R.id.content), R.id.lbl_selected_value, fields);
        fields.get(0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Companies cannot be listed now", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** Opens the n-th drop side of the form and picks the row showing option. */
    private static void choose(Activity form, int dropSide, String option) throws Exception {
        List<View> fields = new ArrayList<>();
        collect(form.findViewById(android.R.id.content), R.id.lbl_selected_value, fields);
        fields.get(dropSide).performClick();
        waitFor(() -> {
            List<View> lists = new ArrayList<>();
            collect(form.findViewById(android.R.id.content), R.id.listView_selectableList, lists);
            return !lists.isEmpty() && texts(lists.get(lists.size() - 1)).contains(option);
        });
        List<View> lists = new ArrayList<>();
        collect(form.findViewById(android.R.id.content), R.id.listView_selectableList, lists);
        ListView list = (ListView) lists.get(lists.size() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(option)) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        idle();
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static View findHint(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findHint(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }
}
