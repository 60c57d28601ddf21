package com.dorvevel.ingmobil.activity.branchapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/** A transaction entered at a branch, approved from the app's link with the device's location. */
@RunWith(RobolectricTestRunner.class)
public class BranchApprovalTest {
    private final DashboardLogin login;

    public BranchApprovalTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theTransactionIsApprovedWithTheLocation() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.08);
        here.setLongitude(29.01);
        here.setAccuracy(10f);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        NSteppedFormActivity form = openLink();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(List.of("Branch", "Levent", "Cash withdrawal", "12.500 TL")));
        String detail = login.backend.lastRequest("/branchtransaction/detail").body;
        assertTrue(detail, detail.contains("\"ReferenceId\":7701") && detail.contains("\"Source\":\"SUBE\""));

        // The location reaches the form from a helper thread through the main looper.
        waitFor(() -> ReflectionHelpers.getField(form.getPresenter(), "location") != null);
        submit(form);
        waitFor(() -> login.backend.lastRequest("/branchtransaction/approve") != null);
        String approve = login.backend.lastRequest("/branchtransaction/approve").body;
        assertTrue(approve, approve.contains("\"ApprovalStatus\":\"Approved\"") && approve.contains("\"TransactionId\":7701")
                && approve.contains("\"Latitude\":41.08") && approve.contains("\"Longitude\":29.01"));
        SuccessActivity page = open(form, SuccessActivity.class);
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("You approved the branch transaction."));
    }

    @Test
    public void withoutALocationNothingIsSent() throws Exception {
        NSteppedFormActivity form = openLink();
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("Cash withdrawal"));
        submit(form);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Your location could not be found yet. Please try again in a moment.", message.getText().toString());
        assertEquals(null, login.backend.lastRequest("/branchtransaction/approve"));
    }

    private static void submit(NSteppedFormActivity form) {
        // The form ignores a submit within 100 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
    }

    private NSteppedFormActivity openLink() throws Exception {
        login.toDashboard();
        Activity link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://branchtrx?params=7701%7CSUBE"))).setup().get();
        return open(link, NSteppedFormActivity.class);
    }

    /** The texts the user sees in view once the screen has drawn its latest frame. */
    private static List<String> texts(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return DashboardLogin.texts(view);
    }
}
