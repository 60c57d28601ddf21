package com.dorvevel.ingmobil.activity.accounts.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;

/**
 * The dashboard's support account entry: the default account and the two documents accepted, the
 * confirm summary, the application executed with the confirm's transaction to its success page;
 * the form cannot go on while a document is not accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAccountApplicationTest {
    private final DashboardLogin login;

    public SupportAccountApplicationTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void supportAccountIsAppliedFor() throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"SupportAccountDefinition\"]"));
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.supportAccountTextView).performClick();
        Intent intent = started(dashboard, NSteppedFormActivity.class);
        assertEquals(SupportAccountApplicationPresenter.class, intent.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("10000001 Vadesiz-1"));

        List<CheckBox> boxes = boxes(content, new ArrayList<>());
        assertEquals(2, boxes.size());
        boxes.get(0).performClick();
        idle();
        assertFalse(form.findViewById(R.id.submit_button_layout).isEnabled());
        boxes.get(1).performClick();
        idle();
        assertTrue(form.findViewById(R.id.submit_button_layout).isEnabled());
        submit(form);
        waitFor(() -> login.backend.lastRequest("/account/apply/supportaccountapplication/confirm") != null);
        assertTrue(login.backend.lastRequest("/account/apply/supportaccountapplication/confirm").body.contains("10000001"));
        waitFor(() -> texts(content).contains("12.500,75 TL"));
        submit(form);
        waitFor(() -> login.backend.lastRequest("/account/apply/supportaccountapplication/execute") != null);
        assertTrue(login.backend.lastRequest("/account/apply/supportaccountapplication/execute").body.contains("9201"));
        Activity page = open(form, GeneralSuccessPageActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).contains("Your support account application is received."));
    }

    /** The form's check boxes, in layout order. */
    private static List<CheckBox> boxes(View view, List<CheckBox> into) {
        if (view instanceof CheckBox) {
            into.add((CheckBox) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            boxes(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static void submit(NSteppedFormActivity form) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
    }
}
