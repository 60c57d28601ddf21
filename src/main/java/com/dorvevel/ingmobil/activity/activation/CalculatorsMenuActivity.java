/*
 * Builds a list menu of calculators and opens the one the user taps. Corporate users see only the
 * currency entry; other users also get consumer loan, vehicle loan and TuruncuAccount entries.
 * initViews fills the ListView through ImageTextAdapter with MenuEntry items, and the click
 * listener matches each entry's title key to pick the target activity. The home button sends the
 * user to the remember-me login or to start activation, depending on the stored remember-me flag.
 * The nextIntent field is shared by the click handler and the home handler.
 */
package com.dorvevel.ingmobil.activity.activation;

import android.content.Intent;
import com.dorvevel.ingmobil.activity.calculation_tools.ConsumerLoanCalculatorActivity;
import com.dorvevel.ingmobil.activity.calculation_tools.VehicleLoanCalculatorActivity;
import com.dorvevel.ingmobil.activity.calculation_tools.CurrencyCalculatorActivity;
import com.dorvevel.ingmobil.activity.calculation_tools.OrangeCalculatorActivity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.ImageTextAdapter;
import unnamed.MenuEntry;
import android.support.v4.content.ContextCompat;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class CalculatorsMenuActivity extends BaseActivity {

    /**
     * Holds the intent last built by either the item click handler or the home handler; because it
     * is a field, a value set once stays set for later clicks.
     */
    protected Intent nextIntent;

    @Override
    public void initViews() {
        ArrayList<MenuEntry> menuItems = new ArrayList<MenuEntry>();
        // The first MenuEntry argument is the key that the switch in the click listener matches,
        // so it must stay identical to the case labels there; the second argument is the visible
        // label.
        MenuEntry currencyCalculator = new MenuEntry("Currency",
                getResources().getString(R.string.currency_calculator),
                ContextCompat.getDrawable(this, R.drawable.ico_mneu_exchange_rate_32));

        menuItems.add(currencyCalculator);
        // For corporate users this block is skipped, leaving the currency entry as the only item
        // in the list.
        if (!isCorpUser()) {
            MenuEntry loanCalculator = new MenuEntry("ConsumerLoan",
                    getResources().getString(R.string.consumer_loan_calculator),
                    ContextCompat.getDrawable(this, R.drawable.support_phone_orange));
            menuItems.add(loanCalculator);

            MenuEntry vehicleLoanCalculator = new MenuEntry(
                    "VehicleLoan",
                    getResources().getString(R.string.vehicle_loan_calculator),
                    ContextCompat.getDrawable(this, R.drawable.vehicle_menu_icon));
            menuItems.add(vehicleLoanCalculator);
            // Converts 36 dp to pixels, adding 0.5 so the int cast rounds: at density 2.0 the
            // result is (int) 72.5 = 72, and at 1.5 it is (int) 54.5 = 54.
            float scale = getResources().getDisplayMetrics().density;
            int size = (int) (36 * scale + 0.5f);
            // The cast requires this resource to load as a BitmapDrawable; any other drawable type
            // throws ClassCastException here.
            Bitmap bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.turuncu_menu_icon)).getBitmap();
            // Scales the bitmap to a size×size square with filtering, so this icon has the
            // computed pixel size whatever the source dimensions.
            bm = Bitmap.createScaledBitmap(bm, size, size, true);
            BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
            MenuEntry turuncuCalculator = new MenuEntry("TuruncuAccount",
                    getResources().getString(R.string.turuncu_calculator),
                    bd);
            menuItems.add(turuncuCalculator);
        }
        ImageTextAdapter adapter = new ImageTextAdapter(this,
																	menuItems);
        ListView listView = (ListView) findViewById(R.id.menu_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public final void onItemClick(final AdapterView<?> parent, final View view,
																	final int position, final long id) {
				// Reads the entry back from the adapter at the tapped position so its title key
				// can select the target screen.
				final MenuEntry item = (MenuEntry) parent.getItemAtPosition(position);
				switch (item.title) {
                    case "Currency":
                        nextIntent = new Intent(CalculatorsMenuActivity.this, CurrencyCalculatorActivity.class);
                        break;
                    case "ConsumerLoan":
                        nextIntent = new Intent(CalculatorsMenuActivity.this, ConsumerLoanCalculatorActivity.class);
                        break;
                    case "VehicleLoan":
                        nextIntent = new Intent(CalculatorsMenuActivity.this,
																							VehicleLoanCalculatorActivity.class);
                        break;
                    case "TuruncuAccount":
						nextIntent = new Intent(CalculatorsMenuActivity.this, OrangeCalculatorActivity.class);
						// Passes the resource id of the translucent style under the "theme" extra
						// to the calculator screen.
						nextIntent.putExtra("theme", R.style.AppTheme_Translucent);
                        break;
				}
                // Skips startActivity when no intent has been built yet.
                if (nextIntent != null) {
                    startActivity(nextIntent);
                }
			}
		});
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.calculators);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_logout:
                // Logout is left to BaseActivity's handling.
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
				// The stored remember-me flag chooses between the remember-me login and the
				// start-activation screen.
				boolean isRememberMe = INGApplication.getInstance().storage.isRememberMe();
				if (isRememberMe) {
                    nextIntent = new Intent(CalculatorsMenuActivity.this,
																						LoginRememberMeActivity.class);
                } else {
                    nextIntent = new Intent(CalculatorsMenuActivity.this,
																						StartActivationActivity.class);
                }
                // CLEAR_TOP removes any activities above an existing instance of the target in the
                // task, and finish() below also removes this menu from the back stack.
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
																						| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(nextIntent);
                finish();
                return true;
            default:
                break;
        }

        // Every other menu item also returns true, so it counts as handled without reaching super.
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_simple_listview;
    }

}
