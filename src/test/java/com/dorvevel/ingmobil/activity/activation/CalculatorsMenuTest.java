package com.dorvevel.ingmobil.activity.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MenuEntry;

/** The pre-login menu's calculators list: four calculators for a retail user, one for a corporate one. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsMenuTest {

    @After
    public void retail() {
        INGApplication.getInstance().isCorp = false;
    }

    @Test
    public void retailUserSeesFourCalculatorsAndOpensTheChosenOne() {
        CalculatorsMenuActivity activity = Robolectric.buildActivity(CalculatorsMenuActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.menu_list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Currency calculator", ((MenuEntry) list.getItemAtPosition(0)).subtitle);
        assertEquals("Orange account calculator", ((MenuEntry) list.getItemAtPosition(3)).subtitle);

        shadowOf(list).performItemClick(2);
        // The calculators are another part's screens, not built yet: the intent the tap built is checked.
        Intent next = activity.nextIntent;
        assertEquals("com.dorvevel.ingmobil.activity.calculation_tools.VehicleLoanCalculatorActivity",
                next.getComponent().getClassName());
    }

    @Test
    public void corporateUserSeesOnlyTheCurrencyCalculator() {
        INGApplication.getInstance().isCorp = true;
        CalculatorsMenuActivity activity = Robolectric.buildActivity(CalculatorsMenuActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.menu_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Currency calculator", ((MenuEntry) list.getItemAtPosition(0)).subtitle);
    }
}
