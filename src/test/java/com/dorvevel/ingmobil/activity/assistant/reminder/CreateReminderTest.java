package com.dorvevel.ingmobil.activity.assistant.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.assistant.category_list.AssistantCategoryListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/** A personal note from the notifications link's notes and reminders category: the note, its date and repeat, saved; the e-mail channel ticked without an address. */
@RunWith(RobolectricTestRunner.class)
public class CreateReminderTest {
    private final DashboardLogin login;

    public CreateReminderTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aNoteIsSavedWithItsReminder() throws Exception {
        NSteppedFormActivity form = noteForm();
        View content = form.findViewById(android.R.id.content);
        fields(content).get(0).setText("Renew the car insurance");
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/personalnote/insert") != null);
        String body = login.backend.lastRequest("/orangeassistant/rule/personalnote/insert").body;
        assertTrue(body, body.contains("\"Note\":\"Renew the car insurance\"") && body.contains("\"HasPush\":true"));
        SuccessActivity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).contains("Your reminder has been saved"));
    }

    @Test
    public void theEmailChannelWithoutAnAddressIsRefused() throws Exception {
        NSteppedFormActivity form = noteForm();
        View content = form.findViewById(android.R.id.content);
        fields(content).get(0).setText("Call the bank");
        // The user's first address comes from the stand-in after the form is drawn and fills the field: clear it after that.
        waitFor(() -> ((EditText) content.findViewById(R.id.emailEditText)).length() > 0);
        ((CheckBox) content.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) content.findViewById(R.id.emailEditText)).setText("");
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        idle();
        assertEquals("Please enter an e-mail address", ShadowToast.getTextOfLatestToast());
        assertNull(login.backend.lastRequest("/orangeassistant/rule/personalnote/insert"));
    }

    /** The notifications link's categories, the notes and reminders one tapped: the note form. */
    private NSteppedFormActivity noteForm() throws Exception {
        login.answer("orangeassistant/categories", "{\"ResponseBody\": {\"Categories\": ["
                + "{\"CategoryId\": \"NT_Account\", \"CategoryName\": \"Accounts\"},"
                + "{\"CategoryId\": \"NT_Agenda\", \"CategoryName\": \"Notes and reminders\"}]}}");
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://orangeassistantnotify"))).setup().get();
        AssistantCategoryListActivity categories = open(link, AssistantCategoryListActivity.class);
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        NSteppedFormActivity form = open(categories, NSteppedFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("On the day I choose"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Date", "Repeat", "Remind me with a notification")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return form;
    }

    /** The form's text fields, in layout order. */
    private static List<EditText> fields(View view) {
        List<EditText> out = new java.util.ArrayList<>();
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(fields(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
