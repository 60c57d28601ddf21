package com.dorvevel.ingmobil.activity.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.common.VirtualCardType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import support.DashboardLogin;

/**
 * Applying for a virtual card from a credit card's menu (dashboard, Cards, the card, "Virtual
 * card") when the user has none: the Bonus card offered, "Apply" opens the virtual card operation
 * to create it.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualCardApplyTest {
    private final DashboardLogin login;

    public VirtualCardApplyTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void applyingOpensTheVirtualCardCreation() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardsTextView).performClick();
        CardListActivity cards = open(dashboard, CardListActivity.class);
        ListView list = cards.findViewById(R.id.card_listview);
        waitFor(() -> list.getChildCount() > 2);
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitFor(() -> find(list, "Virtual card") != null);
        find(list, "Virtual card").performClick();

        VirtualCardApplyActivity apply = open(cards, VirtualCardApplyActivity.class);
        View content = apply.findViewById(android.R.id.content);
        assertEquals("Apply for a virtual card", apply.getSupportActionBar().getTitle().toString());
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Bonus virtual card",
                "Shop online with your Bonus card's limit and earn Bonus points.", "Apply")));

        apply.findViewById(R.id.virtual_btn_submit).performClick();
        Intent operation = started(apply, VirtualCardOperationActivity.class);
        assertEquals(VirtualCardMethodType.CREATE, operation.getSerializableExtra("extraMethodType"));
        assertEquals(VirtualCardType.BONUS, operation.getSerializableExtra("extraNewPartnerId"));
        VirtualCardOperationActivity create = Robolectric.buildActivity(VirtualCardOperationActivity.class, operation).setup().get();
        assertEquals("New virtual card", create.getSupportActionBar().getTitle().toString());
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
