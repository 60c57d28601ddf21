/*
 * Asks the user whether to set a login pattern, using a three-choice fragment, with pattern login
 * turned off while the screen is open. The first choice opens LockPatternActivity; when the
 * session is not valid, a warning dialog must be confirmed first. The second choice records No.
 * The third choice, Back and the Up button all record Later unless the screen was opened with the
 * "isFromMyPage" extra, and then they close the screen.
 */
package com.dorvevel.ingmobil.activity.activation.lockpattern;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import android.support.v7.app.ActionBar;
import unnamed.ConfirmChoiceFragment;
import unnamed.PatternLockHelper;
import unnamed.UserSession;

public class LockPatternAskActivity extends BaseActivity implements ConfirmChoiceFragment.Listener {

    /**
     * Read from the "isFromMyPage" extra, defaulting to false; when true, leaving without choosing
     * records nothing.
     */
    private boolean fromMyPage = false;

	@Override
	public int getContentView() {
		return R.layout.activity_frame;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.pattern_setting);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        fromMyPage = getIntent().getBooleanExtra("isFromMyPage", false);

        // The flag is also handed to the fragment, so it can adapt its choices to the entry point.
        ConfirmChoiceFragment askFragment = ConfirmChoiceFragment.newInstance(fromMyPage);
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_1, askFragment).commit();
		}

        INGApplication.getInstance();
        UserSession.setPatternLockLoginActive(false);
	}

	@Override
	public void onBackPressed() {

		// Back, the third choice and Up share one rule: record Later only when not opened from my
		// page.
		if (!fromMyPage) {
		    PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Later);
		}
		finish();
	}

	@Override
	public final void onFirstAction() {

		// With an invalid session, LockPatternActivity starts only after OK on the warning dialog;
		// Cancel just dismisses it and leaves this screen open.
		if (INGApplication.getInstance().appSession.isSessionValid == false) {

			LockPatternAskActivity activity = this;
			final Intent intent = new Intent(activity, LockPatternActivity.class);
			String title = activity.getString(R.string.warning);
			String message = activity.getString(R.string.en_pattern_setting_login_disclaimer);
			String btn1Text = activity.getString(R.string.ok);
			activity.createAlertDialog(title, message, btn1Text, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivity(intent);
				}
			}, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}, false).show();

		} else {
			startActivity(new Intent(this, LockPatternActivity.class));
		}



	}

	@Override
	public final void onSecondAction() {
        // No is recorded whatever the entry point, unlike the Later paths.
        PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.No);
		finish();
	}

	@Override
	public final void onThirdAction() {
		if (!fromMyPage) {
            PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Later);
        }
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {

				if (!fromMyPage) {
                    PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Later);
				}

				finish();
                return true;
            }
			default: {
				return super.onOptionsItemSelected(item);
			}
		}

	}
}
