package com.dorvevel.ingmobil.activity.transfers.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.ralnevan.XTURLHandler;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.SuccessPageModel;

/**
 * The older tabbed transfer screen as the older push SDK's link opens it after the remembered
 * login: the other-customer tab, a transfer by IBAN through confirm and execute to the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferToIngActivityTest {
    private final DashboardLogin login;

    public TransferToIngActivityTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void moneyGoesToAnotherCustomersIbanThroughConfirmToTheReceipt() throws Exception {
        TransferToIngActivity screen = otherCustomerTab();
        View content = screen.findViewById(android.R.id.content);
        View next = screen.findViewById(R.id.other_ing_continue);
        List<EditText> fields = fields(content);
        fields.get(0).setText("TR330006100519786457841326");
        // The amount is still empty: Continue stays off.
        assertFalse(next.isEnabled());
        fields.get(1).setText("250");
        waitFor(next::isEnabled);
        next.performClick();

        waitFor(() -> texts(content).contains("Receiver: Ayse Kaya"));
        String confirmed = login.backend.lastRequest("/moneytransfer/internal/iban/confirm").body;
        assertTrue(confirmed, confirmed.contains("TR330006100519786457841326") && confirmed.contains("\"Value\":250")
                && confirmed.contains("\"Number\":\"10000001\""));
        assertTrue(texts(content).toString(), texts(content).contains("Amount: 250,00 TL"));
        screen.findViewById(R.id.confirmation_button).performClick();
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/iban/execute") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/iban/execute").body.contains("\"TransactionId\":6001"));
        Intent receipt = started(screen, SuccessActivity.class);
        assertEquals("Money transfer", ((SuccessPageModel) receipt.getSerializableExtra("PAGE_MODEL")).title);
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessageAndExecutesNothing() throws Exception {
        login.answer("moneytransfer/internal/iban/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40012\","
                + "\"ResponseMessage\":\"Yetersiz bakiye\"}}");
        TransferToIngActivity screen = otherCustomerTab();
        List<EditText> fields = fields(screen.findViewById(android.R.id.content));
        fields.get(0).setText("TR330006100519786457841326");
        fields.get(1).setText("99999");
        View next = screen.findViewById(R.id.other_ing_continue);
        waitFor(next::isEnabled);
        next.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Yetersiz bakiye"));
        assertNull(login.backend.lastRequest("/moneytransfer/internal/iban/execute"));
    }

    @Test
    public void aSavedAccountNumberFavouriteIsShownAndConfirmedWithItsReceiverAndAmount() throws Exception {
        Account to = new Account();
        Branch branch = new Branch();
        branch.setCode(55);
        to.setBranch(branch);
        to.setNumber("20000002");
        to.setOrder(1);
        Amount amount = new Amount();
        amount.setValue(150);
        ConfirmMoneyOrderToAccountRequest favourite = new ConfirmMoneyOrderToAccountRequest();
        favourite.setToAccount(to);
        favourite.setAmount(amount);
        favourite.setExplanation("Kira");
        TransferToIngActivity screen = Robolectric.buildActivity(TransferToIngActivity.class,
                new Intent(login.toDashboard(), TransferToIngActivity.class).putExtra("fromFavourite", true)
                        .putExtra(TransactionType.IntraBankToAccount.name(), favourite)).setup().get();
        View next = screen.findViewById(R.id.other_ing_continue);
        waitFor(next::isEnabled);
        next.performClick();

        waitFor(() -> texts(screen.findViewById(android.R.id.content)).contains("Receiver: Kemal Ozturk"));
        String confirmed = login.backend.lastRequest("/moneytransfer/internal/account/other/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Number\":\"20000002\"") && confirmed.contains("\"Value\":150")
                && confirmed.contains("Kira"));
    }

    /** The link after the remembered login, then the screen's other-customer tab with its source account. */
    private TransferToIngActivity otherCustomerTab() throws Exception {
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://moneytransferinternal"))
                        .putExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler", "{}")).setup().get();
        TransferToIngActivity screen = open(link, TransferToIngActivity.class);
        ViewPager tabs = screen.findViewById(R.id.view_pager);
        tabs.setCurrentItem(1, false);
        idle();
        View content = screen.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("10000001 Vadesiz-1"));
        return screen;
    }

    /** The text fields the user sees, in layout order. */
    private static List<EditText> fields(View view) {
        List<EditText> out = new ArrayList<>();
        if (view.isShown() && view instanceof EditText) {
            out.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(fields(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
