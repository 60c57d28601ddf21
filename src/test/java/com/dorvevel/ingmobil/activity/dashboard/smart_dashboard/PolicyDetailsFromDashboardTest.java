package com.dorvevel.ingmobil.activity.dashboard.smart_dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.DashboardLogin;

/**
 * The smart dashboard's products after the remembered login: a pension (BES) row opens its detail, which
 * asks the backend for the contribution amount; an insurance row opens its policy detail from the row's data.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyDetailsFromDashboardTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void pensionAndInsuranceRowsOpenTheirDetails() throws Exception {
        login = new DashboardLogin();
        Activity dashboard = login.toDashboard();
        idle();
        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        dashboard.findViewById(R.id.txtProductsTab).performClick();
        View products = dashboard.findViewById(R.id.fragment_smart_dashboard_products);
        waitFor(() -> texts(products).contains("Bireysel emeklilik") && texts(products).contains("Konut sigortasi"));

        row((ListView) dashboard.findViewById(R.id.bes_list_0)).performClick();
        View pension = open(dashboard, BESDetailActivity.class).findViewById(android.R.id.content);
        waitFor(() -> texts(pension).contains("Orange Pension"));
        assertTrue(texts(pension).toString(), texts(pension).contains("300,00"));
        assertTrue(texts(pension).contains("Bireysel emeklilik"));
        assertTrue(pension.findViewById(R.id.button_receipt).isShown());
        assertEquals("PolicyNo=BES-556677", login.backend.lastRequest("/products/bescontributionamount").query);

        row((ListView) dashboard.findViewById(R.id.cards_list_1)).performClick();
        View insurance = open(dashboard, CustomerPolicyInformationDetailActivity.class).findViewById(android.R.id.content);
        idle();
        List<String> shown = texts(insurance);
        assertTrue(shown.toString(), shown.contains("Orange Insurance"));
        assertTrue(shown.contains("Konut sigortasi"));
        assertTrue(shown.contains("120,00"));
    }

    @Test
    public void aPensionWhoseContributionHasNoAmountStillShowsItsDetails() throws Exception {
        login = new DashboardLogin();
        login.answer("products/bescontributionamount", "{\"ResponseBody\":{}}");
        Activity dashboard = login.toDashboard();
        idle();
        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        dashboard.findViewById(R.id.txtProductsTab).performClick();
        View products = dashboard.findViewById(R.id.fragment_smart_dashboard_products);
        waitFor(() -> texts(products).contains("Bireysel emeklilik"));

        row((ListView) dashboard.findViewById(R.id.bes_list_0)).performClick();
        BESDetailActivity detail = open(dashboard, BESDetailActivity.class);
        View pension = detail.findViewById(android.R.id.content);
        // The header's texts are counted only after the list has laid it out, which can come after the button shows.
        waitFor(() -> pension.findViewById(R.id.button_receipt).isShown() && texts(pension).contains("Orange Pension"));
    }

    /** The list's first row, once laid out. */
    private static View row(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(list.getHeaderViewsCount());
    }
}
