package com.dorvevel.ingmobil.activity.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.favourites.FavouriteAddActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteAddSuccessActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileReader;

import support.DashboardLogin;

/**
 * The transfer success page after the remembered login, opened as the card transfer screen (still
 * held) opens it for a transfer between own accounts: its receipt rows, and the transfer saved as a
 * favourite under a name; and after an own card's payment, the automatic payment order it gives.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferSuccessActivityTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theTransferIsSavedAsAFavouriteFromTheSuccessPage() throws Exception {
        login = new DashboardLogin();
        login.toDashboard();
        idle();
        Intent intent = new Intent(INGApplication.getInstance(), TransferSuccessActivity.class)
                .putExtra("transferType", TransactionType.IntraBankToOwnAccount)
                .putExtra("extra_explanation", "rent")
                .putExtra("executeResponse", executed());
        TransferSuccessActivity success = Robolectric.buildActivity(TransferSuccessActivity.class, intent).setup().get();
        idle();
        View content = success.findViewById(android.R.id.content);
        assertTrue(texts(content).contains("Your transfer is completed."));
        ListView rows = success.findViewById(com.dorvevel.ingmobil.R.id.success_summary_list);
        rows.layout(0, 0, 1080, 2000);
        assertTrue(texts(rows).containsAll(java.util.List.of("Receipt", "Share receipt", "Add to favourites")));

        label(rows, "Add to favourites").performClick();
        Intent add = started(success, FavouriteAddActivity.class);
        assertEquals(5001L, add.getLongExtra("TRANSACTION_ID", 0));
        FavouriteAddActivity favourite = Robolectric.buildActivity(FavouriteAddActivity.class, add).setup().get();
        ((EditText) favourite.findViewById(2131296582)).setText("Rent to savings");
        idle();
        View forward = forward(favourite.findViewById(2131298016));
        forward.performClick();
        waitFor(() -> login.backend.lastRequest("/favourite/existing") != null);
        String saved = login.backend.lastRequest("/favourite/existing").body;
        assertTrue(saved, saved.contains("\"TransactionId\":5001") && saved.contains("Rent to savings"));
        // The saved favourite's page opens once the background is blurred.
        started(favourite, FavouriteAddSuccessActivity.class);
    }

    @Test
    public void theMinimumButtonOrdersTheMinimumAutomaticPayment() throws Exception {
        login = new DashboardLogin();
        login.toDashboard();
        idle();
        Intent intent = new Intent(INGApplication.getInstance(), TransferSuccessActivity.class)
                .putExtra("transferType", TransactionType.CreditCardPaymentMyIngBank)
                .putExtra("executeResponse", answer("card/payment/my/execute.json", CardPaymentMineConfirmExecuteResponse.class))
                .putExtra("extra_account", new Gson().fromJson("{\"Branch\": {\"Code\": 100}, \"Number\": \"10000001\", \"Order\": 1, \"Type\": \"Vadesiz\"}", Account.class))
                .putExtra("extra_card", new Gson().fromJson("{\"Card\": {\"CardType\": \"CREDITCARD\"}}", CardModel.class));
        TransferSuccessActivity success = Robolectric.buildActivity(TransferSuccessActivity.class, intent).setup().get();
        idle();
        ListView rows = success.findViewById(com.dorvevel.ingmobil.R.id.success_summary_list);
        rows.layout(0, 0, 1080, 2000);
        label(rows, "Automatic card payment").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pay the minimum amount automatically", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> login.backend.lastRequest("/card/automaticpayment/set") != null);
        String body = login.backend.lastRequest("/card/automaticpayment/set").body;
        assertTrue(body, body.contains("\"PaymentPreference\":\"Min\""));
    }

    /** The stand-in's answer to the own-account transfer, as the transfer form hands it on. */
    private ExecuteMoneyOrderToAccountResponse executed() throws Exception {
        return answer("moneytransfer/internal/account/own/execute.json", ExecuteMoneyOrderToAccountResponse.class);
    }

    private <T> T answer(String path, Class<T> type) throws Exception {
        try (FileReader reader = new FileReader(new File(login.data, path))) {
            JsonObject envelope = new Gson().fromJson(reader, JsonObject.class);
            return new Gson().fromJson(envelope.get("ResponseBody"), type);
        }
    }

    private static TextView label(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = label(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The save button of the section buttons: the last clickable view in them. */
    private static View forward(View view) {
        View found = view.hasOnClickListeners() ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = forward(((ViewGroup) view).getChildAt(i));
            if (inner != null) {
                found = inner;
            }
        }
        return found;
    }
}
