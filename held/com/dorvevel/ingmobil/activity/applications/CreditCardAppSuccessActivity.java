/*
 * Shows the success screen after a credit card application, with the reference number passed in
 * the "referenceId" extra, and offers a way back to the dashboard or into a new application.
 * `initViews` finds the buttons and header and loads the animation resource. `onCreate` then reads
 * those fields, so they must already be set when its animation code runs. The header and reference
 * text are animated as two groups, and then the two buttons. Back does not return to the form: it
 * sends the user to a login or activation screen, depending on whether a user is remembered.
 */
package com.dorvevel.ingmobil.activity.applications;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationResource;
import unnamed.CardAnimator;
import unnamed.StatusBarStyler;

public class CreditCardAppSuccessActivity extends BaseActivity {

    TextView homeButton, newApplicationButton, headerText, referenceText;
    AnimationResource animation;
    List<List<View>> animatedViews;
    /**
     * Stays 0 when the animation resource fails to load, and that 0 is what gets passed to
     * `CardAnimator`.
     */
    private int animationDuration;

    @Override
    public int getContentView() {
        return R.layout.activity_app_status;
    }

    @Override
    public void initViews() {
        homeButton = (TextView) findViewById(R.id.button_home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the start keeps this screen off the back stack, so the dashboard
                // cannot return to it.
                Intent dashboard = new Intent(CreditCardAppSuccessActivity.this, DashboardActivity.class);
                startActivity(dashboard);
                finish();
            }
        });

        newApplicationButton = (TextView) findViewById(R.id.button_new_application);
        newApplicationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the application flow again from a fresh `CreditCardApplicationActivity`
                // and closes this screen.
                Intent crApp = new Intent(CreditCardAppSuccessActivity.this, CreditCardApplicationActivity.class);
                startActivity(crApp);
                finish();
            }
        });
        headerText = (TextView) findViewById(R.id.header_text_view);

        // An `IOException` is swallowed here, which leaves `animation` null and
        // `animationDuration` at 0 without stopping the screen.
        try {
            animation = new AnimationResource(getResources(), R.xml.success_animation);
            animationDuration = animation.getDuration();
        } catch (IOException e) {
            e.getMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.new_app_title);

        String responseId = getIntent().getStringExtra("referenceId");
        referenceText = (TextView) findViewById(R.id.reference_text_view);
        String refText = getResources().getString(R.string.reference_number);
        // The literal word "reference" in the localized string is replaced by the id, e.g. "No:
        // reference" with id "12345" becomes "No: 12345".
        String txt = refText.replace("reference", responseId);
        referenceText.setText(txt);

        // set status bar
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            StatusBarStyler styler = StatusBarStyler.getInstance();
            styler.gravity = Gravity.BOTTOM;
            styler.color = Color.parseColor("#f8f6f2");
            styler.apply(this);
        }

        // Each view sits in its own list, so the header and the reference text animate as
        // separate, successive steps instead of together.
        List<View> headerViews = new ArrayList<>();
        headerViews.add(headerText);
        List<View> referenceViews = new ArrayList<>();
        referenceViews.add(referenceText);

        // initialize CardAnimator
        CardAnimator animator = new CardAnimator(this, animationDuration);
        animatedViews = new ArrayList<>();
        animatedViews.add(headerViews);
        animatedViews.add(referenceViews);

        // add animated views grouped according to their execution order
        animator.animateViewGroups(animatedViews);
        // The buttons are animated after the view groups, and the home button is passed to the
        // method for the final step.
        animator.animateButton(newApplicationButton);
        animator.animateLastButton(homeButton);
    }

    @Override
    public void onBackPressed() {
        // The stored remembered-user flag picks the target: the remember-me login when a user is
        // remembered, otherwise the start of activation.
        Intent goTo;
        if (INGApplication.getInstance().storage.hasRememberedUser()) goTo = new Intent(this, LoginRememberMeActivity.class);
        else goTo = new Intent(this, StartActivationActivity.class);
        startActivity(goTo);
        finish();
    }
}
