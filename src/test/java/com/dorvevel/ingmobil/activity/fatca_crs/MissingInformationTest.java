package com.dorvevel.ingmobil.activity.fatca_crs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import support.DashboardLogin;

/** The missing-information link: the identity card's two photos, taken with the camera app and sent (one side alone cannot be). */
@RunWith(RobolectricTestRunner.class)
public class MissingInformationTest {
    private final DashboardLogin login;

    public MissingInformationTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private NSteppedFormActivity form() throws Exception {
        login.toDashboard();
        Activity link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://missing_information"))).setup().get();
        NSteppedFormActivity form = open(link, NSteppedFormActivity.class);
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        return form;
    }

    /** Taps a side's prompt; the camera app writes its photo where it is told and returns. */
    private static void photograph(NSteppedFormActivity form, int prompt) throws Exception {
        form.findViewById(prompt).performClick();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        String name = ((Uri) capture.getParcelableExtra("output")).getLastPathSegment();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(new File(form.getCacheDir(), "images"), name))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        DashboardLogin.idle();
    }

    @Test
    public void bothIdentityCardPhotosAreSent() throws Exception {
        NSteppedFormActivity form = form();
        List<String> shown = texts(form.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Take a photo of the front of your identity card")
                && shown.contains("Take a photo of the back of your identity card"));

        View send = form.findViewById(R.id.layout_forward);
        photograph(form, R.id.tvIdentityFront);
        assertEquals("Photo taken, tap to take it again", ((TextView) form.findViewById(R.id.tvIdentityFront)).getText().toString());
        // One side alone cannot be sent.
        assertFalse(send.isEnabled());
        photograph(form, R.id.tvIdentityBack);
        assertEquals("Photo taken, tap to take it again", ((TextView) form.findViewById(R.id.tvIdentityBack)).getText().toString());
        assertTrue(send.isEnabled());
        send.performClick();

        SuccessActivity success = open(form, SuccessActivity.class);
        List<String> told = texts(success.getWindow().getDecorView());
        assertTrue(told.toString(), told.contains("Your identity card photos were sent."));
        waitFor(() -> login.backend.lastRequest("/user/credentials/idcard") != null);
        JSONArray sent = new JSONObject(login.backend.lastRequest("/user/credentials/idcard").body).getJSONArray("IdCardList");
        assertEquals(2, sent.length());
        assertFalse(sent.getString(0).isEmpty());
    }
}
