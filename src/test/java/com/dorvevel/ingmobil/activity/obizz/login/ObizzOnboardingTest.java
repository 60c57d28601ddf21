package com.dorvevel.ingmobil.activity.obizz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.obizz.appointment.OBizzAppointmentFormPresenter;
import com.dorvevel.ingmobil.activity.obizz.calculationtool.ObizzLoanCalculationPresenter;
import com.dorvevel.ingmobil.activity.obizz.contract.OBizzKVKKAgreementActivity;
import com.dorvevel.ingmobil.activity.obizz.loading.ObizzLoadingActivity;
import com.dorvevel.ingmobil.activity.obizzpos.ObizzPosWelcomePresenter;
import com.dorvevel.ingmobil.activity.obizzpos.posdetails.ObizzPosBonusDetailActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.stepper.StepperFormActivity;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;
import unnamed.CryptoHelper;
import unnamed.MenuType;
import unnamed.NetworkManager;
import unnamed.PreferenceStore;
import unnamed.UserSession;

/**
 * The business applications as the remembered login's menu (through the home-screen widget) opens
 * them: the welcome page, the login tabs, the applicant's identity and phone checked and the KVKK
 * contract accepted on the stand-in, then the SMS code screen and where each application goes next.
 */
@RunWith(RobolectricTestRunner.class)
public class ObizzOnboardingTest {
    private final DashboardLogin standIn;

    public ObizzOnboardingTest() throws Exception {
        standIn = new DashboardLogin();
    }

    /** The SMS code screen; destroyed after each test, which stops its code's countdown (a timer of its own thread). */
    private ActivityController<OBizzSMSOtpActivity> smsScreen;

    @After
    public void stop() {
        if (smsScreen != null) {
            smsScreen.pause().stop().destroy();
        }
        standIn.stop();
    }

    private OBizzSMSOtpActivity smsScreen(Activity from) throws InterruptedException {
        smsScreen = Robolectric.buildActivity(OBizzSMSOtpActivity.class, started(from, OBizzSMSOtpActivity.class)).setup();
        idle();
        return smsScreen.get();
    }

    @Test
    public void businessSavingsApplicantFillsTheAccountFormAndBooksTheCourier() throws Exception {
        NSteppedFormActivity tabs = loginTabs(MenuType.KOBIETURUNCU, ObizzWelcomePresenter.class);
        View content = tabs.findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Personal / Sole Proprietor", "Limited / Joint-Stock Company")));
        waitFor(() -> standIn.backend.lastRequest("/eorange/application/contract") != null);

        fill(tabs);
        waitFor(() -> "POST".equals(standIn.backend.lastRequest("/eorange/application/contract").method));
        JSONObject checked = new JSONObject(standIn.backend.lastRequest("/eorange/application/validate/identitynumber").body);
        assertEquals("10000000146", checked.getString("IdentityNumber"));
        assertEquals("5321234567", new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt()).decrypt(checked.getString("PhoneNumber")));
        String accepted = standIn.backend.lastRequest("/eorange/application/contract").body;
        assertTrue(accepted, accepted.contains("\"IdentityNumber\":\"10000000146\"") && accepted.contains("\"Version\":3")
                && accepted.contains("\"HasConsent\":true"));

        StepperFormActivity form = accountFormSent(tabs);
        View account = form.findViewById(android.R.id.content);
        JSONObject otp = new JSONObject(standIn.backend.lastRequest("/eorange/application/otp/validate/sms").body);
        assertEquals("10000000146", otp.getString("IdentityNumber"));
        assertEquals("4829", otp.getString("SmsOtp"));
        // The terms accepted, the currency set; an active customer goes on to the company information.
        assertTrue(standIn.backend.lastRequest("/eorange/application/contract/consent").body.contains("\"Version\":4"));
        JSONObject set = new JSONObject(standIn.backend.lastRequest("/eorange/application/currency/set").body);
        assertEquals("EO-20001", set.getString("FlowId"));
        assertEquals(1, set.getInt("CurrencyCode"));
        waitFor(() -> texts(account).contains("Company name"));
        assertTrue(texts(account).toString(), texts(account).containsAll(List.of("Company name", "Number of employees", "Sirketinizin calisan sayisini ve yillik cirosunu girin.")));

