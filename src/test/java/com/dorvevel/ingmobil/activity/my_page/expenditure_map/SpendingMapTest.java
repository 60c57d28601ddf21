package com.dorvevel.ingmobil.activity.my_page.expenditure_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import support.DashboardLogin;

/** The spending map from My Page's row: the credit card's spending by sector, a sector's top merchants, assets and profits. */
@RunWith(RobolectricTestRunner.class)
public class SpendingMapTest {
    private final DashboardLogin login;

    public SpendingMapTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The spending map as My Page's "Spending map" row opens it. */
    private ExpenditureMapActivity spendingMap() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.img_home_avatar).performClick();
        MyPageActivity page = open(dashboard, MyPageActivity.class);
        ListView rows = page.findViewById(R.id.my_page_list_view);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("Spending map".equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
                return open(page, ExpenditureMapActivity.class);
            }
        }
        throw new AssertionError("no spending map row");
    }

    /** The texts the page's list shows once it has its rows. */
    private static List<String> listTexts(View page, int rows) throws InterruptedException {
        ListView list = page.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows && list.getVisibility() == View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    @Test
    public void cardSpendingTopMerchantsAndAssets() throws Exception {
        ExpenditureMapActivity map = spendingMap();
        ViewPager pager = map.findViewById(R.id.viewPager);
        View cardPage = pager.getChildAt(0);

        // The main credit card's newest statement, its sectors largest first.
        List<String> shown = listTexts(cardPage, 3);
        assertTrue(shown.toString(), shown.containsAll(List.of("Grocery shopping", "Food and beverage")));
        assertTrue(shown.toString(), shown.indexOf("Grocery shopping") < shown.indexOf("Food and beverage"));
        String asked = login.backend.lastRequest("/user/spendingmap/creditcard").body;
        assertTrue(asked, asked.contains("\"StatementNo\":1") && asked.contains("\"CardType\":\"CreditCard\""));

        // A sector's top merchants.
        ListView sectors = cardPage.findViewById(R.id.list_view);
        sectors.performItemClick(null, 1, 1);
        waitFor(() -> login.backend.lastRequest("/user/spendingmap/creditcard/merchant") != null);
        assertTrue(login.backend.lastRequest("/user/spendingmap/creditcard/merchant").body.contains("\"MerchantSector\":\"Grocery_Shopping\""));
        ExpenditureMapTopMerchantListActivity merchants = open(map, ExpenditureMapTopMerchantListActivity.class);
        idle();
        List<String> names = texts(merchants.findViewById(android.R.id.content));
        assertTrue(names.toString(), names.containsAll(List.of("CORNER MARKET", "CITY GROCER")));

        // Assets and profits: one request a kind, a row a kind that has products.
        pager.setCurrentItem(1);
        List<String> assets = listTexts(pager.getChildAt(1), 3 + 2);
        assertEquals(List.of("Bill_Bond", "Bonus", "OrangeAccount"), login.backend.getLog().stream()
                .filter(r -> r.path.equals("/user/spendingmap/assetsprofits"))
                .map(r -> r.body.replaceAll(".*\"AssetsProfitsTypeEnum\":\"(\\w+)\".*", "$1")).sorted().collect(Collectors.toList()));
        assertTrue(assets.toString(), assets.containsAll(List.of("Orange account earnings", "Fund profit", "Bonus points")));
        assertTrue(assets.toString(), !assets.contains("Bills and bonds"));
    }

    @Test
    public void aKindThatCannotBeReadLeavesTheOthers() throws Exception {
        String file = new String(java.nio.file.Files.readAllBytes(new java.io.File(login.data, "user/spendingmap/assetsprofits.json").toPath()));
        login.answer("user/spendingmap/assetsprofits", file.replaceFirst("\"Bonus\": \\{\"ResponseBody\"",
                "\"Bonus\": {\"HttpStatus\": 400, \"Header\": {\"ResponseCode\": \"500\", \"ResponseMessage\": \"Bonus points cannot be read now\"}, \"ResponseBody\""));
        ExpenditureMapActivity map = spendingMap();
        ViewPager pager = map.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        List<String> assets = listTexts(pager.getChildAt(1), 2 + 2);
        assertTrue(assets.toString(), assets.containsAll(List.of("Orange account earnings", "Fund profit")));
        assertTrue(assets.toString(), !assets.contains("Bonus points"));
    }
}
