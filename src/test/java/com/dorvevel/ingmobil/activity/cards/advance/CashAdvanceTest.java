package com.dorvevel.ingmobil.activity.cards.advance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.customview.AmountView;

import unnamed.CashAdvanceTabsFragment;
import unnamed.MenuListAdapter;
import unnamed.SelectableListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import support.DashboardLogin;

/**
 * A cash advance from a credit card's menu (dashboard, Cards, the card, "Cash advance"): amount and
 * two CVV digits on the form, the confirm page from the stand-in, execute, the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CashAdvanceTest {
    private final DashboardLogin login;
    private AdvanceActivity advance;

    public CashAdvanceTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        // The screen leaves the event bus only when destroyed, which a test never does.
        if (advance != null) {
            de.greenrobot.event.EventBus.getDefault().unregister(advance);
        }
        login.stop();
    }

    @Test
    public void aCashAdvanceGoesThroughConfirmToSuccess() throws Exception {
        AdvanceActivity advance = openCashAdvance();
        submit(advance);
        View content = advance.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("7.500,00 TL"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Card number", "4000 0012 3456 7899",
                "Account number", "100 - 10000001 Vadesiz-1", "Cash advance interest applies from today.")));
        ListView details = advance.findViewById(R.id.detailsList);
        assertEquals(5, details.getAdapter().getCount());
        MenuListAdapter.ExternalMenuItem amount = (MenuListAdapter.ExternalMenuItem) details.getAdapter().getItem(4);
        assertEquals(R.string.transfer_to_account_amount, amount.id);
        assertEquals("500,00 TL", amount.subtitle);
        String confirm = login.backend.lastRequest("/card/cashadvance/confirm").body;
        assertTrue(confirm, confirm.contains("\"Value\":500") && confirm.contains("\"Value1\"") && confirm.contains("\"Value2\""));

        advance.findViewById(R.id.cash_advance_confirm_buttons).findViewById(R.id.layout_forward).performClick();
        CashAdvanceSuccessActivity success = open(advance, CashAdvanceSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/cashadvance/execute").body.contains("\"TransactionId\":8101"));
        assertTrue(texts(success.findViewById(android.R.id.content)).containsAll(List.of("Your cash advance has been transferred", "View receipt", "Share")));
    }

    @Test
    public void aCashAdvanceInInstallmentsGoesThroughConfirmToSuccess() throws Exception {
        AdvanceActivity advance = openCashAdvance();
        CashAdvanceTabsFragment tabs = tabs(advance);
        ((android.support.v4.view.ViewPager) tabs.getView().findViewById(R.id.bill_pager)).setCurrentItem(1);
        waitFor(() -> tabs.installmentFragment.maxAmount != null);
        View form = tabs.installmentFragment.getView();
        ((AmountView) form.findViewById(R.id.cash_advance_installment_amount)).getEtAmountDecimal().setText("2000");
        form.findViewById(R.id.confirm).performClick();
        // The counts the stand-in offers for the amount come up in the side list; the second one, 6, is picked.
        waitFor(() -> picker(advance) != null);
        ListView counts = find(picker(advance).getView(), ListView.class);
        assertEquals(3, counts.getAdapter().getCount());
        counts.getAdapter().getView(1, null, counts).performClick();
        assertEquals("6", ((TextView) form.findViewById(R.id.installments_selected_textview)).getText().toString());
        fillCvvAndGoOn(form);

        waitFor(() -> ((android.support.v4.view.ViewPager) advance.findViewById(R.id.cash_advance_pager)).getCurrentItem() == 1);
        String confirm = login.backend.lastRequest("/card/cashadvance/installment/confirm").body;
        assertTrue(confirm, confirm.contains("\"SelectedNumberOfInstallment\":6") && confirm.contains("\"Value\":2000"));
        ListView details = advance.findViewById(R.id.detailsList);
        assertEquals(10, details.getAdapter().getCount());
        assertEquals("350,00 TL", ((MenuListAdapter.ExternalMenuItem) details.getAdapter().getItem(6)).subtitle);
        assertEquals("2.100,00 TL", ((MenuListAdapter.ExternalMenuItem) details.getAdapter().getItem(8)).subtitle);

        advance.findViewById(R.id.cash_advance_confirm_buttons).findViewById(R.id.layout_forward).performClick();
        open(advance, CashAdvanceSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/card/cashadvance/installment/execute").body.contains("\"TransactionId\":8201"));
    }

    @Test
    public void anEmptiedInstallmentAmountIsNotSentForInstallments() throws Exception {
        AdvanceActivity advance = openCashAdvance();
        CashAdvanceTabsFragment tabs = tabs(advance);
        ((android.support.v4.view.ViewPager) tabs.getView().findViewById(R.id.bill_pager)).setCurrentItem(1);
        waitFor(() -> tabs.installmentFragment.maxAmount != null);
        View form = tabs.installmentFragment.getView();
        EditText amount = ((AmountView) form.findViewById(R.id.cash_advance_installment_amount)).getEtAmountDecimal();
        amount.setText("2000");
        amount.setText("");
        form.findViewById(R.id.confirm).performClick();
        amount.setText("1000");
        form.findViewById(R.id.confirm).performClick();
        // Only the amount in the field is asked about, once it is there.
        waitFor(() -> login.backend.lastRequest("/card/cashadvance/installment") != null
                && login.backend.lastRequest("/card/cashadvance/installment").body.contains("\"Value\":1000"));
        List<String> asked = login.backend.getLog().stream().filter(r -> r.path.equals("/card/cashadvance/installment"))
                .map(r -> r.body).collect(java.util.stream.Collectors.toList());
        assertEquals(asked.toString(), 1, asked.size());
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessageAndStaysOnTheForm() throws Exception {
        login.answer("card/cashadvance/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30101\",\"ResponseMessage\":\"Nakit avans limitiniz yetersiz\"}}");
        AdvanceActivity advance = openCashAdvance();
        submit(advance);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nakit avans limitiniz yetersiz", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((android.support.v4.view.ViewPager) advance.findViewById(R.id.cash_advance_pager)).getCurrentItem());
        assertNull(login.backend.lastRequest("/card/cashadvance/execute"));
    }

    /** The remembered login, the first account made the default for cash advances, the credit card's "Cash advance". */
    private AdvanceActivity openCashAdvance() throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[", "\"DefaultTransactionList\": [\"CashAdvance\", "));
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardsTextView).performClick();
        CardListActivity cards = open(dashboard, CardListActivity.class);
        ListView list = cards.findViewById(R.id.card_listview);
        waitFor(() -> list.getChildCount() > 2);
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitFor(() -> find(list, "Cash advance") != null);
        find(list, "Cash advance").performClick();
        CashAdvanceNavigateActivity navigate = open(cards, CashAdvanceNavigateActivity.class);
        advance = open(navigate, AdvanceActivity.class);
        idle();
        return advance;
    }

    /** 500 TL and the two CVV digits asked for, then the form's forward button. */
    private static void submit(AdvanceActivity advance) throws Exception {
        View form = tabs(advance).cashAdvanceFragment.getView();
        waitFor(() -> texts(form).contains("4000 0012 3456 7899"));
        ((AmountView) form.findViewById(R.id.cash_advance_amount)).getEtAmountDecimal().setText("500");
        fillCvvAndGoOn(form);
    }

    /** The two CVV digits asked for, then the form's forward button. */
    private static void fillCvvAndGoOn(View form) {
        for (int id : new int[] {R.id.etCvvFirst, R.id.etCvvSecond, R.id.etCvvThird}) {
            EditText digit = form.findViewById(id);
            if (digit.isEnabled()) {
                digit.setText("7");
            }
        }
        idle();
        form.findViewById(R.id.cash_advance_buttons).findViewById(R.id.layout_forward).performClick();
        idle();
    }

    private static CashAdvanceTabsFragment tabs(AdvanceActivity advance) {
        for (android.support.v4.app.Fragment f : advance.getSupportFragmentManager().getFragments()) {
            if (f instanceof CashAdvanceTabsFragment) {
                return (CashAdvanceTabsFragment) f;
            }
        }
        return null;
    }

    private static SelectableListFragment picker(AdvanceActivity advance) {
        for (android.support.v4.app.Fragment f : advance.getSupportFragmentManager().getFragments()) {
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
