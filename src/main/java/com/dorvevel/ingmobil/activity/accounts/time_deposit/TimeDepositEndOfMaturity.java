/*
 * Shows three end-of-term choices whose labels come from an ExtensionList passed in the starting
 * intent, and closes as soon as one is tapped. The caller must put that list under the
 * "extensionList" key, because initViews reads its three options. Each row sends back a fixed
 * action string, so the caller tells the choice apart by comparing those strings.
 */
package com.dorvevel.ingmobil.activity.accounts.time_deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.ExtensionList;

import android.support.v7.app.ActionBar;

/**
 * Description : Lets the user choose what happens to a time deposit at the end of its term
 * Parameters : ExtensionList
 * Return : RESULT_OK with the chosen option as the intent action
 */
public class TimeDepositEndOfMaturity extends BaseActivity {

    /**
     * Tappable rows: each one ends the screen with its own result action.
     */
    private LinearLayout continueOptionLayout;
    private LinearLayout remainOptionLayout;
    private LinearLayout transferOptionLayout;

    /**
     * Labels filled from option1 to option3 of the ExtensionList, in that order.
     */
    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // The key must match the one the caller used when putting the extra.
        ExtensionList extensionList = (ExtensionList)intent.getSerializableExtra("extensionList");

        continueOptionLayout = (LinearLayout)findViewById(R.id.linearLayout_continue_option);
        remainOptionLayout = (LinearLayout)findViewById(R.id.linearLayout_remain_option);
        transferOptionLayout = (LinearLayout)findViewById(R.id.linearLayout_transfer_option);

        option1Text = (TextView)findViewById(R.id.option1TextView);
        option2Text = (TextView)findViewById(R.id.option2TextView);
        option3Text = (TextView)findViewById(R.id.option3TextView);

        option1Text.setText(extensionList.getOption1());
        option2Text.setText(extensionList.getOption2());
        option3Text.setText(extensionList.getOption3());

        // Each listener creates an otherwise empty intent whose action names the choice, sets
        // RESULT_OK and finishes. The receiver gets no other data than the action.
        continueOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSuccess = new Intent();
                intentSuccess.setAction("Let_Interest_And_Capital_Continue_After_Final_Term");
                setResult(RESULT_OK, intentSuccess);
                finish();
            }
        });
        remainOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSuccess = new Intent();
                intentSuccess.setAction("Capital_To_Remain_Transfer_Interest_To_Demand_Deposit");
                setResult(RESULT_OK, intentSuccess);
                finish();
            }
        });
        transferOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSuccess = new Intent();
                intentSuccess.setAction("Transfer_Interest_And_Capital_To_Demand_Deposit");
                setResult(RESULT_OK, intentSuccess);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Same title rule as the opening screen: corporate users get the corporate time
            // deposit title.
            actionBar.setTitle(isCorpUser() ? R.string.corpTimeDeposit : R.string.timeDeposit);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_end_of_maturity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.end_of_maturity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action, and all other items go to the base
        // class.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
