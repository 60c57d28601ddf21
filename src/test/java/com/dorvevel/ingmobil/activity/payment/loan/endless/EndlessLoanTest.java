package com.dorvevel.ingmobil.activity.payment.loan.endless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanApplicationActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.DashboardLogin;

/** The orange (endless) limit from the dashboard menu's credit row, and the loan application. */
@RunWith(RobolectricTestRunner.class)
public class EndlessLoanTest {
    private final DashboardLogin login;

    public EndlessLoanTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void activeLimitIsShownAndUsedThroughTheApplication() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.creditRow).performClick();
        waitFor(() -> login.backend.lastRequest("/loan/orangelimit") != null);
        DashboardLogin.idle();
        assertTrue(dashboard.findViewById(R.id.endlessLoanText).isShown());
        dashboard.findViewById(R.id.endlessLoanText).performClick();

        EndlessLoanActivity endless = open(dashboard, EndlessLoanActivity.class);
        View content = endless.findViewById(android.R.id.content);
        waitFor(() -> endless.findViewById(R.id.llFooter).isShown());
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("15.000,00", "11.250,50", "8.000,00", "3.250,00", "Use your credit")));
        // A credit card and no overdraft: only the card's amount is shown.
        assertFalse(endless.findViewById(R.id.llAvailableCurrentOverDraftAmount).isShown());
        assertTrue(login.backend.lastRequest("/loan/orangelimit").body.contains("\"IsNewRequest\":false"));

        endless.findViewById(R.id.btOrangeLimit).performClick();
        // The active limit leads on to the hybrid loan application, and this screen closes.
        DashboardLogin.started(endless, HybridActivity.class);
        assertTrue(endless.isFinishing());
    }

    @Test
    public void inactiveLimitShowsTheMessageAndNoLoansOpenTheApplication() throws Exception {
        login.answer("loan/orangelimit", "{\"ResponseBody\":{\"OrangeLimitIsActive\":false,\"HasOrangeLimit\":true,"
                + "\"Message\":\"Limitiniz su an kullanilamiyor\",\"OrangeLimit\":{\"Value\":0},\"OrangeLimitAvaliable\":{\"Value\":0},"
                + "\"SuggestedCreditAmount\":{\"Value\":0},\"AvaliableCurrentOverdraft\":{\"Value\":0},\"AvaliableCurrentCCard\":{\"Value\":0}}}");
        login.answer("products/loans", "{\"ResponseBody\":{\"LoanSummaryList\":[]}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.creditRow).performClick();
        waitFor(() -> dashboard.findViewById(R.id.endlessLoanText).isShown());
        dashboard.findViewById(R.id.endlessLoanText).performClick();

        EndlessLoanActivity endless = open(dashboard, EndlessLoanActivity.class);
        waitFor(() -> endless.findViewById(R.id.llFooter).isShown());
        List<String> shown = texts(endless.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Limitiniz su an kullanilamiyor", "-", "Get your limit")));
        endless.findViewById(R.id.btOrangeLimit).performClick();
        // The screen's own first request went to the same path: wait for the new one.
        waitFor(() -> login.backend.lastRequest("/loan/orangelimit").body.contains("\"IsNewRequest\":true"));
        assertFalse(endless.isFinishing());

        // With no loans the loan list gives way to the loan application.
        dashboard.findViewById(R.id.dash_060b).performClick();
        LoanListActivity list = open(dashboard, LoanListActivity.class);
        LoanApplicationActivity application = open(list, LoanApplicationActivity.class);
        assertTrue(list.isFinishing());
        assertTrue(texts(application.findViewById(android.R.id.content)).containsAll(List.of("You have no loans yet.", "Apply for a loan")));
    }
}
