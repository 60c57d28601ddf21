package com.dorvevel.ingmobil.activity.calculation_tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.CalculatorsMenuActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import support.DashboardLogin;

/**
 * The pre-login calculators menu's vehicle loan screen: the new-vehicle tab's default amount and term
 * with the estimate, the amount and the term stepped on, the used-vehicle tab's own terms; a loans
 * error shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleLoanCalculatorTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void eachTabEstimatesItsOwnLoan() throws Exception {
        VehicleLoanCalculatorActivity calculator = openCalculator();
        View newVehicle = calculator.tabs[0].fragment.getView();
        View usedVehicle = calculator.tabs[1].fragment.getView();
        waitFor(() -> "24".equals(((TextView) newVehicle.findViewById(R.id.creditFragmentInstallmentText)).getText().toString()));
        // The default 20.000 TL over 24 months of the new-vehicle loan at 1,6%: installment, total, fees.
        assertEquals(Arrays.asList("Loan amount", "20.000 TL", "Term (months)", "24", "%1,6", "25.149 TL", "110 TL", "1.048 TL"), texts(newVehicle));
        newVehicle.findViewById(R.id.creditFragmentMiddleIncreaseButton).performClick();
        idle();
        newVehicle.findViewById(R.id.creditFragmentUpIncreaseButton).performClick();
        idle();
        assertEquals(Arrays.asList("Loan amount", "20.500 TL", "Term (months)", "36", "%1,7", "29.140 TL", "112,5 TL", "809 TL"), texts(newVehicle));
        // The used-vehicle loan offers 12 and 24 months: the longest is its last step.
        waitFor(() -> "24".equals(((TextView) usedVehicle.findViewById(R.id.creditFragmentInstallmentText)).getText().toString()));
        assertEquals("%1,9", ((TextView) usedVehicle.findViewById(R.id.creditFragmentInterestRateText)).getText().toString());
        usedVehicle.findViewById(R.id.creditFragmentUpIncreaseButton).performClick();
        idle();
        assertEquals("24", ((TextView) usedVehicle.findViewById(R.id.creditFragmentInstallmentText)).getText().toString());
    }

    @Test
    public void aLoansErrorShowsTheServersMessage() throws Exception {
        login = new DashboardLogin();
        login.answer("calculation/vehicle", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50003\",\"ResponseMessage\":\"Vehicle loans cannot be listed now\"}}");
        openCalculator();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Vehicle loans cannot be listed now", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aTermTapPastTheAmountsTheLoanCoversKeepsTheScreen() throws Exception {
        // The used-vehicle loan is offered up to 20.000 TL only.
        login = new DashboardLogin();
        String loans = new String(Files.readAllBytes(new File(login.data, "calculation/vehicle.json").toPath()), StandardCharsets.UTF_8);
        int used = loans.indexOf("\"NewVehicle\": false");
        login.answer("calculation/vehicle", loans.substring(0, used) + loans.substring(used).replace("\"MaxAmount\": {\"Value\": 100000", "\"MaxAmount\": {\"Value\": 20000"));
        VehicleLoanCalculatorActivity calculator = openCalculator();
        View usedVehicle = calculator.tabs[1].fragment.getView();
        waitFor(() -> "24".equals(((TextView) usedVehicle.findViewById(R.id.creditFragmentInstallmentText)).getText().toString()));
        usedVehicle.findViewById(R.id.creditFragmentMiddleIncreaseButton).performClick();
        idle();
        usedVehicle.findViewById(R.id.creditFragmentUpIncreaseButton).performClick();
        idle();
        assertEquals("20.500 TL", ((TextView) usedVehicle.findViewById(R.id.creditFragmentAmountText)).getText().toString());
    }

    /** Before login, the calculators menu's vehicle loan entry. */
    private VehicleLoanCalculatorActivity openCalculator() throws Exception {
        if (login == null) login = new DashboardLogin();
        INGApplication.getInstance().apiClient.baseUrl = login.backend.getBaseUrl();
        CalculatorsMenuActivity menu = Robolectric.buildActivity(CalculatorsMenuActivity.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(2);
        VehicleLoanCalculatorActivity calculator = open(menu, VehicleLoanCalculatorActivity.class);
        waitFor(() -> login.backend.lastRequest("/calculation/vehicle") != null);
        return calculator;
    }
}
