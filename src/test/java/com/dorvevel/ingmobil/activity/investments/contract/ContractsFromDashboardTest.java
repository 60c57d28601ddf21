package com.dorvevel.ingmobil.activity.investments.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import support.DashboardLogin;

/**
 * The dashboard's contracts and forms entry: the contracts still to sign, one signed document by
 * document, and the investment frame agreement signed to its success page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractsFromDashboardTest {
    private DashboardLogin login;
    private InvestmentContractAndFormsActivity list;

    @Before
    public void openList() throws Exception {
        login = new DashboardLogin();
        Activity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.contractsAndFormsText).performClick();
        list = open(dashboard, InvestmentContractAndFormsActivity.class);
        // Taps wait for the user's addresses, which the list fetches as it opens.
        waitFor(() -> INGApplication.getInstance().appSession.emails != null);
        waitFor(() -> texts(list.findViewById(android.R.id.content)).containsAll(Arrays.asList("Investment frame agreement",
                "Risk profile survey", "Investment services agreement", "Risk disclosure form", "Securities account agreement")));
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aContractIsSignedDocumentByDocument() throws Exception {
        ((View) find(list, "Investment services agreement").getParent()).performClick();
        GeneralContractFrameActivity frame = open(list, GeneralContractFrameActivity.class);
        View content = frame.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(Arrays.asList("Investment services agreement", "deniz.yilmaz@example.com")));
        assertTrue(login.backend.lastRequest("/application/userdocumentcontent").body.contains("\"DocumentID\":4811"));

        frame.findViewById(R.id.frame_agreement_confirm).performClick();
        waitFor(() -> login.backend.lastRequest("/application/userdocumentcontent").body.contains("\"DocumentID\":4810"));
        // The second document is shown once its answer has come: the way back to the first one appears.
        waitFor(() -> frame.findViewById(R.id.frame_agreement_previous).getVisibility() == View.VISIBLE);
        frame.findViewById(R.id.frame_agreement_confirm).performClick();
        waitFor(() -> login.backend.lastRequest("/contract/approve") != null);
        String approval = login.backend.lastRequest("/contract/approve").body;
        assertTrue(approval, approval.contains("\"EmailAddress\":\"deniz.yilmaz@example.com\"") && approval.contains("[4811,4810]"));
        waitFor(frame::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(frame).getResultCode());
    }

    @Test
    public void theFrameAgreementIsSignedToItsSuccessPage() throws Exception {
        list.findViewById(R.id.llItemSPC).performClick();
        InvestmentFrameAgreementActivity frame = open(list, InvestmentFrameAgreementActivity.class);
        View content = frame.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(Arrays.asList("Investment frame agreement", "deniz.yilmaz@example.com")));

        // An emptied address is refused with the code's message, and nothing is signed.
        EditText email = frame.findViewById(R.id.frame_agreement_email);
        email.setText("");
        frame.findViewById(R.id.frame_agreement_confirm).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Please enter a valid e-mail address.", message.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        email.setText("deniz@example.org");
        frame.findViewById(R.id.frame_agreement_confirm).performClick();
        waitFor(() -> texts(content).contains("Derivatives frame agreement"));
        assertFalse(login.backend.getLog().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/application/framecontract/investment")));
        frame.findViewById(R.id.frame_agreement_confirm).performClick();
        Activity success = open(frame, SuccessActivity.class);
        idle();
        assertTrue(login.backend.lastRequest("/application/framecontract/investment").body.contains("\"EmailAddress\":\"deniz@example.org\""));
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(),
                texts(success.findViewById(android.R.id.content)).contains("Your investment frame agreement has been signed."));
    }

    @Test
    public void aFrameAgreementListWithNothingToSignLeavesTheScreenOpen() throws Exception {
        login.answer("application/framecontract/investment", "{\"ResponseBody\": {\"Contract\": []}}");
        list.findViewById(R.id.llItemSPC).performClick();
        InvestmentFrameAgreementActivity frame = open(list, InvestmentFrameAgreementActivity.class);
        waitFor(() -> login.backend.lastRequest("/application/framecontract/investment") != null);
        waitFor(() -> texts(frame.findViewById(android.R.id.content)).contains("deniz.yilmaz@example.com"));
        idle();
        assertFalse(frame.isFinishing());
    }

    private static TextView find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }
}
