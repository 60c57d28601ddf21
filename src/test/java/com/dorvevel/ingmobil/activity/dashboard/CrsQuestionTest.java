package com.dorvevel.ingmobil.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import support.DashboardLogin;

/**
 * The FATCA/CRS question that the Orange account's confirm may ask, from the dashboard's "Open an
 * Orange account" entry (titled "Notice"): the reply sent to /crs/update, the Orange account screen after a "no"; a refused
 * reply shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CrsQuestionTest {
    private static final String QUESTION = "Are you a tax resident of a country other than Turkey?";
    private final DashboardLogin login;

    public CrsQuestionTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aNoIsSentAndTheOrangeAccountOpens() throws Exception {
        DashboardActivity dashboard = askedQuestion();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> login.backend.lastRequest("/crs/update") != null);
        String reply = login.backend.lastRequest("/crs/update").body;
        assertTrue(reply, reply.contains("\"CrsReply\":\"NO\""));
        OrangeAccountActivity orange = open(dashboard, OrangeAccountActivity.class);
        waitFor(() -> texts(orange.findViewById(android.R.id.content)).contains("100-10000001-Vadesiz-1 (TL)"));
        assertTrue(texts(orange.findViewById(android.R.id.content)).contains("Your demand accounts earn interest as Orange accounts."));
    }

    @Test
    public void aRefusedReplyShowsTheServersMessage() throws Exception {
        login.answer("crs/update", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"CRS bilgisi guncellenemedi\"}}");
        askedQuestion();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != question
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(login.backend.lastRequest("/crs/update").body.contains("\"CrsReply\":\"YES\""));
        assertEquals("CRS bilgisi guncellenemedi",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** The dashboard's entry tapped, the confirm answered with the CRS question, the question shown. */
    private DashboardActivity askedQuestion() throws Exception {
        String confirm = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(login.data, "account/open/orange/confirm.json").toPath()), "UTF-8");
        login.answer("account/open/orange/confirm", confirm.replace("\"ShowCrsQuestion\": false",
                "\"ShowCrsQuestion\": true, \"CrsMessage\": \"" + QUESTION + "\""));
        DashboardActivity dashboard = login.toDashboard();
        assertEquals("Open an Orange account", ((TextView) dashboard.findViewById(R.id.newMoneyTransfer)).getText().toString());
        dashboard.findViewById(R.id.newMoneyTransfer).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && QUESTION.equals(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()));
        assertTrue(login.backend.lastRequest("/account/open/orange/confirm").body.contains("\"ConversionOption\":true"));
        assertEquals("Notice", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        return dashboard;
    }
}
