package com.dorvevel.ingmobil.activity.transfers;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.DashboardLogin;
import unnamed.SuccessPageModel;
import unnamed.TransferRequestModel;

/**
 * A standing order made from a transfer's success page: after a transfer to an IBAN of the bank,
 * "Make it a standing order" checks the frame contract and opens the standing-order form with the
 * transfer's accounts and amount; the order goes through confirm and execute to the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularTransferAddActivityTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aTransferToAnIbanIsMadeAStandingOrder() throws Exception {
        RegularTransferAddActivity form = openForm();
        waitFor(() -> "Orders run on working days.".equals(((TextView) form.findViewById(R.id.infoMessageText)).getText().toString()));
        waitFor(() -> "deniz.yilmaz@example.com".equals(((EditText) form.findViewById(R.id.emailInput)).getText().toString()));
        assertTrue(login.backend.lastRequest("/regulartransfer/message").body.contains("IntraBank"));
        assertTrue(texts(form.findViewById(android.R.id.content)).containsAll(java.util.List.of(
                "Standing order within the bank", "9000-12345 V-1", "rent")));

        form.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/iban/execute/order") != null);
        String confirm = login.backend.lastRequest("/moneytransfer/internal/iban/confirm/order").body;
        assertTrue(confirm, confirm.contains("TR330006100519786457841326") && confirm.contains("\"TransferSourceTypes\":\"Regular\"")
                && confirm.contains("deniz.yilmaz@example.com") && confirm.contains("StartingDate") && confirm.contains("EndingDate"));
        String execute = login.backend.lastRequest("/moneytransfer/internal/iban/execute/order").body;
        assertTrue(execute, execute.contains("\"TransactionId\":7001") && execute.contains("ApprovalResources"));
        Intent success = started(form, SuccessActivity.class);
        assertEquals("Your standing order is saved.", ((SuccessPageModel) success.getSerializableExtra("PAGE_MODEL")).info.titleText);
    }

    @Test
    public void anInvalidEmailKeepsTheOrderFromBeingSent() throws Exception {
        RegularTransferAddActivity form = openForm();
        waitFor(() -> ((TextView) form.findViewById(R.id.startDateText)).getText().length() > 0);
        // The saved address comes on its own answer and fills the field: let it come before typing.
        waitFor(() -> "deniz.yilmaz@example.com".equals(((EditText) form.findViewById(R.id.emailInput)).getText().toString()));
        EditText email = form.findViewById(R.id.emailInput);
        email.setText("deniz@");
        assertFalse(form.findViewById(R.id.confirmButton).isEnabled());
        email.setText("");
        assertTrue(form.findViewById(R.id.confirmButton).isEnabled());
        email.setText("deniz@");
        form.findViewById(R.id.confirmButton).performClick();
        idle();
        assertEquals("The e-mail address is not valid.", ShadowToast.getTextOfLatestToast());
        assertNull(login.backend.lastRequest("/moneytransfer/internal/iban/confirm/order"));
    }

    /** The success page of a transfer to an IBAN, its "Make it a standing order" row, the form. */
    private RegularTransferAddActivity openForm() throws Exception {
        login = new DashboardLogin();
        login.toDashboard();
        idle();
        TransferRequestModel inputs = new TransferRequestModel();
        Account from = new Account();
        Branch branch = new Branch();
        branch.setCode(9000);
        from.setBranch(branch);
        from.setNumber("12345");
        from.setType("V");
        from.setOrder(1);
        inputs.setFromAccount(from);
        inputs.setIban(new IBAN("TR330006100519786457841326"));
        inputs.setAmount(new Amount(new Currency("TL"), 250));
        inputs.setDescription("rent");
        Intent intent = new Intent(INGApplication.getInstance(), TransferSuccessActivity.class)
                .putExtra("transferType", TransactionType.IntraBankToIBAN)
                .putExtra("extra_inputs", inputs)
                .putExtra("executeResponse", new ExecuteInternalMoneyTransferToIbanResponse());
        TransferSuccessActivity success = Robolectric.buildActivity(TransferSuccessActivity.class, intent).setup().get();
        idle();
        ListView rows = success.findViewById(R.id.success_summary_list);
        rows.layout(0, 0, 1080, 2000);
        row(rows, "Make it a standing order").performClick();
        waitFor(() -> login.backend.lastRequest("/application/framecontract/getstatus") != null);
        return open(success, RegularTransferAddActivity.class);
    }

    private static View row(ListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i).hasOnClickListeners() ? rows.getChildAt(i) : first(rows.getChildAt(i));
            }
        }
        throw new AssertionError(text + " not listed: " + texts(rows));
    }

    private static View first(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = first(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