        // The company's answers, then the courier's visit: a day from the stand-in and the signer's name.
        List<View> fields = byId(account, R.id.editText);
        ((TextView) fields.get(0)).setText("Deniz Gida Ltd");
        ((TextView) fields.get(1)).setText("Yilmaz");
        pick(form, 2, 1);
        ((AmountView) form.findViewById(R.id.amountView)).getEtAmountDecimal().setText("250000");
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> standIn.backend.lastRequest("/eorange/application/questions/execute") != null);
        JSONObject answers = new JSONObject(standIn.backend.lastRequest("/eorange/application/questions/execute").body);
        assertEquals("Deniz Gida Ltd", answers.getString("CompanyName"));
        assertEquals(2, answers.getInt("NumberOfEmployeeId"));
        assertEquals("Sirket bilgileri", answers.getString("OnboardingTermValue"));
        waitFor(() -> texts(account).contains("Buyukdere Cad. No: 1, Istanbul"));
        pick(form, 2, 0);
        // The days are listed as dates.
        String day = ((TextView) picker(form).getAdapter().getView(1, null, picker(form)).findViewById(R.id.tvDropSideText)).getText().toString();
        assertTrue(day, day.startsWith("22.12.2026"));
        ((TextView) byId(account, R.id.editText).get(0)).setText("Deniz Yilmaz");
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> "POST".equals(standIn.backend.lastRequest("/eorange/application/appointment/time").method));
        JSONObject visit = new JSONObject(standIn.backend.lastRequest("/eorange/application/appointment/time").body);
        assertEquals("Deniz Yilmaz", visit.getString("SignboardName"));
        assertEquals("EO-20001", visit.getString("FlowId"));
        SuccessActivity page = open(form, SuccessActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("Your appointment is arranged."));
    }

    @Test
    public void aNewCustomersBusinessSavingsAccountGetsItsBranchFirst() throws Exception {
        standIn.answer("eorange/application/currency/set", "{\"ResponseBody\":{\"IsActiveCustomer\":false}}");
        NSteppedFormActivity tabs = loginTabs(MenuType.KOBIETURUNCU, ObizzWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/eorange/application/contract") != null);
        fill(tabs);
        StepperFormActivity form = accountFormSent(tabs);
        View branch = form.findViewById(android.R.id.content);
        // The server's default branch comes chosen, its city's branches asked; the choice goes on to the company information.
        waitFor(() -> standIn.backend.lastRequest("/onboarding/branch") != null && texts(branch).contains("Merkez"));
        assertTrue(standIn.backend.lastRequest("/onboarding/defaultbranch").query.contains("FlowId=EO-20001"));
        assertTrue(standIn.backend.lastRequest("/onboarding/branch").query.contains("CityCode=34"));
        assertTrue(texts(branch).toString(), texts(branch).containsAll(List.of("Istanbul", "Merkez")));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> standIn.backend.lastRequest("/onboarding/process/task") != null);
        assertTrue(standIn.backend.lastRequest("/onboarding/process/task").body.contains("BranchSelection"));
        waitFor(() -> texts(branch).contains("Company name"));
    }

    /** The SMS code, then the account form's currency (USD) and terms sent; the stepper screen. */
    private StepperFormActivity accountFormSent(Activity tabs) throws Exception {
        OBizzSMSOtpActivity sms = smsScreen(tabs);
        assertTrue(texts(sms.findViewById(android.R.id.content)).toString(), String.join(" ", texts(sms.findViewById(android.R.id.content))).contains("67"));
        ((PinView) sms.findViewById(R.id.sms_edittext)).setText("4829");
        sms.findViewById(R.id.send_button).performClick();
        waitFor(() -> standIn.backend.lastRequest("/eorange/application/otp/validate/sms") != null);
        // The application at its start: the account form with the stand-in's currencies and the account terms.
        StepperFormActivity form = Robolectric.buildActivity(StepperFormActivity.class, started(sms, StepperFormActivity.class)).setup().get();
        View account = form.findViewById(android.R.id.content);
        waitFor(() -> label(account, "Account currency") != null);
        // The currency picker (a tap opens it only once the currencies have come).
        pick(form, 2, 1);
        ((CheckBox) form.findViewById(R.id.form_item_checkbox_checkBox)).performClick();
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> standIn.backend.lastRequest("/eorange/application/currency/set") != null);
        return form;
    }

    /** Opens the step's drop-down (the last one shown) and picks the given row once its rows (count) have come. */
    private static void pick(Activity form, int count, int row) throws InterruptedException {
        pick(form, -1, count, row);
    }

    /** The same for the step's drop-down at the given place (-1: the last one). */
    private static void pick(Activity form, int place, int count, int row) throws InterruptedException {
        List<View> dropdowns = byId(form.findViewById(android.R.id.content), R.id.lbl_selected_value);
        View dropdown = dropdowns.get(place < 0 ? dropdowns.size() - 1 : place);
        android.widget.ListAdapter before = picker(form) == null ? null : picker(form).getAdapter();
        waitFor(() -> {
            if (picker(form) == null || picker(form).getAdapter() == before) dropdown.performClick();
            return picker(form) != null && picker(form).getAdapter() != before && picker(form).getAdapter().getCount() == count;
        });
        picker(form).getAdapter().getView(row, null, picker(form)).performClick();
        idle();
    }

    private static List<View> byId(View view, int id) {
        List<View> found = new java.util.ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found.addAll(byId(((android.view.ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    /** The drop-side list of a picker, once it is open. */
    private static android.widget.ListView picker(Activity screen) {
        View drop = screen.findViewById(R.id.listView_selectableList);
        return drop instanceof android.widget.ListView ? (android.widget.ListView) drop : null;
    }

    @Test
    public void businessLoanApplicantCalculatesTheOfferedLoan() throws Exception {
        NSteppedFormActivity tabs = loginTabs(MenuType.OBIZZ, ObizzWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/onboarding/contract/obizz") != null);
        fill(tabs);
        OBizzSMSOtpActivity sms = smsScreen(tabs);
        ((PinView) sms.findViewById(R.id.sms_edittext)).setText("4829");
        sms.findViewById(R.id.send_button).performClick();
        // The loading screen asks where the application stands: its process succeeded, an offer waits.
        ObizzLoadingActivity loading = open(sms, ObizzLoadingActivity.class);
        waitFor(() -> standIn.backend.lastRequest("/corporateloan/apply/status") != null);
        assertTrue(standIn.backend.lastRequest("/corporateloan/apply/status").query.contains("FlowId=CL-30001"));
        SuccessActivity page = open(loading, SuccessActivity.class);
        idle();
        View offer = label(page.getWindow().getDecorView(), "Calculate your loan");
        ((View) offer.getParent()).performClick();

        NSteppedFormActivity calculation = open(page, NSteppedFormActivity.class);
        waitFor(() -> standIn.backend.lastRequest("/corporateloan/apply/simulation") != null);
        View form = calculation.findViewById(android.R.id.content);
        waitFor(() -> texts(form).containsAll(List.of("Loan amount", "12")));
        label(form, "Calculate").performClick();
        waitFor(() -> standIn.backend.lastRequest("/corporateloan/apply/simulation/execute") != null);
        JSONObject asked = new JSONObject(standIn.backend.lastRequest("/corporateloan/apply/simulation/execute").body);
        assertEquals("CL-30001", asked.getString("FlowId"));
        assertEquals(12, asked.getInt("InstallmentCount"));
        assertEquals(50000.0, asked.getJSONObject("CreditAmount").getDouble("Value"), 0.001);
        waitFor(() -> texts(form).containsAll(List.of("Monthly installment", "Total payable")));
    }

    @Test
    public void businessLoanApplicantFillsTheLoanFormAndAcceptsTheOffer() throws Exception {
        standIn.answer("corporateloan/apply/status", "{\"ResponseBody\":{\"CorporateLoanFlowStatus\":\"Start\"}}");
        standIn.answer("corporateloan/apply/appointment/time", "{\"ResponseBody\":{\"Address\":\"Ataturk Bulvari No: 5, Ankara\","
                + "\"IsCourierTimeActive\":true,\"ArrivalDates\":[{\"Date\":\"2027-03-02T00:00:00\",\"Hours\":[\"10:00-16:00\"]}]}}");
        NSteppedFormActivity tabs = loginTabs(MenuType.OBIZZ, ObizzWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/onboarding/contract/obizz") != null);
        fill(tabs);
        OBizzSMSOtpActivity sms = smsScreen(tabs);
        ((PinView) sms.findViewById(R.id.sms_edittext)).setText("4829");
        sms.findViewById(R.id.send_button).performClick();
        // The application at its start: the loading screen opens the loan form, with what the application may ask.
        StepperFormActivity form = open(open(sms, ObizzLoadingActivity.class), StepperFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Workplace"));
        assertTrue(standIn.backend.lastRequest("/corporateloan/apply/information").query.contains("FlowId=CL-30001"));
        ((AmountView) form.findViewById(R.id.amountView)).getEtAmountDecimal().setText("120000");
        pick(form, 0, 7, 1);
        pick(form, 1, 7, 4);
        pick(form, 2, 2, 1);
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> standIn.backend.lastRequest("/corporateloan/apply/questions/execute") != null);
        JSONObject answers = new JSONObject(standIn.backend.lastRequest("/corporateloan/apply/questions/execute").body);
        assertEquals(120000.0, answers.getJSONObject("CreditAmount").getDouble("Value"), 0.001);
        assertEquals(2021, answers.getInt("YearOfInitiation"));
        assertEquals(2024, answers.getInt("YearOfRelocation"));
        assertEquals(2, answers.getInt("WorkplaceOwnershipId"));

        // The offered amount, its loan calculation a tap away; accepted, the loan is approved and the appointment form opens.
        waitFor(() -> standIn.backend.lastRequest("/corporateloan/apply/offer/amount") != null && texts(content).contains("Calculate your loan"));
        form.findViewById(R.id.form_item_clickable_simple_layout).performClick();
        assertEquals(ObizzLoanCalculationPresenter.class, started(form, NSteppedFormActivity.class).getSerializableExtra("presenterClass"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        Intent appointment = started(form, NSteppedFormActivity.class);
        assertTrue(standIn.backend.lastRequest("/corporateloan/apply/approve").body.contains("\"HasConsent\":true"));
        assertEquals(OBizzAppointmentFormPresenter.class, appointment.getSerializableExtra("presenterClass"));
        assertEquals("CL-30001", appointment.getStringExtra("flowId"));
        // The appointment form draws the courier's address and its text (no crash on the text's typeface).
        NSteppedFormActivity visit = Robolectric.buildActivity(NSteppedFormActivity.class, appointment).setup().get();
        waitFor(() -> texts(visit.findViewById(android.R.id.content)).containsAll(List.of("Ataturk Bulvari No: 5, Ankara",
                "Our courier brings your contract to your company.")));
    }

    private static View label(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = label(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void quickPosApplicantConfirmsTheSmsCodeAndSeesTheSalesStatus() throws Exception {
        NSteppedFormActivity tabs = loginTabs(MenuType.OBIZZPOS, ObizzPosWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/contract/obizz") != null);
        fill(tabs);
        waitFor(() -> "POST".equals(standIn.backend.lastRequest("/pos/sale/contract/obizz").method));
        assertTrue(standIn.backend.lastRequest("/pos/sale/validate/identity").body.contains("\"IdentityNumber\":\"10000000146\""));
        assertTrue(standIn.backend.lastRequest("/pos/sale/contract/obizz").body.contains("\"Version\":5"));

        // The SMS code verified, the sale's status is asked: its documents are in review, as the page says.
        OBizzSMSOtpActivity sms = smsScreen(tabs);
        ((PinView) sms.findViewById(R.id.sms_edittext)).setText("4829");
        sms.findViewById(R.id.send_button).performClick();
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/status") != null);
        assertTrue(standIn.backend.lastRequest("/pos/sale/status").query.contains("FlowId=PS-40001"));
        SuccessActivity page = open(sms, SuccessActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("Your documents are being reviewed. We will contact you soon."));
    }

    @Test
    public void quickPosApplicantChoosesAPackageAndSendsTheCompanysAnswers() throws Exception {
        standIn.answer("pos/sale/status", "{\"ResponseBody\":{\"PosFlowStatus\":\"Start\"}}");
        NSteppedFormActivity tabs = loginTabs(MenuType.OBIZZPOS, ObizzPosWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/contract/obizz") != null);
        fill(tabs);
        OBizzSMSOtpActivity sms = smsScreen(tabs);
        ((PinView) sms.findViewById(R.id.sms_edittext)).setText("4829");
        sms.findViewById(R.id.send_button).performClick();
        // The application at its start: the POS choices from the sale options.
        StepperFormActivity form = open(sms, StepperFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/options") != null && texts(content).contains("Field of work"));
        assertTrue(standIn.backend.lastRequest("/pos/sale/options").query.contains("FlowId=PS-40001"));
        pick(form, 0, 2, 0);
        pick(form, 1, 2, 1);
        List<View> amounts = byId(content, R.id.amountView);
        ((AmountView) amounts.get(0)).getEtAmountDecimal().setText("2");
        ((AmountView) amounts.get(1)).getEtAmountDecimal().setText("500000");
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/campaign") != null);
        JSONObject choices = new JSONObject(standIn.backend.lastRequest("/pos/sale/campaign/questions").body);
        assertEquals(5411, choices.getInt("CategoryCode"));
        assertEquals(2, choices.getJSONObject("POSStyle").getInt("Code"));
        assertEquals(2, choices.getInt("POSCount"));

        // The two packages offered; the second one chosen, then the company's answers.
        waitFor(() -> texts(content).containsAll(List.of("Baslangic Paketi", "Buyume Paketi")));
        android.support.v7.widget.RecyclerView offers = form.findViewById(R.id.rvPoses);
        // The first package's detail rows, and the POS advantages.
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPackageDetail).performClick();
        NSteppedFormActivity detail = open(form, NSteppedFormActivity.class);
        waitFor(() -> texts(detail.findViewById(android.R.id.content)).containsAll(List.of("Aylik kullanim ucreti", "99 TL", "Islem komisyonu")));
        assertTrue(standIn.backend.lastRequest("/pos/sale/campaign/detail").query.contains("CampaignCode=KMP-10"));
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBonusDetail).performClick();
        ObizzPosBonusDetailActivity bonus = open(form, ObizzPosBonusDetailActivity.class);
        waitFor(() -> texts(bonus.getWindow().getDecorView()).containsAll(List.of("Tek", "%2,19", "%3,09")));
        assertTrue(standIn.backend.lastRequest("/pos/sale/campaign/bonus").query.contains("CampaignCode=KMP-10"));
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAdvantages).performClick();
        NSteppedFormActivity advantages = open(form, NSteppedFormActivity.class);
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/advantages") != null);
        waitFor(() -> texts(advantages.findViewById(android.R.id.content)).contains("POS advantages"));
        offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPosSelect).performClick();
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> texts(content).contains("Company name"));
        assertTrue(standIn.backend.lastRequest("/pos/sale/campaign/set").body.contains("\"CampaignCode\":\"KMP-20\""));
        List<View> fields = byId(content, R.id.editText);
        ((TextView) fields.get(0)).setText("Deniz Gida Ltd");
        ((TextView) fields.get(1)).setText("Yilmaz");
        pick(form, 0, 2, 1);
        ((AmountView) form.findViewById(R.id.amountView)).getEtAmountDecimal().setText("750000");
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/appointment/status") != null);
        JSONObject answers = new JSONObject(standIn.backend.lastRequest("/pos/sale/questions/static/execute").body);
        assertEquals("Deniz Gida Ltd", answers.getString("CompanyName"));
        assertEquals(2, answers.getInt("NumberOfEmployeeId"));
        assertEquals("POS sirket bilgileri", answers.getString("OnboardingTermValue"));
        // No courier for this application: it is received.
        SuccessActivity page = open(form, SuccessActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("Your application has been received"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("POS Application"));
    }

    @Test
    public void aRefusedQuickPosApplicationShowsTheServersMessage() throws Exception {
        standIn.answer("pos/sale/status", "{\"ResponseBody\":{\"PosFlowStatus\":\"Start\"}}");
        standIn.answer("pos/sale/options", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"34980\","
                + "\"ResponseMessage\":\"Bu basvuru icin POS verilemiyor\"}}");
        NSteppedFormActivity tabs = loginTabs(MenuType.OBIZZPOS, ObizzPosWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/contract/obizz") != null);
        fill(tabs);
        OBizzSMSOtpActivity sms = smsScreen(tabs);
        ((PinView) sms.findViewById(R.id.sms_edittext)).setText("4829");
        sms.findViewById(R.id.send_button).performClick();
        StepperFormActivity form = open(sms, StepperFormActivity.class);
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/options") != null);
        // Code 34980 gets the server's own message on the message page, and no POS choices.
        SuccessActivity page = open(form, SuccessActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("Bu basvuru icin POS verilemiyor"));
        assertFalse(texts(form.findViewById(android.R.id.content)).contains("Field of work"));
    }

    @Test
    public void businessLoanApplicantReadsAndAcceptsTheKvkkAgreement() throws Exception {
        NSteppedFormActivity tabs = loginTabs(MenuType.OBIZZ, ObizzWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/onboarding/contract/obizz") != null);
        // Its answer, whose text the terms link opens, has come once the tab's waiting dialog is gone.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle();
        // The consent's terms-of-use link opens the agreement screen with the contract the tab asked for.
        TextView consent = tabs.findViewById(R.id.tvCheckBox);
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) consent.getText()).getSpans(0, consent.length(), android.text.style.ClickableSpan.class);
        links[links.length - 1].onClick(consent);
        OBizzKVKKAgreementActivity agreement = open(tabs, OBizzKVKKAgreementActivity.class);
        idle();
        View page = agreement.findViewById(android.R.id.content);
        String shown = String.join(" ", texts(page));
        assertTrue(shown, shown.contains("Kisisel verilerin korunmasi") && shown.contains("Kisisel verileriniz kredi basvurunuzun degerlendirilmesi icin islenir."));
        agreement.findViewById(R.id.continueButton).performClick();
        waitFor(() -> "POST".equals(standIn.backend.lastRequest("/onboarding/contract/obizz").method));
        String accepted = standIn.backend.lastRequest("/onboarding/contract/obizz").body;
        assertTrue(accepted, accepted.contains("\"Version\":2") && accepted.contains("\"HasConsent\":true"));
        // Accepted, the application's status is asked.
        waitFor(() -> standIn.backend.lastRequest("/corporateloan/apply/status") != null);
    }

    @Test
    public void aRefusedIdentityShowsTheServersMessageAndNoSmsCode() throws Exception {
        standIn.answer("eorange/application/validate/identitynumber", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"34946\","
                + "\"ResponseMessage\":\"Bu kimlik numarasi ile basvuru yapilamaz\"}}");
        NSteppedFormActivity tabs = loginTabs(MenuType.KOBIETURUNCU, ObizzWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/eorange/application/contract") != null);
        fill(tabs);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bu kimlik numarasi ile basvuru yapilamaz", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The contract is not accepted for a refused applicant.
        assertEquals("GET", standIn.backend.lastRequest("/eorange/application/contract").method);
    }

    /** The remembered login's menu entry (from the home-screen widget), its welcome page and, continued, the login tabs. */
    private NSteppedFormActivity loginTabs(MenuType entry, Class<?> welcomePresenter) throws Exception {
        System.setProperty(ServerAddress.PROPERTY, standIn.backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        PreferenceStore.getInstance().setTermsAccepted();
        app.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true).apply();
        app.storage.setUserCode("standin-user");
        NetworkManager.getInstance().init(app, standIn.backend.getBaseUrl());
        // The menu entry as the home-screen widget hands it to the remembered login.
        Activity login = Robolectric.buildActivity(LoginRememberMeActivity.class,
                new Intent().putExtra("extra_externalmenu_widget_click_type", entry)).setup().get();

        Intent welcomeIntent = started(login, NSteppedFormActivity.class);
        assertEquals(welcomePresenter, welcomeIntent.getSerializableExtra("presenterClass"));
        NSteppedFormActivity welcome = Robolectric.buildActivity(NSteppedFormActivity.class, welcomeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        welcome.findViewById(R.id.submit_button_layout).performClick();
        return Robolectric.buildActivity(NSteppedFormActivity.class, started(welcome, NSteppedFormActivity.class)).setup().get();
    }

    /** The personal tab: identity number, phone, the KVKK box, then its button. */
    private static void fill(NSteppedFormActivity tabs) throws Exception {
        // The contract the tab asked for as it opened (its version goes with the acceptance) has come once its waiting
        // dialog is gone: its request alone is not enough.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle();
        ((TextView) tabs.findViewById(R.id.editText)).setText("10000000146");
        ((TextView) tabs.findViewById(R.id.etComponentPhone)).setText("(532) 123 45 67");
        tabs.findViewById(R.id.rich_check_box).performClick();
        idle();
        View button = tabs.findViewById(R.id.form_item_button_button);
        assertTrue(button.isEnabled());
        // Past the form's guard against a second submit within 100 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }
}
