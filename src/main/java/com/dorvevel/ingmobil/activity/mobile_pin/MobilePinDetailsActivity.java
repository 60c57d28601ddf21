/*
 * Shows a PIN settings screen with two rows, change PIN and reset PIN, each handled by its own
 * click listener. The class carries AuthLevelRequired with AuthLevelTypeEnum.None; initViews
 * titles the action bar and wires the rows.
 */
package com.dorvevel.ingmobil.activity.mobile_pin;

import android.os.Bundle;
import android.view.Menu;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.MobilePinFirstClickListener;
import unnamed.MobilePinSecondClickListener;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class MobilePinDetailsActivity extends BaseActivity 
{
	/**
	 * Both rows are null until initViews looks them up.
	 */
	RelativeLayout changePinRow;
	RelativeLayout resetPinRow;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public final int getContentView() {
		return R.layout.activity_main_pin_details;
	}

	@Override
	public final void initViews() 
	{
        // Set the action bar title and enable the up button

		ActionBar actionBar = this.getDelegate().getSupportActionBar();

        // The title and up button are only set when a support action bar exists.
        if (actionBar != null) {
            actionBar.setTitle(R.string.menu_item_pin_info);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

		changePinRow = (RelativeLayout) findViewById(R.id.rlChangePin);		
		resetPinRow = (RelativeLayout) findViewById(R.id.rlResetPin);
		
		changePinRow.setOnClickListener(new MobilePinFirstClickListener(this));
		resetPinRow.setOnClickListener(new MobilePinSecondClickListener(this));
	}

}
