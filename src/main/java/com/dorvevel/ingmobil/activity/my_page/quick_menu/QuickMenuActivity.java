/*
 * Lets the user turn the quick menu on or off. The setting is read from UserSession once, when the
 * activity is constructed, and that value sets the button label. A click writes the inverse back
 * to the session, shows a toast for the value actually stored, opens DashboardActivity with the
 * fromQuickMenu extra and finishes, so each visit toggles at most once.
 */
package com.dorvevel.ingmobil.activity.my_page.quick_menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;

import android.support.v7.app.ActionBar;
import unnamed.UserSession;

public class QuickMenuActivity extends BaseActivity {
    private IngButtonView toggleButton;
    /**
     * Snapshot of UserSession.isQuickMenuShown() taken in the constructor and never refreshed;
     * that is enough because the activity finishes after its only write.
     */
    private boolean quickMenuEnabled;

    public QuickMenuActivity() {
        INGApplication.getInstance();
        this.quickMenuEnabled = UserSession.isQuickMenuShown();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_quick_menu;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.quick_menu_title));
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initViews() {
        this.toggleButton = (IngButtonView) findViewById(R.id.quickMenuToggleButton);
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                INGApplication.getInstance();
                // Inverts the snapshot instead of rereading the session, then rereads the session
                // below so the toast reports what was stored.
                UserSession.setQuickMenuShown(!QuickMenuActivity.this.quickMenuEnabled);
                INGApplication.getInstance();
                if (UserSession.isQuickMenuShown()) {
                    Toast.makeText(QuickMenuActivity.this, QuickMenuActivity.this.getString(R.string.quick_menu_enabled_message), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(QuickMenuActivity.this, QuickMenuActivity.this.getString(R.string.quick_menu_disabled_message), Toast.LENGTH_SHORT).show();
                }
                // Starts a new dashboard and closes this screen; the extra marks the dashboard
                // launch as coming from the toggle.
                Intent intent = new Intent(QuickMenuActivity.this, DashboardActivity.class);
                intent.putExtra("fromQuickMenu", true);
                QuickMenuActivity.this.startActivity(intent);
                QuickMenuActivity.this.finish();
            }
        });
        if (this.quickMenuEnabled) {
            this.toggleButton.setButtonText(getString(R.string.quick_menu_turn_off));
        } else {
            this.toggleButton.setButtonText(getString(R.string.quick_menu_turn_on));
        }
    }
}
