package com.dorvevel.ingmobil.activity.cards.statement;

import static org.junit.Assert.assertEquals;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import support.DashboardLogin;

/**
 * A credit card's statement postponement from its menu in the dashboard's card list: the campaigns
 * offered, the chosen one executed and the success page; a due minimum payment sends the user to pay
 * it first.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementPostponeTest {
    private final DashboardLogin login;

    public StatementPostponeTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aStatementIsPostponedWithTheFirstCampaign() throws Exception {
        Activity form = openPostpone(NSteppedFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Pay in 3 months"));
        assertTrue(texts(content).toString(), texts(content).contains("3.201"));
        assertTrue(login.backend.lastRequest("/card/statement/campaigns").body.contains("alSNsMM06gE5EHjPceVJJOmnCPcdMC1Z00FWdYKb4"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/card/statement/campaigns/execute") != null);
        assertTrue(login.backend.lastRequest("/card/statement/campaigns/execute").body.contains("31"));
        Activity page = open(form, GeneralSuccessPageActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(), texts(page.findViewById(android.R.id.content)).contains("Your request is completed."));
    }

    @Test
    public void aDueMinimumPaymentAsksForThePaymentFirst() throws Exception {
        login.answer("card/statement/campaigns", "{\"ResponseBody\":{\"MinStatementAmount\":{\"Value\":960.25},\"CustomerStatementCampaignInfoList\":[]}}");
        Activity page = openPostpone(StatementPostponeMinPayment.class);
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("Pay the minimum amount of your statement first to postpone it."));
    }

    @Test
    public void noCampaignOfferedClosesTheForm() throws Exception {
        login.answer("card/statement/campaigns", "{\"ResponseBody\":{\"CustomerStatementCampaignInfoList\":[]}}");
        Activity form = openPostpone(NSteppedFormActivity.class);
        waitFor(form::isFinishing);
    }

    /** The card list's credit card menu entry; the form's first answer decides the screen of the given type. */
    private Activity openPostpone(Class<? extends Activity> next) throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardsTextView).performClick();
        CardListActivity cards = open(dashboard, CardListActivity.class);
        ListView list = cards.findViewById(R.id.card_listview);
        waitFor(() -> list.getChildCount() > 2);
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitFor(() -> find(list, "Postpone statement") != null);
        find(list, "Postpone statement").performClick();
        Intent intent = started(cards, NSteppedFormActivity.class);
        assertEquals(StatementPostponePresenter.class, intent.getSerializableExtra("presenterClass"));
        Activity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        idle();
        return next == NSteppedFormActivity.class ? form : open(form, next);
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
