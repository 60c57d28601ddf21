package com.dorvevel.ingmobil.activity.help;

import android.content.DialogInterface;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.AuthLevelRequired;
import unnamed.HelpLauncher;

/**
 * The help menu of the entry screens (opened from their help icon, before login): the password
 * help, which leaves the entry screen (result 10011 closes it too), and the call centre.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class HelpMenuActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_help_menu;
    }

    @Override
    public void initViews() {
        findViewById(R.id.help_menu_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpLauncher.openHelp(HelpMenuActivity.this);
                setResult(10011);
                finish();
            }
        });
        findViewById(R.id.help_menu_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createAlertDialog(getString(R.string.call_now), getString(R.string.call_centre_number),
                        getString(R.string.common_btn_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, true).show();
            }
        });
    }
}
