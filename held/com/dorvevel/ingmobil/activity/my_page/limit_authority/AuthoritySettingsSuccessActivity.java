/*
 * Shows a confirmation screen with an info text and two buttons, and sets everything up in
 * onCreate because initViews is empty. It sets the action bar title and, on SDK levels above
 * JELLY_BEAN, applies a StatusBarStyler. One button opens LimitAuthorityActivity and the other
 * opens DashboardActivity; each finishes this screen. An animation resource is loaded, and its
 * duration is passed to a CardAnimator together with one section holding the info text and both
 * buttons.
 */
package com.dorvevel.ingmobil.activity.my_page.limit_authority;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AnimationResource;
import unnamed.AuthLevel;
import unnamed.CardAnimator;
import unnamed.StatusBarStyler;

@AuthLevel(level = AuthLevelTypeEnum.Low)
public class AuthoritySettingsSuccessActivity extends BaseActivity {

    private TextView infoText;
    private TextView titleText;
    private TextView doneButton;
    private TextView limitButton;
    private ListView contentList;
    /**
     * View groups handed to CardAnimator; here it holds one inner list that contains only
     * infoText.
     */
    private List<List<View>> sections;
    private AnimationResource animation;
    
    @Override
    public int getContentView() {
        return 2130968619;
    }

    @Override
    public void initViews() {

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBarCompat = getSupportActionBar();
        if(actionBarCompat != null) {
            actionBarCompat.setTitle(2131166622);
        }

        // The styler is only applied above JELLY_BEAN, so older devices keep the default status
        // bar.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {

            StatusBarStyler statusbarstyler = StatusBarStyler.getInstance();
            statusbarstyler.gravity = 80;
            statusbarstyler.color = getResources().getColor(2131492879);
            statusbarstyler.apply(this);
        }
        
        titleText = (TextView) findViewById(R.id.title);

        contentList = (ListView) findViewById(R.id.contentList);
        // An empty View is added as a selectable header (the third argument is true), so it takes
        // list position 0.
        contentList.addHeaderView(new View(this), null, true);

	    limitButton = (TextView) findViewById(R.id.limitButton);
	    limitButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	
	            Intent intent = new Intent(AuthoritySettingsSuccessActivity.this, LimitAuthorityActivity.class);
				// finish() runs before startActivity, so this screen is gone from the back stack
				// and Back from LimitAuthorityActivity does not return here.
				finish();
	            startActivity(intent);
	        }
	    });
	
	    doneButton = (TextView) findViewById(R.id.doneButton);
	    doneButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	
	            Intent intent = new Intent(AuthoritySettingsSuccessActivity.this, DashboardActivity.class);
	            startActivity(intent);
	            // Here the order is reversed, but the effect is the same: this screen is not kept
	            // behind the dashboard.
	            finish();
	        }
	    });

	    infoText = (TextView) findViewById(R.id.infoText);
        
        contentList.addHeaderView(new View(this), null, true);
        
        try {
            animation = new AnimationResource(getResources(), 2131099654);
        } catch (IOException e) {
            e.getMessage();
        }
        
        // The animator duration comes from the animation resource loaded just above.
        CardAnimator animator = new CardAnimator(this, animation.getDuration());
        
        List<View> singleSection;

        singleSection = new ArrayList<View>();
        singleSection.add(infoText);

        sections = new ArrayList<List<View>>();
        sections.add(singleSection);

        // The animator gets the single section first, then the two buttons as first and second.
        animator.setSections(sections);
        animator.setFirstButton(limitButton);
        animator.setSecondButton(doneButton);
    }
}
