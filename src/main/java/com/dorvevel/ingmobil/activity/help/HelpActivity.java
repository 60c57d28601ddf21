package com.dorvevel.ingmobil.activity.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.AuthLevelRequired;

/**
 * The individual users' help before login (written from its callers: HelpLauncher and the push-link
 * handler open it on the page HELP_PAGE, 1 the forgotten password, 3 the first password). The page
 * tells how a password is had and leads on to the password flow of the help package.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class HelpActivity extends BaseActivity {

    public static void open(Context context, int page) {
        context.startActivity(new Intent(context, HelpActivity.class).putExtra("HELP_PAGE", page));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_help;
    }

    @Override
    public void initViews() {
        final boolean firstPassword = getIntent().getIntExtra("HELP_PAGE", 1) == 3;
        setTitle(firstPassword ? R.string.help_password_first_time_title : R.string.help_password_forgot_title);
        ((TextView) findViewById(R.id.help_page_text)).setText(firstPassword ? R.string.help_page_first_password_text : R.string.help_page_forgot_password_text);
        findViewById(R.id.help_page_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpPasswordActivity.start(HelpActivity.this, firstPassword);
            }
        });
    }
}
