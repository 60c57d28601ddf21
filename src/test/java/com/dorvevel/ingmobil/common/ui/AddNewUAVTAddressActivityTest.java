package com.dorvevel.ingmobil.common.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import support.DashboardLogin;

/**
 * The home-owner insurance form's 'Add address' (from the ingmobile://kep link) opens the UAVT address screen: city,
 * town, county, district, street, building and flat, each list from the stand-in, and the address goes back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddNewUAVTAddressActivityTest {
    private final DashboardLogin login;
    private NSteppedFormActivity form;
    private ShadowActivity.IntentForResult started;

    public AddNewUAVTAddressActivityTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void anAddressPickedLevelByLevelIsShownOnTheForm() throws Exception {
        AddNewUAVTAddressActivity screen = openFromTheForm();
        pick(screen, "tagCity", "Istanbul", "Izmir");
        pick(screen, "tagTown", "Kadikoy", "Uskudar");
        assertTrue(request("town").contains("\"CityCode\":\"35\""));
        pick(screen, "tagCounty", "Merkez", "Goztepe");
        assertTrue(request("county").contains("\"CityID\":\"35\"") && request("county").contains("\"TownID\":\"1823\""));
        pick(screen, "tagDistrict", "Caferaga Mah.", "Moda Mah.");
        assertTrue(request("district").contains("\"CountyID\":\"2302\""));
        pick(screen, "tagStreet", "Moda Cad.", "Bahariye Cad.");
        assertTrue(request("street").contains("\"DistrictID\":\"40111\""));
        pick(screen, "tagBuilding", "12", "14");
        assertTrue(request("building").contains("\"StreetID\":\"70502\""));
        pick(screen, "tagApartment", "3", "5");
        assertTrue(request("apartment").contains("\"BuildingID\":\"90014\""));

        screen.findViewById(R.id.submit_button_layout).performClick();
        idle();
        assertTrue(screen.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The form's risk address now holds the new address, in the order of the address format.
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Moda Mah. Bahariye Cad. No:14/5 Goztepe Uskudar/Izmir"));
    }

    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        login.answer("insurance/homecontent/address/town", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"61004\",\"ResponseMessage\":\"Towns cannot be listed now\"}}");
        AddNewUAVTAddressActivity screen = openFromTheForm();
        pick(screen, "tagCity", "Istanbul", "Izmir");
        field(screen, "tagTown").performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Towns cannot be listed now".equals(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()));
        assertNull(login.backend.lastRequest("/insurance/homecontent/address/county"));
    }

    /** The home-owner form from its link after the remembered login; its 'Add address' opens the address screen. */
    private AddNewUAVTAddressActivity openFromTheForm() throws Exception {
        login.toDashboard();
        XTURLHandler handler = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://kep"))).setup().get();
        form = open(handler, NSteppedFormActivity.class);
        waitFor(() -> withText(form.findViewById(android.R.id.content), "Add address") != null);
        withText(form.findViewById(android.R.id.content), "Add address").performClick();
        started = shadowOf(form).getNextStartedActivityForResult();
        while (!started.intent.getComponent().getClassName().equals(AddNewUAVTAddressActivity.class.getName())) {
            started = shadowOf(form).getNextStartedActivityForResult();
        }
        return Robolectric.buildActivity(AddNewUAVTAddressActivity.class, started.intent).setup().visible().get();
    }

    /** Opens a level's list, waits for the stand-in's two options and picks the second. */
    private static void pick(AddNewUAVTAddressActivity screen, String tag, String first, String second) throws Exception {
        TextView field = field(screen, tag);
        waitFor(field::isShown);
        // Each list opens in a new drop side; the one before stays behind it.
        View previous = screen.findViewById(R.id.listView_selectableList);
        field.performClick();
        waitFor(() -> {
            View list = screen.findViewById(R.id.listView_selectableList);
            return list != null && list != previous && texts(list).containsAll(List.of(first, second));
        });
        ((ListView) screen.findViewById(R.id.listView_selectableList)).getChildAt(1).performClick();
        waitFor(() -> second.equals(field.getText().toString()));
    }

    /** A level's value field (the form's row for the component carries the component's tag too). */
    private static TextView field(AddNewUAVTAddressActivity screen, String tag) {
        return screen.findViewById(android.R.id.content).findViewWithTag(tag).findViewById(R.id.lbl_selected_value);
    }

    private String request(String level) {
        return login.backend.lastRequest("/insurance/homecontent/address/" + level).body;
    }

    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
