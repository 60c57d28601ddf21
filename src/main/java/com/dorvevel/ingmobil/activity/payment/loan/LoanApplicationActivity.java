/*
 * Shows a full-screen loan application screen with the action bar hidden. Its close icon finishes
 * the activity. Its apply row opens HybridActivity, but only when LocaleUtils.isTurkish() is true;
 * in any other locale the tap does nothing and the divider under the row is hidden.
 */
package com.dorvevel.ingmobil.activity.payment.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.AuthLevelRequired;
import unnamed.LocaleUtils;
import android.support.v7.app.ActionBar;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LoanApplicationActivity extends BaseActivity {

	private ImageView closeButton;
	private LinearLayout applyLayout;

	@Override
	public int getContentView() {
		return R.layout.activity_loan_application;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout has its own close icon, so once the action bar is hidden that icon is the
		// only on-screen way out apart from the system back button.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	@Override
	public void initViews() {
		closeButton = (ImageView) findViewById(R.id.iv_close);
		applyLayout = (LinearLayout) findViewById(R.id.tv_apply);
		applyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Outside the Turkish locale the click is swallowed, so the row stays visible but
				// has no effect.
				if (!LocaleUtils.isTurkish()) {
					return;
				}

				Intent intent = new Intent(LoanApplicationActivity.this, HybridActivity.class);
				startActivity(intent);
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// This uses the same locale check as the click guard, so the divider disappears exactly
		// when the apply row is inactive.
		if (!LocaleUtils.isTurkish()) {
			findViewById(R.id.ic_divider).setVisibility(View.GONE);
		}
	}
}
