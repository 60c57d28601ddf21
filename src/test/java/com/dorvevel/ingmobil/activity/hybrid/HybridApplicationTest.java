package com.dorvevel.ingmobil.activity.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import support.DashboardLogin;
import unnamed.SelectableListFragment;

/** The hybrid product application from the dashboard menu's consumer loan entry, page by page. */
@RunWith(RobolectricTestRunner.class)
public class HybridApplicationTest {
    private final DashboardLogin login;

    public HybridApplicationTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The page the stand-in's application flow answers with next. */
    private void flowTo(String page) throws Exception {
        login.answer("hybrid/flow", "{\"ResponseBody\":{\"FlowActivityPosition\":\"" + page + "\",\"BackFlag\":true}}");
    }

    private HybridActivity openApplication() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.creditRow).performClick();
        waitFor(() -> dashboard.findViewById(R.id.personalLoanText).isShown());
        dashboard.findViewById(R.id.personalLoanText).performClick();
        return open(dashboard, HybridActivity.class);
    }

    private static String body(DashboardLogin login, String path) throws Exception {
        waitFor(() -> login.backend.lastRequest(path) != null);
        return login.backend.lastRequest(path).body;
    }

    /** Picks an item of the drop-side list the screen opened, as a tap on its row does. */
    private static void pick(HybridActivity hybrid, int index) {
        DashboardLogin.idle();
        hybrid.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : hybrid.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectableListFragment) {
                ((SelectableListFragment) f).selectionListener.onDropSideListItemSelected(index);
            }
        }
    }

    @Test
    public void applicationGoesFromProductsToTheConclusion() throws Exception {
        HybridActivity hybrid = openApplication();
        View content = hybrid.findViewById(android.R.id.content);

        // Products: the chosen loan and two recommended products; one recommended is added.
        waitFor(() -> hybrid.findViewById(R.id.lvRecommendedProducts) != null);
        assertTrue(body(login, "/login/hybrid").contains("\"Keyword\":\"MOBILKREDI\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Consumer loan", "Credit card", "Orange account")));
        ListView recommended = hybrid.findViewById(R.id.lvRecommendedProducts);
        recommended.performItemClick(recommended.getChildAt(0), 0, 0);
        flowTo("CustomerInformationDetailsPage");
        hybrid.findViewById(R.id.btnContinue).performClick();
        String products = body(login, "/product/hybrid/update");
        assertTrue(products, products.contains("\"Token\":\"standin-hybrid-token\"") && products.matches(".*\"Code\":\"KK\"[^}]*\"IsSelected\":true.*"));

        // Customer information, prefilled from the stand-in.
        waitFor(() -> hybrid.findViewById(R.id.submitButton) != null);
        assertEquals("Continue", ((TextView) hybrid.findViewById(R.id.submitButton)).getText().toString());
        assertTrue(texts(content).toString(), texts(content).contains("University"));
        flowTo("CustomerContactDetailsPage");
        hybrid.findViewById(R.id.submitButton).performClick();
        assertTrue(body(login, "/customer/hybrid/update").contains("\"Education\":4"));

        // Contact details: the US question must be answered first.
        waitFor(() -> hybrid.findViewById(R.id.hybrid_continue_button) != null);
        assertEquals("Continue", ((TextView) hybrid.findViewById(R.id.hybrid_continue_button)).getText().toString());
        assertTrue(texts(content).toString(), texts(content).contains("deniz.yilmaz@example.com"));
        hybrid.findViewById(R.id.hybrid_continue_button).performClick();
        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please say whether you are a US citizen or resident.", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.dismiss();
        assertEquals(null, login.backend.lastRequest("/customer/hybrid/contact/update"));
        hybrid.findViewById(R.id.hybrid_abd_no).performClick();
        flowTo("LoanDetailsPage");
        hybrid.findViewById(R.id.hybrid_continue_button).performClick();
        assertTrue(body(login, "/customer/hybrid/contact/update").contains("\"Email\":\"deniz.yilmaz@example.com\""));

        // Loan details: calculated (its payment plan opens), then confirmed.
        waitFor(() -> hybrid.findViewById(R.id.calculate_button) != null);
        assertEquals("Calculate", ((TextView) hybrid.findViewById(R.id.calculate_button)).getText().toString());
        assertEquals("Continue", ((TextView) hybrid.findViewById(R.id.calculate_continue_button)).getText().toString());
        hybrid.findViewById(R.id.calculate_button).performClick();
        DashboardLogin.started(hybrid, HybridLoanPaymentPlanActivity.class);
        flowTo("ContractConfirmationPage");
        hybrid.findViewById(R.id.calculate_continue_button).performClick();
        String loan = body(login, "/loan/hybrid/update");
        assertTrue(loan, loan.contains("\"ConfirmedInstallment\":12") && loan.contains("\"ConfirmedLoanAmount\":20000"));

        // Contracts: both approved in the document viewer.
        waitFor(() -> hybrid.findViewById(R.id.documentListView) != null);
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Loan agreement", "Pre-contract information form")));
        hybrid.findViewById(R.id.btnApprove).performClick();
        ShadowActivity.IntentForResult viewerIntent = shadowOf(hybrid).getNextStartedActivityForResult();
        HybridDocumentViewerActivity viewer = Robolectric.buildActivity(HybridDocumentViewerActivity.class, viewerIntent.intent).setup().get();
        waitFor(() -> "Loan agreement".equals(((TextView) viewer.findViewById(R.id.txt_description)).getText().toString()));
        viewer.findViewById(R.id.btn_approve).performClick();
        waitFor(() -> "Pre-contract information form".equals(((TextView) viewer.findViewById(R.id.txt_description)).getText().toString()));
        viewer.findViewById(R.id.btn_approve).performClick();
        assertTrue(viewer.isFinishing());
        flowTo("ConclusionPage");
        shadowOf(hybrid).receiveResult(viewerIntent.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        String documents = body(login, "/document/hybrid/update");
        assertTrue(documents, documents.contains("\"GlifDocumentNo\":7002,") && !documents.contains("\"DocumentApprove\":0"));

        // Conclusion: the courier brings the contracts to the address, on the day and time picked.
        waitFor(() -> hybrid.findViewById(R.id.openingMethodListView) != null);
        assertEquals("Continue", ((TextView) hybrid.findViewById(R.id.continueButton)).getText().toString());
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Consumer loan", "Credit card", "A courier brings the contracts", "Bagdat Cad. 12/3 Kadikoy Istanbul")));
        ListView methods = hybrid.findViewById(R.id.openingMethodListView);
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        hybrid.findViewById(R.id.dateLayout).performClick();
        pick(hybrid, 0);
        hybrid.findViewById(R.id.timeLayout).performClick();
        pick(hybrid, 1);
        hybrid.findViewById(R.id.continueButton).performClick();
        String conclusion = body(login, "/product/hybrid/approve/update");
        assertTrue(conclusion, conclusion.contains("\"TimeInterval\":\"14:00-16:00\"") && conclusion.contains("\"VerificationMethod\":\"K\""));
        GeneralSuccessPageActivity success = open(hybrid, GeneralSuccessPageActivity.class);
        View page = success.findViewById(android.R.id.content);
        assertTrue(texts(page).toString(), texts(page).contains("Your application is pre-approved. The courier will call you."));
    }

    @Test
    public void contractsApprovedFromTheLastOneAreAllApproved() throws Exception {
        flowTo("ContractConfirmationPage");
        HybridActivity hybrid = openApplication();
        waitFor(() -> hybrid.findViewById(R.id.documentListView) != null);
        ListView list = hybrid.findViewById(R.id.documentListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The last contract is opened from its row first; approving it moves on to the one before.
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult viewerIntent = shadowOf(hybrid).getNextStartedActivityForResult();
        HybridDocumentViewerActivity viewer = Robolectric.buildActivity(HybridDocumentViewerActivity.class, viewerIntent.intent).setup().get();
        TextView description = viewer.findViewById(R.id.txt_description);
        waitFor(() -> "Pre-contract information form".equals(description.getText().toString()));
        viewer.findViewById(R.id.btn_approve).performClick();
        waitFor(() -> "Loan agreement".equals(description.getText().toString()));
        viewer.findViewById(R.id.btn_approve).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void loanPaymentPlanIsCalculatedOnTheLoanPage() throws Exception {
        flowTo("LoanDetailsPage");
        // The loan asks whether the applicant is healthy; the answer goes with the calculation as given.
        Path loan = new File(login.data, "loan/hybrid.json").toPath();
        login.answer("loan/hybrid", new String(Files.readAllBytes(loan), StandardCharsets.UTF_8).replace("\"IsHealthyQuestion\": false", "\"IsHealthyQuestion\": true"));
        HybridActivity hybrid = openApplication();
        waitFor(() -> hybrid.findViewById(R.id.calculate_button) != null);
        hybrid.findViewById(R.id.is_healthy_question_yes).performClick();
        hybrid.findViewById(R.id.calculate_button).performClick();
        String asked = body(login, "/loan/hybrid/paymentplan");
        assertTrue(asked, asked.contains("\"ConfirmedInstallment\":12") && asked.contains("\"Token\":\"standin-hybrid-token\"")
                && asked.contains("\"IsHealthyQuestion\":true") && asked.contains("\"IsHealthy\":true"));

        HybridLoanPaymentPlanActivity plan = open(hybrid, HybridLoanPaymentPlanActivity.class);
        List<String> shown = texts(plan.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Loan amount", "20.000,00 TL", "Total repayment", "23.180,40 TL", "12 Ay",
                "15.01.2027", "18.566,30 TL", "15.02.2027", "17.096,90 TL")));
    }

    @Test
    public void pegasusCardIsAppliedForOnItsCardPage() throws Exception {
        flowTo("CreditCardDetailsPage");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.pegasusPremiumTextView).performClick();
        HybridActivity hybrid = open(dashboard, HybridActivity.class);
        assertTrue(body(login, "/login/hybrid").contains("\"Keyword\":\"MOBIL_KART_PGS_PRM\""));
        waitFor(() -> hybrid.findViewById(R.id.btn_request_credit_card_submit) != null);
        assertEquals("Continue", ((TextView) hybrid.findViewById(R.id.btn_request_credit_card_submit)).getText().toString());
        assertTrue(body(login, "/creditcard/hybrid").contains("\"Keyword\":\"MOBIL_KART_PGS_PRM\""));

        hybrid.findViewById(R.id.cb_no_e_commerce).performClick();
        hybrid.findViewById(R.id.cb_pegasus_agreement).performClick();
        flowTo("ContractConfirmationPage");
        hybrid.findViewById(R.id.btn_request_credit_card_submit).performClick();
        String card = body(login, "/creditcard/hybrid/update");
        assertTrue(card, card.contains("\"CardTypeDesc\":\"PegasusPremium\"") && card.contains("\"ECommerce\":false")
                && card.contains("\"ConfirmedLimitAmount\":10000"));
        waitFor(() -> hybrid.findViewById(R.id.documentListView) != null);
    }
}
