package com.dorvevel.ingmobil.activity.cards.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.customview.AmountView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import support.DashboardLogin;

/**
 * Paying one's own credit card from a card's menu (dashboard, Cards, the card, "Pay debt"): the
 * card's debt from the stand-in, the remaining debt picked, the summary, execute, the success page;
 * another card of the bank; another bank's card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentsTest {
    private final DashboardLogin login;

    public CardPaymentsTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theRemainingDebtIsPaidThroughTheSummaryToSuccess() throws Exception {
        CardPaymentsActivity payments = openCardPayments();
        View content = payments.findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("My card", "Another card of the bank",
                "Another bank's card", "Saved", "Bonus", "4000 0012 3456 7899", "2.450,75")));
        payMine(payments);
        waitFor(() -> texts(content).contains("2.450,75 TL"));
        String confirm = login.backend.lastRequest("/card/payment/my/confirm").body;
        assertTrue(confirm, confirm.contains("\"Value\":2450.75") && confirm.contains("\"Card\""));

        // The summary: the paying account, the card, the debt and the amount paid.
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Paying account", "10000001 Vadesiz-1",
                "Card number", "Minimum payment", "Amount paid", "2.450,75 TL")));
        payments.findViewById(R.id.mntv_payment_summaryButtons).findViewById(R.id.layout_forward).performClick();
        SuccessActivity success = open(payments, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/payment/my/execute").body.contains("\"TransactionId\":\"8301\""));
        assertTrue(texts(success.findViewById(android.R.id.content)).containsAll(List.of("Your transaction is complete",
                "16.12.2026-100-4501-83001", "Set up automatic payment")));
    }

    @Test
    public void aDebtWithoutItsTotalLeavesTheRemainingDebtAtZero() throws Exception {
        String tl = "\"Currency\": {\"Code\": 949, \"Name\": \"Turk Lirasi\", \"Symbol\": \"TL\", \"SwiftSymbol\": \"TRY\"}";
        login.answer("card/payment/statement/balance", "{\"ResponseBody\": {\"MinimumPaymentAmount\": {\"Value\": 490.15, " + tl + "},"
                + " \"CurrentBalance\": {\"Value\": 1200.0, " + tl + "}}}");
        CardPaymentsActivity payments = openCardPayments();
        payments.findViewById(R.id.mntv_payment_remainingDebtRow).performClick();
        idle();
        assertEquals(0, ((AmountView) payments.findViewById(R.id.amount_view_paymentGrid)).getAmount(), 0);
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessageAndExecutesNothing() throws Exception {
        login.answer("card/payment/my/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30201\",\"ResponseMessage\":\"Hesap bakiyeniz yetersiz\"}}");
        CardPaymentsActivity payments = openCardPayments();
        payMine(payments);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hesap bakiyeniz yetersiz", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(login.backend.lastRequest("/card/payment/my/execute"));
    }

    @Test
    public void anotherCardOfTheBankIsPaidThroughItsConfirmToSuccess() throws Exception {
        CardPaymentsActivity payments = openCardPayments();
        payments.viewPager.setCurrentItem(1);
        idle();
        View inputs = fragment(payments, unnamed.CardPaymentInputsFragment.class).getView();
        ((android.widget.EditText) inputs.findViewById(R.id.form_item_card_number_editText)).setText("5400 0012 3456 1234");
        ((AmountView) inputs.findViewById(R.id.card_payment_amount_view)).getEtAmountDecimal().setText("300");
        idle();
        inputs.findViewById(R.id.card_payment_buttons).findViewById(R.id.layout_forward).performClick();
        View confirm = fragment(payments, unnamed.OtherIngCardConfirmFragment.class).getView();
        waitFor(() -> texts(confirm).contains("AY** KA**"));
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(List.of("Card holder", "Amount", "300", "Fee", "-", "Total amount")));
        String request = login.backend.lastRequest("/card/payment/any/confirm").body;
        assertTrue(request, request.contains("\"Value\":300") && request.contains("\"FromAccount\""));

        confirm.findViewById(R.id.mntv_payment_summaryButtons).findViewById(R.id.layout_forward).performClick();
        SuccessActivity success = open(payments, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/payment/any/execute").body.contains("\"TransactionId\":8401"));
        assertTrue(texts(success.findViewById(android.R.id.content)).contains("16.12.2026-100-4501-84001"));
    }

    @Test
    public void anotherBanksCardIsPaidThroughItsSummaryToSuccess() throws Exception {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(new java.util.Date());
        login.answer("moneytransfer/eft/availabledate", "{\"ResponseBody\": {\"FirstAvailableEftDate\": \"" + today + "\"}}");
        answerCardEftConfirm(400);
        CardPaymentsActivity payments = openCardPayments();
        payments.viewPager.setCurrentItem(2);
        idle();
        View inputs = fragment(payments, unnamed.TransferInputFragment.class).getView();
        waitFor(() -> texts(inputs).contains("10000001 Vadesiz-1"));
        ((android.widget.EditText) inputs.findViewById(R.id.card_payment_beneficiary)).setText("Ali Veli");
        ((android.widget.EditText) inputs.findViewById(R.id.form_item_card_number_editText)).setText("4000 0099 8877 6655");
        ((AmountView) inputs.findViewById(R.id.card_payment_amount_view)).getEtAmountDecimal().setText("400");
        idle();
        inputs.findViewById(R.id.card_payment_buttons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/creditcard/confirm") != null);
        String request = login.backend.lastRequest("/moneytransfer/eft/creditcard/confirm").body;
        assertTrue(request, request.contains("\"Value\":400") && request.contains("Ali Veli") && request.contains("\"FromAccount\""));
        View confirm = fragment(payments, unnamed.CardPaymentOtherBankConfirmFragment.class).getView();
        waitFor(() -> texts(confirm).contains("Garanti"));
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(List.of("Ali Veli", "5,25 TL")));

        confirm.findViewById(R.id.mntv_payment_summaryButtons).findViewById(R.id.layout_forward).performClick();
        open(payments, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/creditcard/execute").body.contains("\"TransactionId\":8201"));
    }

    @Test
    public void aSavedCardIsPaidThroughItsConfirmToSuccess() throws Exception {
        String tl = "\"Amount\": {\"Value\": 0, \"Currency\": {\"Code\": 949, \"Symbol\": \"TL\"}}, \"FromAccount\": {\"Number\": \"10000001\"}, \"ToEFTAccount\": {}";
        login.answer("record/list", "{\"ResponseBody\": {\"BeneficiaryList\": ["
                + "{\"Id\": 71, \"RecordName\": \"Ali's card\", \"ToName\": \"Ali Veli\", \"TransferType\": \"EFT\", \"TransferRecordType\": \"EFTToCreditCard\","
                + " \"ToCard\": {\"CardNumber\": \"4000009988776655\"}, \"ToEFTBranch\": {\"Code\": 1, \"Bank\": {\"Code\": 62, \"Name\": \"Garanti\"}}, " + tl + "},"
                + "{\"Id\": 72, \"RecordName\": \"Mom's card\", \"ToName\": \"Ayse Kaya\", \"TransferType\": \"EFT\", \"TransferRecordType\": \"EFTToCreditCard\","
                + " \"ToCard\": {\"CardNumber\": \"5400001122334455\"}, \"ToEFTBranch\": {\"Code\": 2, \"Bank\": {\"Code\": 46, \"Name\": \"Akbank\"}}, " + tl + "}]}}");
        answerCardEftConfirm(150);
        CardPaymentsActivity payments = openCardPayments();
        payments.viewPager.setCurrentItem(3);
        idle();
        View inputs = fragment(payments, unnamed.CreditCardEftInputFragment.class).getView();
        inputs.findViewById(R.id.chooseIngAccountView).performClick();
        Intent pick = started(payments, RecordedTransactionsListActivity.class);
        assertEquals("CreditCardPayment", String.valueOf(pick.getSerializableExtra("transferType")));
        RecordedTransactionsListActivity list = Robolectric.buildActivity(RecordedTransactionsListActivity.class, pick).setup().get();
        ListView rows = list.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("Ali's card", "Ali Veli", "Mom's card", "Ayse Kaya")));
        rows.getChildAt(1).findViewById(R.id.list_row_action_layout).performClick();
        shadowOf(payments).receiveResult(pick, 1, shadowOf(list).getResultIntent());
        idle();
        assertTrue(texts(inputs).toString(), texts(inputs).containsAll(List.of("Ali's card", "Garanti", "4000 0099 8877 6655", "Ali Veli")));

        ((AmountView) inputs.findViewById(R.id.amountView)).getEtAmountDecimal().setText("150");
        idle();
        inputs.findViewById(R.id.eft_sectionButtons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/creditcard/confirm") != null);
        String request = login.backend.lastRequest("/moneytransfer/eft/creditcard/confirm").body;
        assertTrue(request, request.contains("\"Value\":150") && request.contains("Ali Veli") && request.contains("\"Number\":\"10000001\"")
                && request.contains("\"ToCreditCard\"") && !request.contains("4000009988776655"));
        View confirm = fragment(payments, unnamed.EftConfirmFragment.class).getView();
        waitFor(() -> texts(confirm).contains("Garanti"));
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(List.of("Ali Veli", "4000 **** **** 6655", "5,25 TL")));

        confirm.findViewById(R.id.mntv_payment_summaryButtons).findViewById(R.id.layout_forward).performClick();
        open(payments, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/creditcard/execute").body.contains("\"TransactionId\":8201"));
    }

    /** The stand-in's confirm of an EFT to a card number, with the fee and tax the confirm page adds up. */
    private void answerCardEftConfirm(double amount) throws IOException {
        String tl = "\"Currency\": {\"Code\": 949, \"Name\": \"Turk Lirasi\", \"Symbol\": \"TL\", \"SwiftSymbol\": \"TRY\"}";
        login.answer("moneytransfer/eft/creditcard/confirm", "{\"ResponseBody\": {\"TransactionId\": 8201, \"Branch\": {\"Code\": 1, \"Name\": \"Kadikoy\","
                + " \"Bank\": {\"Code\": 62, \"Name\": \"Garanti\"}}, \"Fee\": {\"TransactionAmount\": {\"Value\": " + amount + ", " + tl + "},"
                + " \"FeeAmount\": {\"Value\": 5, " + tl + "}, \"TaxAmount\": {\"Value\": 0.25, " + tl + "}, \"TotalAmount\": {\"Value\": " + (amount + 5.25) + ", " + tl + "}}}}");
    }

    private static android.support.v4.app.Fragment fragment(CardPaymentsActivity payments, Class<?> type) {
        for (android.support.v4.app.Fragment f : payments.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The remembered login, the first account made the default for card payments, the credit card's "Pay debt". */
    private CardPaymentsActivity openCardPayments() throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[", "\"DefaultTransactionList\": [\"CreditCardPaymentMyIngBank\", \"CreditCardPaymentAnyIng\", \"CreditCardPaymentOtherBank\", "));
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardsTextView).performClick();
        CardListActivity cards = open(dashboard, CardListActivity.class);
        ListView list = cards.findViewById(R.id.card_listview);
        waitFor(() -> list.getChildCount() > 2);
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitFor(() -> find(list, "Pay debt") != null);
        find(list, "Pay debt").performClick();
        CardPaymentsActivity payments = open(cards, CardPaymentsActivity.class);
        idle();
        // The card's debt comes from the stand-in's balance answer.
        waitFor(() -> texts(payments.findViewById(R.id.mntv_payment_selectCardRow)).contains("Minimum payment: 490"));
        return payments;
    }

    /** The remaining debt row, then the input page's forward button. */
    private static void payMine(CardPaymentsActivity payments) throws Exception {
        payments.findViewById(R.id.mntv_payment_remainingDebtRow).performClick();
        AmountView amount = payments.findViewById(R.id.amount_view_paymentGrid);
        waitFor(() -> amount.getAmount() > 0);
        idle();
        payments.findViewById(R.id.mntv_payment_inputButtons).findViewById(R.id.layout_forward).performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
