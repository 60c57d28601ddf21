package com.dorvevel.ingmobil.activity.appealSpending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import support.DashboardLogin;

/** The dashboard's spending appeal: the documents are photographed slot by slot and sent as the charge-back form. */
@RunWith(RobolectricTestRunner.class)
public class AppealSpendingTest {
    private final DashboardLogin login;

    public AppealSpendingTest() throws Exception {
        login = new DashboardLogin();
    }

    /** FileProvider keeps each authority's roots in a static map: a root from an earlier test's data folder would refuse this test's files (and this test's, the next one's). */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() throws Exception {
        login.stop();
        forgetFileProviderRoots();
    }

    /** Taps a slot's name; the camera app writes its photo where it is told and returns. */
    private static void photograph(NSteppedFormActivity form, int slot) throws Exception {
        RecyclerView documents = form.findViewById(R.id.rvDocuments);
        documents.getChildAt(slot).findViewById(R.id.tvName).performClick();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        String name = ((Uri) capture.getParcelableExtra("output")).getLastPathSegment();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(new File(form.getCacheDir(), "images"), name))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** From the dashboard's dispute button to the document step, with a camera app and its permission. */
    private static NSteppedFormActivity documentForm(Activity dashboard) throws Exception {
        dashboard.findViewById(R.id.expenseTrackingTextButton).performClick();
        Activity appeal = open(dashboard, AppealSpendingActivity.class);
        appeal.findViewById(R.id.btnTakePhoto).performClick();
        NSteppedFormActivity form = open(appeal, NSteppedFormActivity.class);
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.rvDocuments)).getChildCount() == 2);
        return form;
    }

    @Test
    public void aFingerTapOnADocumentSlotOpensTheCamera() throws Exception {
        Activity dashboard = login.toDashboard();
        NSteppedFormActivity form = documentForm(dashboard);
        RecyclerView documents = form.findViewById(R.id.rvDocuments);

        // A finger's press and release, not a programmatic click: a disabled row ignores it.
        View name = documents.getChildAt(0).findViewById(R.id.tvName);
        long now = SystemClock.uptimeMillis();
        name.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
        assertTrue("the camera opens", capture != null && "android.media.action.IMAGE_CAPTURE".equals(capture.intent.getAction()));
    }

    @Test
    public void twoDocumentPhotosAreSentAsTheChargeBackForm() throws Exception {
        Activity dashboard = login.toDashboard();
        assertEquals("Dispute a card spending", ((TextView) dashboard.findViewById(R.id.expenseTrackingTextButton)).getText().toString());
        NSteppedFormActivity form = documentForm(dashboard);
        RecyclerView documents = form.findViewById(R.id.rvDocuments);
        List<String> shown = texts(documents);
        assertEquals("[Charge-back form page-1 photo, Charge-back form page-2 photo]", shown.toString());

        // One photo alone cannot be sent: the first two slots must both hold one.
        photograph(form, 0);
        assertFalse(form.findViewById(R.id.layout_forward).isEnabled());
        photograph(form, 1);
        waitFor(() -> documents.getChildCount() == 3);
        assertTrue(texts(documents).contains("Additional document-1"));
        assertTrue(form.findViewById(R.id.layout_forward).isEnabled());

        form.findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/card/chargeback/form/send") != null);
        JSONObject sent = new JSONObject(login.backend.lastRequest("/card/chargeback/form/send").body);
        assertEquals(2, sent.getJSONArray("ChargebackFormList").length());
        assertFalse(sent.getJSONArray("ChargebackFormList").getString(0).isEmpty());
        Activity success = open(form, SuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).contains("Your spending appeal and its documents have been sent."));
    }
}
