package com.dorvevel.ingmobil.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.ExternalMenuBottomSheetFragment;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.DashboardLogin;
import unnamed.MapHostFragment;
import unnamed.MenuType;
import unnamed.NetworkManager;

/** The pre-login menu's ATM and branch finder: the places on the map and in the list, an ATM's status reported. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private final DashboardLogin login;

    public MapTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void findsAnAtmAndABranchAndReportsTheAtmDirty() throws Exception {
        MapActivity map = openMapOfTwoPlaces();
        ListView list = map.findViewById(R.id.channel_list);
        assertTrue(login.backend.lastRequest("/atmbranch/list") != null);
        MapHostFragment host = (MapHostFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_host);
        assertEquals(2, host.map.markers.size());
        assertEquals(41.1086, host.map.markers.get(1).getPosition().latitude, 1e-9);
        String shown = texts(map.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("2 places on the map") && shown.contains("Levent ATM") && shown.contains("Maslak Branch"));

        // The branch chosen in the list: the panel turns to its page and the map to its marker.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        ViewPager pager = map.findViewById(R.id.map_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(host.markers.get(1), host.selectedMarker);

        // The ATM's status form, opened from the panel's info button for the ATM shown first.
        map.findViewById(R.id.info_button).performClick();
        AtmStatusActivity status = open(map, AtmStatusActivity.class);
        View submit = status.findViewById(R.id.submit_button);
        status.findViewById(R.id.mark_working_button).performClick();
        assertFalse(submit.isEnabled());
        status.findViewById(R.id.toggle_clean_button).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> login.backend.lastRequest("/atmbranch/status") != null);
        String body = login.backend.lastRequest("/atmbranch/status").body;
        assertTrue(body, body.contains("\"ID\":\"ATM-101\"") && body.contains("\"ATMNo\":\"34101\"")
                && body.contains("\"CleaningStatus\":\"Dirty\"") && !body.contains("WorkingStatus"));
        GeneralSuccessPageActivity success = open(status, GeneralSuccessPageActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).toString(),
                texts(success.getWindow().getDecorView()).contains("Thank you: we have been told the ATM is dirty."));
    }

    @Test
    public void theInfoButtonReportsTheAtmChosenInTheList() throws Exception {
        login.answer("atmbranch/list", "{\"ResponseBody\":{\"ChannelList\":["
                + "{\"BankChannelType\":\"ATM\",\"ChannelId\":\"ATM-101\",\"ATMNo\":\"34101\",\"ChannelName\":\"Levent ATM\",\"Latitude\":41.0815,\"Longitude\":29.0110},"
                + "{\"BankChannelType\":\"ATM\",\"ChannelId\":\"ATM-102\",\"ATMNo\":\"34102\",\"ChannelName\":\"Maslak ATM\",\"Latitude\":41.1086,\"Longitude\":29.0167}]}}");
        MapActivity map = openMapOfTwoPlaces();
        ListView list = map.findViewById(R.id.channel_list);

        // The second ATM chosen in the list: its status form opens from the info button.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        map.findViewById(R.id.info_button).performClick();
        Intent form = started(map, AtmStatusActivity.class);
        assertEquals("ATM-102", form.getStringExtra("ATM_ID"));
        assertEquals("34102", form.getStringExtra("ATM_NO"));
    }

    /** The map as the activation screen's menu opens it, once its list holds the stand-in's two places. */
    private MapActivity openMapOfTwoPlaces() throws Exception {
        System.setProperty(ServerAddress.PROPERTY, login.backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        NetworkManager.getInstance().init(app, login.backend.getBaseUrl());
        app.apiClient.baseUrl = login.backend.getBaseUrl();
        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ((ExternalMenuBottomSheetFragment) start.getSupportFragmentManager().findFragmentById(R.id.external_menu_bottom_sheet)).selectItem(MenuType.ATMSUBEBULUCU);
        MapActivity map = open(start, MapActivity.class);
        ListView list = map.findViewById(R.id.channel_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return map;
    }
}
