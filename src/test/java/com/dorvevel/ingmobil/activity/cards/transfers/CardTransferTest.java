package com.dorvevel.ingmobil.activity.cards.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.activity.cards.advance.CardTransferNavigateActivity;
import com.dorvevel.ingmobil.activity.transfers.TransferSuccessActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.SavedRecipientsTest;
import com.dorvevel.ingmobil.customview.AmountView;

import unnamed.CardTransferTabsFragment;
import unnamed.MenuListAdapter;
import unnamed.SelectableListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;

/**
 * Money from a credit card (the dashboard's card transfer entry, the card picked): an EFT to an
 * IBAN and a money order to an IBAN of the bank, each through the installment picker, the CVV
 * dialog, the summary from the stand-in and execute.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTransferTest {
    private final DashboardLogin login;
    private CardTransferActivity transfer;

    public CardTransferTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        // The screen leaves the event bus only when destroyed, which a test never does.
        if (transfer != null) {
            de.greenrobot.event.EventBus.getDefault().unregister(transfer);
        }
        login.stop();
    }

    @Test
    public void anEftToAnIbanGoesThroughSummaryToSuccess() throws Exception {
        openTransfer();
        submitEftToIban();
        waitFor(() -> ((ViewPager) transfer.findViewById(R.id.cards_eft_view_pager)).getCurrentItem() == 1);
        String confirm = login.backend.lastRequest("/card/moneytransfer/eft/iban/confirm").body;
        assertTrue(confirm, confirm.contains("\"ToIBAN\":{\"Value\":\"TR330006100519786457841326\"") && confirm.contains("\"SelectedNumberOfInstallment\":3")
                && confirm.contains("\"Value\":1000") && confirm.contains("\"Name\":\"Ayse Yilmaz\"") && confirm.contains("\"Value1\""));
        assertEquals(List.of("Ayse Yilmaz", "Ornek Bankasi", "TR33 0006 1005 1978 6457 8413 26", "4000 0012 3456 7899", "3", "340,00 TL",
                "1.000,00 TL", "5,25 TL", "20,00 TL", "1.020,00 TL", "Other payment"), summaryRows());

        transfer.findViewById(R.id.sectionButtons).findViewById(R.id.layout_forward).performClick();
        Intent success = started(transfer, TransferSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/moneytransfer/eft/iban/execute").body.contains("\"TransactionId\":8501"));
        assertEquals("EFTFromCreditCardToIBAN", String.valueOf(success.getSerializableExtra("transferType")));
    }

    @Test
    public void theBackKeyOnTheSummaryReturnsToTheFormAndOnTheFormCloses() throws Exception {
        openTransfer();
        submitEftToIban();
        ViewPager pages = transfer.findViewById(R.id.cards_eft_view_pager);
        waitFor(() -> pages.getCurrentItem() == 1);
        pressBack();
        assertEquals(0, pages.getCurrentItem());
        assertFalse(transfer.isFinishing());
        pressBack();
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void anEftToACardGoesThroughSummaryToSuccess() throws Exception {
        openTransfer();
        View form = tabs().eftToCardFragment.getView();
        waitFor(() -> texts(form).contains("4000 0012 3456 7899"));
        ((EditText) form.findViewById(R.id.frmTransfer_Name)).setText("Ali Demir");
        type(form.findViewById(R.id.frmEftToCardFragment_CreditCardNumberEADS_ThreeFields), "5400123456789012");
        // The card's logo shows beside the number as it is typed.
        assertEquals(View.VISIBLE, form.findViewById(R.id.imgv_logo).getVisibility());
        ((AmountView) form.findViewById(R.id.frmEftToCardFragment_Amount_ASD)).getEtAmountDecimal().setText("600");
        pickSecondInstallment(form, R.id.select_installment_button, R.id.installment_purchase_period);
        enterCvv(form);
        waitFor(() -> ((ViewPager) transfer.findViewById(R.id.cards_eft_view_pager)).getCurrentItem() == 1);
        String confirm = login.backend.lastRequest("/card/moneytransfer/eft/creditcard/confirm").body;
        assertTrue(confirm, confirm.contains("\"SelectedNumberOfInstallment\":3") && confirm.contains("\"Value\":600")
                && confirm.contains("\"Name\":\"Ali Demir\"") && confirm.contains("\"Value1\"") && !confirm.contains("5400123456789012"));
        assertEquals(List.of("Ali Demir", "Deneme Bankasi", "5400********9012", "4000 0012 3456 7899", "3", "102,00 TL",
                "600,00 TL", "4,20 TL", "12,00 TL", "612,00 TL"), summaryRows());

        transfer.findViewById(R.id.sectionButtons).findViewById(R.id.layout_forward).performClick();
        Intent success = started(transfer, TransferSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/moneytransfer/eft/creditcard/execute").body.contains("\"TransactionId\":8701"));
        assertEquals("EFTFromCreditCardToCreditCard", String.valueOf(success.getSerializableExtra("transferType")));
    }

    /** The money order to an IBAN of the bank, its IBAN typed. */
    private View moneyOrderToIban() throws Exception {
        openTransfer();
        CardTransferTabsFragment tabs = tabs();
        tabs.pager.setCurrentItem(2);
        View form = tabs.havaleToIbanFragment.getView();
        waitFor(() -> texts(form).contains("4000 0012 3456 7899"));
        type(form.findViewById(R.id.editText_iban), "330006100519786457841326");
        return form;
    }

    @Test
    public void aMoneyOrderToAnIbanOfTheBankGoesThroughSummaryToSuccess() throws Exception {
        View form = moneyOrderToIban();
        ((AmountView) form.findViewById(R.id.view_amount)).getEtAmountDecimal().setText("750");
        pickSecondInstallment(form, R.id.linearlayout_installment, R.id.textview_installment);
        enterCvv(form);
        waitFor(() -> ((ViewPager) transfer.findViewById(R.id.cards_eft_view_pager)).getCurrentItem() == 1);
        String confirm = login.backend.lastRequest("/card/moneytransfer/moneyorder/iban/confirm").body;
        assertTrue(confirm, confirm.contains("\"InstallmentItem\":3") && confirm.contains("\"Value\":750") && confirm.contains("\"Value1\""));
        assertEquals(List.of("Mehmet Kaya", "TR33 0006 1005 1978 6457 8413 26", "4000 0012 3456 7899", "3", "250,00 TL", "750,00 TL",
                "2,00 TL", "15,00 TL", "765,00 TL", "Other payment"), summaryRows());

        transfer.findViewById(R.id.sectionButtons).findViewById(R.id.layout_forward).performClick();
        Intent success = started(transfer, TransferSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/moneytransfer/moneyorder/iban/execute").body.contains("\"TransactionId\":8601"));
        assertEquals("IntraBankFromCreditCardToIBAN", String.valueOf(success.getSerializableExtra("transferType")));
    }

    @Test
    public void aMoneyOrderWhoseAmountChangesAfterTheInstallmentAsksForItAgain() throws Exception {
        View form = moneyOrderToIban();
        AmountView amount = form.findViewById(R.id.view_amount);
        amount.getEtAmountDecimal().setText("750");
        pickSecondInstallment(form, R.id.linearlayout_installment, R.id.textview_installment);
        amount.getEtAmountDecimal().setText("900");
        // The counts were offered for 750 TL: the pick is cleared and forward waits for a new one.
        assertEquals("", ((TextView) form.findViewById(R.id.textview_installment)).getText().toString());
        assertFalse(form.findViewById(R.id.cardSectionButtons).findViewById(R.id.layout_forward).isEnabled());
        SelectableListFragment offered = picker();
        form.findViewById(R.id.linearlayout_installment).performClick();
        waitFor(() -> picker() != null && picker() != offered);
        ListView counts = find(picker().getView(), ListView.class);
        counts.getAdapter().getView(1, null, counts).performClick();
        assertEquals("3", ((TextView) form.findViewById(R.id.textview_installment)).getText().toString());
        enterCvv(form);
        waitFor(() -> ((ViewPager) transfer.findViewById(R.id.cards_eft_view_pager)).getCurrentItem() == 1);
        String confirm = login.backend.lastRequest("/card/moneytransfer/moneyorder/iban/confirm").body;
        assertTrue(confirm, confirm.contains("\"InstallmentItem\":3") && confirm.contains("\"Value\":900"));
    }

    @Test
    public void aTransferToASavedRecipientGoesThroughSummaryToSuccess() throws Exception {
        login.answer("record/list", SavedRecipientsTest.RECIPIENTS);
        openTransfer();
        CardTransferTabsFragment tabs = tabs();
        tabs.pager.setCurrentItem(3);
        View form = tabs.recordedTransfersFragment.getView();
        waitFor(() -> texts(form).contains("4000 0012 3456 7899"));
        form.findViewById(R.id.linearlayout_moneyorder_details).performClick();
        Intent pick = started(transfer, RecordedTransactionsListActivity.class);
        assertEquals("FromCreditCard", String.valueOf(pick.getSerializableExtra("transferType")));
        RecordedTransactionsListActivity list = Robolectric.buildActivity(RecordedTransactionsListActivity.class, pick).setup().get();
        ListView rows = list.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("Rent", "Ali Veli", "Mom", "Ayse Kaya")));
        rows.getChildAt(1).findViewById(R.id.list_row_action_layout).performClick();
        shadowOf(transfer).receiveResult(pick, 1, shadowOf(list).getResultIntent());
        idle();
        assertTrue(texts(form).toString(), texts(form).containsAll(List.of("Rent", "Garanti")));

        ((AmountView) form.findViewById(R.id.view_amount)).getEtAmountDecimal().setText("800");
        pickSecondInstallment(form, R.id.linearlayout_installment, R.id.textview_installment);
        enterCvv(form);
        waitFor(() -> ((ViewPager) transfer.findViewById(R.id.cards_eft_view_pager)).getCurrentItem() == 1);
        String confirm = login.backend.lastRequest("/card/moneytransfer/eft/iban/confirm").body;
        assertTrue(confirm, confirm.contains("\"ToIBAN\":{\"Value\":\"TR330006100519786457841326\"") && confirm.contains("\"SelectedNumberOfInstallment\":3")
                && confirm.contains("\"Value\":800") && confirm.contains("\"Name\":\"Ali Veli\"") && confirm.contains("\"PaymentType\":\"Rent\""));
        List<String> rowsShown = summaryRows();
        assertEquals(rowsShown.toString(), List.of("Ali Veli", "Ornek Bankasi", "TR33 0006 1005 1978 6457 8413 26", "4000 0012 3456 7899", "3"), rowsShown.subList(0, 5));
        assertEquals("Rent", rowsShown.get(rowsShown.size() - 1));

        transfer.findViewById(R.id.sectionButtons).findViewById(R.id.layout_forward).performClick();
        Intent success = started(transfer, TransferSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/moneytransfer/eft/iban/execute").body.contains("\"TransactionId\":8501"));
        assertEquals("RecordedEFTFromCreditCardToIBAN", String.valueOf(success.getSerializableExtra("transferType")));
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessageAndStaysOnTheForm() throws Exception {
        login.answer("card/moneytransfer/eft/iban/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30201\",\"ResponseMessage\":\"Kart limitiniz yetersiz\"}}");
        openTransfer();
        submitEftToIban();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kart limitiniz yetersiz", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((ViewPager) transfer.findViewById(R.id.cards_eft_view_pager)).getCurrentItem());
        assertNull(login.backend.lastRequest("/card/moneytransfer/eft/iban/execute"));
    }

    /** The remembered login, the dashboard's card transfer entry, the credit card picked. */
    private void openTransfer() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardTransferTextView).performClick();
        CardTransferNavigateActivity navigate = open(dashboard, CardTransferNavigateActivity.class);
        Intent pick = started(navigate, SelectCardActivity.class);
        SelectCardActivity picker = Robolectric.buildActivity(SelectCardActivity.class, pick).setup().get();
        ListView cards = picker.findViewById(R.id.card_listview);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        // The first card listed is the credit card (the tab forms show its number).
        cards.performItemClick(null, 0, 0);
        shadowOf(navigate).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        transfer = open(navigate, CardTransferActivity.class);
        idle();
    }

    /** The IBAN tab: name, IBAN, 1000 TL, 3 installments from the stand-in, then the CVV dialog. */
    private void submitEftToIban() throws Exception {
        CardTransferTabsFragment tabs = tabs();
        tabs.pager.setCurrentItem(1);
        View form = tabs.eftToIbanFragment.getView();
        waitFor(() -> texts(form).contains("4000 0012 3456 7899"));
        ((EditText) form.findViewById(R.id.frmTransfer_Name)).setText("Ayse Yilmaz");
        type(form.findViewById(R.id.frmEftToIBANFragment_IBAN), "330006100519786457841326");
        ((AmountView) form.findViewById(R.id.frmEftToCardFragment_Amount_ASD)).getEtAmountDecimal().setText("1000");
        pickSecondInstallment(form, R.id.select_installment_button, R.id.installment_purchase_period);
        enterCvv(form);
    }

    /** The counts the stand-in offers come up in the side list; the second one, 3, is picked. */
    private void pickSecondInstallment(View form, int button, int text) throws Exception {
        form.findViewById(button).performClick();
        waitFor(() -> picker() != null);
        ListView counts = find(picker().getView(), ListView.class);
        assertEquals(3, counts.getAdapter().getCount());
        counts.getAdapter().getView(1, null, counts).performClick();
        assertEquals("3", ((TextView) form.findViewById(text)).getText().toString());
    }

    /** The form's forward button, then the two CVV digits the dialog asks for. */
    private static void enterCvv(View form) {
        form.findViewById(R.id.cardSectionButtons).findViewById(R.id.layout_forward).performClick();
        Dialog cvv = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.etCvvFirst, R.id.etCvvSecond, R.id.etCvvThird}) {
            EditText digit = cvv.findViewById(id);
            if (digit.isEnabled()) {
                digit.setText("7");
            }
        }
        idle();
        cvv.findViewById(R.id.view_section_buttons).findViewById(R.id.layout_forward).performClick();
        idle();
    }

    private void pressBack() {
        transfer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        transfer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().insert(Math.max(field.getSelectionStart(), 0), String.valueOf(key));
        }
    }

    private List<String> summaryRows() {
        ListView summary = transfer.findViewById(R.id.summaryList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < summary.getAdapter().getCount(); i++) {
            rows.add(((MenuListAdapter.ExternalMenuItem) summary.getAdapter().getItem(i)).subtitle);
        }
        return rows;
    }

    private CardTransferTabsFragment tabs() {
        for (Fragment f : transfer.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardTransferTabsFragment) {
                return (CardTransferTabsFragment) f;
            }
        }
        return null;
    }

    private SelectableListFragment picker() {
        for (Fragment f : transfer.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectableListFragment && f.getView() != null) {
                return (SelectableListFragment) f;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
