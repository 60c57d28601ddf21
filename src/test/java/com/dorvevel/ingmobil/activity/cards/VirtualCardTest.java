package com.dorvevel.ingmobil.activity.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import support.DashboardLogin;

/**
 * A virtual card in the dashboard's card list: its menu offers the limit change and the details, and
 * the details show the card's expiry, CVV and limit from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualCardTest {
    private static final String CARD = "{\"Card\":{\"CardType\":\"CREDITCARD\",\"CardNumber\":\"%s\"},\"CardHolder\":{\"FullName\":\"DENIZ YILMAZ\"},"
            + "\"CardBrand\":{\"BrandName\":\"%s\",\"Principle\":\"%s\",\"PrincipleName\":\"Visa\"},\"AvailableLimit\":{\"Value\":%s,\"Currency\":{\"Symbol\":\"TL\"}},\"Status\":\"Active\"}";
    private final DashboardLogin login;

    public VirtualCardTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aVirtualCardsDetailsAreShown() throws Exception {
        CardListActivity cards = openVirtualCardMenu();
        ListView list = cards.findViewById(R.id.card_listview);
        assertTrue(find(list, "Change limit") != null);
        find(list, "Card details").performClick();

        VirtualCardDetailActivity detail = open(cards, VirtualCardDetailActivity.class);
        View content = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("12/29"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Expiry date", "CVV", "123", "Virtual card limit", "1.500", "5400********1234")));
        assertTrue(login.backend.lastRequest("/card/virtual/detail").body.contains("WOUtuIQFRZIqEg6G"));
    }

    @Test
    public void aVirtualCardsLimitIsChangedThroughConfirmToSuccess() throws Exception {
        CardListActivity cards = openVirtualCardMenu();
        find(cards.findViewById(R.id.card_listview), "Change limit").performClick();
        VirtualCardOperationActivity operation = open(cards, VirtualCardOperationActivity.class);
        View content = operation.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Bonus Sanal"));
        assertEquals("Virtual card limit", operation.getSupportActionBar().getTitle().toString());
        ((com.dorvevel.ingmobil.customview.AmountView) operation.findViewById(R.id.amountView)).getEtAmountDecimal().setText("2000");
        idle();
        operation.findViewById(R.id.sectionButtons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> texts(content).contains("End date"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Limit", "2.000,00 TL", "Start date")));
        String confirm = login.backend.lastRequest("/card/virtual/setlimit/confirm").body;
        assertTrue(confirm, confirm.contains("\"Value\":2000.0") && confirm.contains("WOUtuIQFRZIqEg6G"));

        operation.findViewById(R.id.mntv_payment_summaryButtons).findViewById(R.id.layout_forward).performClick();
        SuccessActivity success = open(operation, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/virtual/setlimit/execute").body.contains("9101"));
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(), texts(success.findViewById(android.R.id.content)).contains("Your virtual card limit has been updated."));
    }

    /** The dashboard's cards, a credit card and its virtual card; the virtual card's menu opened. */
    private CardListActivity openVirtualCardMenu() throws Exception {
        login.answer("card/list", "{\"ResponseBody\":{\"CardList\":["
                + String.format(CARD, "alSNsMM06gE5EHjPceVJJOmnCPcdMC1Z00FWdYKb4/zTBDBBZex//jrqZlwPzGzg", "Bonus", "A", "17250.5") + ","
                + String.format(CARD, "WOUtuIQFRZIqEg6G+EYeJyxmeZyiuwNTkZoiCq44SYMv0ePRTS7a0mU2InG8dLoO", "Bonus Sanal", "S", "1500") + "]}}");
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardsTextView).performClick();
        CardListActivity cards = open(dashboard, CardListActivity.class);
        ListView list = cards.findViewById(R.id.card_listview);
        waitFor(() -> list.getChildCount() > 3);
        list.performItemClick(list.getChildAt(3), 3, 3);
        waitFor(() -> find(list, "Card details") != null);
        return cards;
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
