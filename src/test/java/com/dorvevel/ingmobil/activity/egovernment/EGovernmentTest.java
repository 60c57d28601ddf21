package com.dorvevel.ingmobil.activity.egovernment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedList;
import java.util.List;

import support.DashboardLogin;
import unnamed.GeneralSuccessPageModel;
import unnamed.EGovernmentInstructionsAction;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;

/** The e-government hand-off from My Page, its error answer, and the instructions from the loan application's success page. */
@RunWith(RobolectricTestRunner.class)
public class EGovernmentTest {
    private final DashboardLogin login;

    public EGovernmentTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private EGovernmentActivity fromMyPage() throws Exception {
        android.app.Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.img_home_avatar).performClick();
        MyPageActivity page = open(dashboard, MyPageActivity.class);
        ListView rows = page.findViewById(R.id.my_page_list_view);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("e-Government".equals(rows.getAdapter().getItem(i))) rows.performItemClick(null, i, i);
        }
        return open(page, EGovernmentActivity.class);
    }

    @Test
    public void confirmedTextsHandTheUserToTheEGovernmentSite() throws Exception {
        EGovernmentActivity screen = fromMyPage();
        View container = screen.findViewById(R.id.account_statement_container);
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        List<String> shown = texts(container);
        assertTrue(shown.contains("Your identity number is shared with the e-Government gateway."));
        assertTrue(shown.contains("The bank keeps no record of what you do on e-Government."));

        screen.findViewById(R.id.popup_positive_button).performClick();
        waitFor(screen::isFinishing);
        assertEquals("GET", login.backend.lastRequest("/user/egovernmentdata").method);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://giris.example.org/handoff?token=standin-egov-1", view.getDataString());
    }

    @Test
    public void aServiceErrorOffersToContinueInTheApp() throws Exception {
        login.answer("user/egovernmentcontrol", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"500\",\"ResponseMessage\":\"Not available\"}}");
        EGovernmentActivity screen = fromMyPage();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("The service cannot be reached at the moment."));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Continue with the app", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.account_statement_container).getVisibility());
    }

    @Test
    public void instructionsStepToTheEGovernmentButton() throws Exception {
        login.toDashboard();
        LinkedList<Object> actions = new LinkedList<>();
        actions.add(new EGovernmentInstructionsAction());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralSuccessPageActivity.class)
                .putExtra("successPageModel", new GeneralSuccessPageModel("Loan application", R.drawable.animation_success,
                        new SuccessMessage("Your application was received", "", "", ""), null, new SuccessPageButton("OK", DashboardActivity.class.getName()), false)).putExtra("successPageActions", actions);
        GeneralSuccessPageActivity success = Robolectric.buildActivity(GeneralSuccessPageActivity.class, intent).setup().get();
        View row = success.findViewById(R.id.cellTitle);
        assertEquals("e-Government password", ((TextView) row).getText().toString());
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        EGovernmentInstructionsActivity steps = open(success, EGovernmentInstructionsActivity.class);

        View next = steps.findViewById(R.id.tvGetPass);
        assertTrue(texts(steps.findViewById(R.id.vpEdevlet)).contains("Log in to the app and open the e-Government menu."));
        for (int i = 0; i < 3; i++) next.performClick();
        assertEquals(View.VISIBLE, steps.findViewById(R.id.btnEdevlet).getVisibility());
        assertEquals(steps.getString(R.string.success_home), ((TextView) next).getText().toString());
        steps.findViewById(R.id.btnEdevlet).performClick();
        open(steps, EGovernmentActivity.class);
    }
}
