package com.dorvevel.ingmobil.activity.payment.corporate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.payments_tab.CorporatePaymentChildListActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.ssi.SSIPaymentPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import support.DashboardLogin;

/**
 * Institution payments from the dashboard's payment entry, against the stand-in: the categories
 * listed and searched, a category's institutions; a corporate user's SGK automatic payment orders;
 * the saved payments listed, searched and one opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporatePaymentsTest {
    private DashboardLogin login;

    @Before
    public void start() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private NSteppedFormActivity openPayments() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        idle();
        assertEquals("Institution payments", ((TextView) dashboard.findViewById(R.id.orderPaymentTextView)).getText().toString());
        dashboard.findViewById(R.id.orderPaymentTextView).performClick();
        return Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
    }

    @Test
    public void categoriesAreListedSearchedAndACategoryShowsItsInstitutions() throws Exception {
        NSteppedFormActivity form = openPayments();
        ListView categories = form.findViewById(R.id.item_list);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        assertTrue(login.backend.lastRequest("/payment/list") != null);
        waitFor(() -> texts(categories).containsAll(List.of("Taxes", "SGK", "Exam fees")));

        // A keyword search lists the institutions it matches with their category.
        ((EditText) form.findViewById(R.id.seach_box)).setText("fine");
        waitFor(() -> categories.getAdapter().getCount() == 1 && texts(categories).containsAll(List.of("Traffic fine", "Taxes")));
        ((EditText) form.findViewById(R.id.seach_box)).setText("");
        waitFor(() -> categories.getAdapter().getCount() == 4);

        categories.getAdapter().getView(0, null, categories).performClick();
        CorporatePaymentChildListActivity taxes = open(form, CorporatePaymentChildListActivity.class);
        assertEquals("Taxes", taxes.getSupportActionBar().getTitle().toString());
        ListView institutions = taxes.findViewById(R.id.paymentListView);
        waitFor(() -> texts(institutions).containsAll(List.of("Motor vehicle tax", "Traffic fine", "Customs duty")));
    }

    @Test
    public void aCorporateUserSeesTheSgkPaymentOrders() throws Exception {
        INGApplication.getInstance().isCorp = true;
        try {
            NSteppedFormActivity form = openPayments();
            ListView orders = form.findViewById(R.id.regular_payment_list);
            waitFor(() -> orders.getAdapter() != null);
            assertTrue(login.backend.lastRequest("/payment/ssi/order") != null);
            assertEquals(2, orders.getAdapter().getCount());
            List<String> shown = texts(orders);
            assertTrue(shown.toString(), shown.containsAll(List.of("SGK 4B premium", "SGK 4A premium", "40112233")));
        } finally {
            INGApplication.getInstance().isCorp = false;
        }
    }

    @Test
    public void theSavedInstitutionPaymentsAreListedAndSearched() throws Exception {
        login.answer("record/list", "{\"ResponseBody\":{\"BeneficiaryList\":["
                + "{\"Id\":71,\"RecordName\":\"Family car\",\"MaskedToCardNumber\":\"34 ABC 123\",\"TransferType\":\"MtvAndTrafficFine\","
                + "\"TransferRecordType\":\"MtvPayment\",\"BeneficiaryType\":1,\"AdditionalInfo\":\"\"},"
                + "{\"Id\":72,\"RecordName\":\"Office premiums\",\"MaskedToCardNumber\":\"40112233\",\"TransferType\":\"SGKPayment\","
                + "\"TransferRecordType\":\"SSIPayment\",\"SubCompanyUtilityId\":\"2\",\"AdditionalInfo\":\"\"}]}}");
        NSteppedFormActivity form = openPayments();
        // The saved payments are the tabs' second page.
        ((ViewPager) form.findViewById(R.id.fragment_tabbed_form_view_pager)).setCurrentItem(1, false);
        ListView records = form.findViewById(R.id.fragment_payment_record_list_record);
        waitFor(() -> texts(records).containsAll(List.of("Family car", "34 ABC 123", "Motor vehicle tax", "Office premiums", "SGK payment")));
        // Only the institution payments are asked for (InstitutionalPayment is type 8).
        assertTrue(login.backend.lastRequest("/record/list").query.contains("TransferType=8"));

        // A search narrows them by name or number.
        ((EditText) form.findViewById(R.id.fragment_payment_record_list_search)).setText("4011");
        waitFor(() -> texts(records).contains("Office premiums") && !texts(records).contains("Family car"));

        // A tap on a saved payment opens its form, filled from it.
        tapOn(records, "Office premiums");
        assertEquals(SSIPaymentPresenter.class, started(form, NSteppedFormActivity.class).getSerializableExtra("presenterClass"));
    }

    @Test
    public void aSearchWithNoSavedPaymentsShowsTheEmptyText() throws Exception {
        login.answer("record/list", "{\"ResponseBody\":{\"BeneficiaryList\":[]}}");
        NSteppedFormActivity form = openPayments();
        ((ViewPager) form.findViewById(R.id.fragment_tabbed_form_view_pager)).setCurrentItem(1, false);
        View empty = form.findViewById(R.id.fragment_payment_record_list_text_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.fragment_payment_record_list_search)).setText("4011");
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** Taps a text as a finger does: the nearest view around it that takes taps. */
    private static boolean tapOn(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapOn(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aCategoryListErrorShowsTheServersMessage() throws Exception {
        login.answer("payment/list", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"60001\","
                + "\"ResponseMessage\":\"Kurum listesi alinamiyor\"}}");
        NSteppedFormActivity form = openPayments();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kurum listesi alinamiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, ((ListView) form.findViewById(R.id.item_list)).getAdapter());
    }
}
