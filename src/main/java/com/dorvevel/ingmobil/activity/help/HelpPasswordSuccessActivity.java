/*
 * Shows the end of the help password flow over a blurred background and routes the user onward.
 * onCreate reads user_id and pass_type from the intent. Type 1, the default, shows the user id in
 * the success layout and returns early. Any other type animates the message and button in with
 * StaggeredAnimator, timed by the success GIF's duration. The action button and back both go to
 * LoginRememberMeActivity or StartActivationActivity and close this screen.
 */
package com.dorvevel.ingmobil.activity.help;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdobeTracker;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.BlurBackground;
import unnamed.ErrorLogger;
import unnamed.StaggeredAnimator;

public class HelpPasswordSuccessActivity extends BaseActivity {

    private TextView titleText;
    private TextView messageText;
    private TextView actionButton;
    /**
     * Only its duration is read, to set the StaggeredAnimator timing.
     */
    private GifDrawable animationAsset;
    private List<List<View>> animationTiming;
    /**
     * Stays 0 if the GIF fails to load.
     */
    private int animationDuration;
    private LinearLayout success;
    private LinearLayout fail;

    @Override
    public int getContentView() {
        return R.layout.activity_help_password_success;
    }

    @Override
    public void initViews() {
        titleText = (TextView) findViewById(R.id.titleText);
        actionButton = (TextView) findViewById(R.id.action_button);
        messageText = (TextView) findViewById(R.id.messageText);
        fail = (LinearLayout) findViewById(R.id.fail_layout);
        success = (LinearLayout) findViewById(R.id.success_layout);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The button and back both check crypto readiness plus a saved user.
                if (INGApplication.getInstance().appSession.isCryptoReady && INGApplication.getInstance().storage.isRememberMe()) { //remember me
                    intent = new Intent(HelpPasswordSuccessActivity.this, LoginRememberMeActivity.class);
                } else {
                    intent = new Intent(HelpPasswordSuccessActivity.this, StartActivationActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });
        // On IOException the error is logged and animationDuration keeps its default of 0.
        try {
                animationAsset = new GifDrawable(getResources(), R.raw.success_animation);
                animationDuration = animationAsset.getDuration();
        } catch (IOException e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }
    }

    private String userId;
    private int passType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int jellyBean = Build.VERSION_CODES.JELLY_BEAN;
        // Blur is applied only above API 16 (JELLY_BEAN).
        if (android.os.Build.VERSION.SDK_INT > jellyBean) {
            BlurBackground blurBackground = BlurBackground.getInstance();
            blurBackground.withLightAlpha();
            blurBackground.withTint(getResources().getColor(R.color.help_password_blur_tint));
            blurBackground.applyBackground(this);
        }
        final Intent intent = getIntent();
        this.userId = intent.getStringExtra("user_id");
        // A missing extra counts as 1, the success-layout path.
        this.passType = intent.getIntExtra("pass_type", 1);
        if (passType == 1) {
            setTitle(getString(R.string.help_password_first_time_title));
            // titleText, success and fail must already be bound by initViews at this point.
            titleText.setText(userId);
            success.setVisibility(View.VISIBLE);
            fail.setVisibility(View.GONE);
            // hasActiveXid chooses which tracking state name is sent and whether Firebase is named
            // as the tracking type.
            if (INGApplication.getInstance().hasActiveXid()) {
                this.trackAdobeState("outher_help_me_first_time_pass_success", AdobeTracker.TrackingType.Firebase);
            } else {
                this.trackAdobeState("help_me_first_time_pass_success");
            }
            // Returning here skips the staggered animation below.
            return;
        }
        setTitle(getString(R.string.help_password_forgot_title));
        // The messageText view forms the only group, so the animator runs a single group.
        List<View> rows1 = new ArrayList<>();
        rows1.add(messageText);
        animationTiming = new ArrayList<>();
        animationTiming.add(rows1);

        final StaggeredAnimator animator = new StaggeredAnimator(this, animationDuration);
        animator.animateGroups(animationTiming);
        // The action button is animated separately from the groups.
        animator.animateViewDelayed(actionButton);
        if (INGApplication.getInstance().hasActiveXid()) {
            this.trackAdobeState("help_me_forgot_pass_success");
        } else {
            this.trackAdobeState("outher_help_me_forgot_pass_success", AdobeTracker.TrackingType.Firebase);
        }
    }

    @Override
    public void onBackPressed() {
        final Intent intent;
        // Uses the same routing as the action button, so back never returns to the help form.
        if (INGApplication.getInstance().appSession.isCryptoReady && INGApplication.getInstance().storage.isRememberMe()) {
            intent = new Intent(this, LoginRememberMeActivity.class);
        } else {
            intent = new Intent(this, StartActivationActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
