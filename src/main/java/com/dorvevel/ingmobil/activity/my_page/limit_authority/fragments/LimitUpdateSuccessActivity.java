/*
 * Shows a confirmation screen after a limit change, with two buttons that each open another screen
 * and then close this one. On devices above Jelly Bean it first puts a tinted blur over the
 * background. It then loads a GIF from a raw resource and passes its duration to a
 * StaggeredAnimator. The animator reveals the title group, then the limits button, then the
 * dashboard button. The GIF must be loaded before the animator is built, because its duration sets
 * the animator's timing.
 */
package com.dorvevel.ingmobil.activity.my_page.limit_authority.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.ErrorLogger;
import unnamed.StaggeredAnimator;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LimitUpdateSuccessActivity extends BaseActivity {

    private TextView successTitle, dashboardButton, authorityButton, descriptionText;
    private ArrayList<List<View>> animationGroups;
    private GifDrawable successAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.limit_settings_title);
        }

        // The blur is applied only when the API level is strictly above Jelly Bean (API 16), so
        // older devices keep the plain layout background.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)) {
            BlurBackground blur = BlurBackground.getInstance();
            blur.alpha = 80;
            blur.tintColor = getResources().getColor(R.color.help_password_blur_tint);
            blur.applyBackground(this);
        }

        getIntent();

        descriptionText = findViewById(R.id.success_description);
        authorityButton = findViewById(R.id.success_limits_button);
        // Each button calls finish() right after starting its target screen, so pressing Back
        // there does not return to this success screen.
        authorityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent intent = new Intent(LimitUpdateSuccessActivity.this, LimitAuthorityActivity.class);
                startActivity(intent);
                finish();
            }
        });

        dashboardButton = findViewById(R.id.success_dashboard_button);
        dashboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(new Intent(LimitUpdateSuccessActivity.this, DashboardActivity.class));
                finish();
            }
        });

        successTitle = findViewById(R.id.success_title);

        // The GIF is loaded here because the animator below needs its duration; a load failure is
        // only logged, and the field keeps its previous value.
        try {
            this.successAnimation = new GifDrawable(getResources(), R.raw.success_animation);
        } catch (final IOException e) {
            e.getMessage();
            ErrorLogger.logError();
        }

        final StaggeredAnimator animator = new StaggeredAnimator(this, this.successAnimation.getDuration());

        List<View> firstGroup;
        firstGroup = new ArrayList<View>();
        firstGroup.add(this.successTitle);

        // The title is the only view in the only group, and the group list is kept in a field
        // rather than just passed along.
        final ArrayList<List<View>> groups = new ArrayList<List<View>>();
        groups.add(firstGroup);
        this.animationGroups = groups;

        // The three calls run in this order: the title group first, then the limits button, and
        // the dashboard button last through the delayed variant.
        animator.animateGroups(this.animationGroups);
        animator.animateView(this.authorityButton);
        animator.animateViewDelayed(this.dashboardButton);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_limit_update_success;
    }

    /**
     * Nothing happens here, since this screen does all of its view setup in onCreate.
     */
    @Override
    public void initViews() {

    }
}
