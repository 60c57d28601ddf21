package com.dorvevel.ingmobil.activity.cards.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import support.DashboardLogin;

/**
 * A credit card's review from the dashboard's card list: its details and advantages, then the statement (and its
 * details), current
 * spending, future spending and pending transaction tabs, each loaded from the stand-in when first shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReviewTest {
    private final DashboardLogin login;

    public CardReviewTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aCardIsReviewedTabByTab() throws Exception {
        CardReviewActivity review = openReview();
        View content = review.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Last statement date"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Card details", "Statement", "Current spending", "Statement amount", "3.201")));
        assertTrue(login.backend.lastRequest("/card/credit/detail").body.contains("alSNsMM06gE5EHjPceVJJOmnCPcdMC1Z00FWdYKb4"));

        // The card's advantages, from the details tab.
        review.findViewById(R.id.btn_details).performClick();
        PegasusAdvantagesActivity advantages = open(review, PegasusAdvantagesActivity.class);
        assertTrue(texts(advantages.findViewById(android.R.id.content)).containsAll(List.of("Airport lounge", "Remaining", "3", "Fast Track")));
        // The second item is the top-right cell, its key the label as in every other cell.
        assertEquals("Remaining", ((TextView) advantages.findViewById(R.id.tvPegasusDetailTopRightLabel)).getText().toString());

        ViewPager pager = review.findViewById(R.id.activity_card_detail_viewpager);
        select(pager, 1);
        waitFor(() -> texts(content).contains("November 2026"));
        // The statement's details: the chosen period's purchases.
        review.findViewById(R.id.statement_detail_button).performClick();
        CardStatementDetailsActivity details = open(review, CardStatementDetailsActivity.class);
        waitFor(() -> texts(details.findViewById(android.R.id.content)).contains("NETFLIX"));
        assertTrue(texts(details.findViewById(android.R.id.content)).contains("BOYNER ISTANBUL"));
        assertTrue(login.backend.lastRequest("/card/transactions/statement").body.contains("BillingCycle"));
        select(pager, 2);
        waitFor(() -> texts(content).contains("MIGROS KADIKOY"));
        assertTrue(texts(content).contains("THY ONLINE"));
        select(pager, 3);
        waitFor(() -> texts(content).contains("MEDIAMARKT 3/6"));
        select(pager, 4);
        waitFor(() -> texts(content).contains("SHELL ATASEHIR"));
        for (String path : List.of("/card/transactions/statement/period", "/card/transactions/current", "/card/transactions/future", "/card/transactions/awaiting")) {
            assertTrue(path, login.backend.lastRequest(path).body.contains("alSNsMM06gE5EHjPceVJJOmnCPcdMC1Z00FWdYKb4"));
        }
    }

    @Test
    public void theStatementIsMailedFromItsDetails() throws Exception {
        CardReviewActivity review = openReview();
        // The statement tab is shown once the details tab has come.
        waitFor(() -> texts(review.findViewById(android.R.id.content)).contains("Last statement date"));
        select(review.findViewById(R.id.activity_card_detail_viewpager), 1);
        waitFor(() -> texts(review.findViewById(android.R.id.content)).contains("November 2026"));
        review.findViewById(R.id.statement_detail_button).performClick();
        CardStatementDetailsActivity details = open(review, CardStatementDetailsActivity.class);
        waitFor(() -> texts(details.findViewById(android.R.id.content)).contains("NETFLIX"));
        // The e-mail button opens the e-mail screen with the user's saved addresses, the first one picked.
        details.findViewById(R.id.receipt_image_view).performClick();
        ReceiptActivity mail = open(details, ReceiptActivity.class);
        ViewGroup addresses = mail.findViewById(R.id.email_list);
        waitFor(() -> addresses.getChildCount() == 3);
        mail.findViewById(R.id.layout_forward).performClick();
        GeneralSuccessPageActivity success = open(mail, GeneralSuccessPageActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).contains("Your statement has been sent to your e-mail address."));
        waitFor(() -> login.backend.lastRequest("/card/statement/email") != null);
        String body = login.backend.lastRequest("/card/statement/email").body;
        assertTrue(body, body.contains("\"Email\":\"deniz.yilmaz@example.com\"") && body.contains("alSNsMM06gE5EHjPceVJJOmnCPcdMC1Z00FWdYKb4")
                && body.contains("\"StatementPeriod\""));
    }

    private static void select(ViewPager pager, int tab) {
        pager.setCurrentItem(tab, false);
        idle();
    }

    /** The dashboard's card list; the credit card's menu opens its review. */
    private CardReviewActivity openReview() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardsTextView).performClick();
        CardListActivity cards = open(dashboard, CardListActivity.class);
        ListView list = cards.findViewById(R.id.card_listview);
        waitFor(() -> list.getChildCount() > 2);
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitFor(() -> find(list, "Review") != null);
        find(list, "Review").performClick();
        return open(cards, CardReviewActivity.class);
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
