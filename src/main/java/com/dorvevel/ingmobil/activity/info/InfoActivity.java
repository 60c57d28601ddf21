/*
 * Shows a title and a body text passed as intent extras, sliding up when it opens and down when
 * the close button finishes it. startInfo builds the intent and onCreate reads the extras back.
 * initViews binds the views, hides the clickable layout and calls updateTexts. Subclasses can use
 * the protected fields and override onLayoutClick.
 */
package com.dorvevel.ingmobil.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

public class InfoActivity extends BaseActivity {


    TextView titleView;
    TextView infoView;
    protected String title;
    protected String info;

    protected TextView extraTextView;

    protected LinearLayout clickableLayout;

    /**
     * Puts title and info under the keys "title" and "info" that onCreate reads back; a null value
     * leaves its TextView empty.
     */
    public static void startInfo(Context context, String title, String info) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that title and info are already set if the base
        // class builds views during that call.
        title = getIntent().getStringExtra("title");
        info = getIntent().getStringExtra("info");
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(com.dorvevel.ingmobil.R.id.txtInfo);
        infoView = (TextView) findViewById(com.dorvevel.ingmobil.R.id.info_text);
        extraTextView = (TextView) findViewById(com.dorvevel.ingmobil.R.id.info_extra_text);
        clickableLayout = (LinearLayout) findViewById(com.dorvevel.ingmobil.R.id.info_clickable_layout);
        // Hidden by default; clicks still route to onLayoutClick, which does nothing in this
        // class.
        clickableLayout.setVisibility(View.GONE);
        clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLayoutClick();
            }
        });
        findViewById(com.dorvevel.ingmobil.R.id.successCloseButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });
        updateTexts();
    }

    protected void onLayoutClick() {

    }

    /**
     * Final, so subclasses cannot change which views get title and info; they can change the
     * fields and call it again.
     */
    protected final void updateTexts() {
        titleView.setText(title);
        infoView.setText(info);
    }
}
