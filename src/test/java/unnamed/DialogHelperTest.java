package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.StandInBackend;

/**
 * The frame-contract screen (opened before a regular transfer) loads its text: DialogHelper's
 * waiting dialog shows while the stand-in answers, then its error dialog shows the answer's
 * message, and OK closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private static final StandInBackend backend;

    static {
        try {
            File data = Files.createTempDirectory("dialogs").toFile();
            File contract = new File(data, "application/contract.json");
            contract.getParentFile().mkdirs();
            Files.write(contract.toPath(), ("{\"HttpStatus\":500,\"Header\":{\"ResponseCode\":\"99001\","
                    + "\"ResponseMessage\":\"The service is not available.\"}}").getBytes(StandardCharsets.UTF_8));
            backend = new StandInBackend(data, 0);
            System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void frameContractScreenWaitsForItsTextThenShowsTheError() throws InterruptedException {
        Settings.Secure.putString(INGApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        INGApplication.getInstance().appSession.reset();
        NetworkManager.getInstance().init(INGApplication.getInstance(), ServerAddress.get(INGApplication.getInstance()));
        Intent intent = new Intent(INGApplication.getInstance(), ContractActivity.class)
                .putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
        ContractActivity screen = Robolectric.buildActivity(ContractActivity.class, intent).setup().get();

        // The answer may already be in, so the waiting dialog is looked up among those shown.
        Dialog waiting = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof LoadingDialog) {
                waiting = shown;
            }
        }
        assertNotNull(waiting);
        assertEquals("Please wait", ((TextView) waiting.findViewById(R.id.waiting_message)).getText().toString());

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(waiting.isShowing());
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("The service is not available.", shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
