/*
 * Shows a success screen for a booked appointment. On API levels above Jelly Bean it first puts a
 * blurred, tinted background behind the content. It then fills in the HTML body and the
 * appointment code from the intent extras. A bundled GIF is loaded, and its duration sets the
 * timing for a staggered entrance: the body text and animation container come in as one group,
 * then the close button. Tapping the close button finishes the activity.
 */
package com.dorvevel.ingmobil.activity.siramatik;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import unnamed.BlurBackground;
import android.support.v4.content.ContextCompat;
import unnamed.StaggeredAnimator;

public class SiramatikSuccessActivity extends BaseActivity {
    private TextView bodyText;

    private TextView titleText;

    private TextView appointmentCodeText;

    private TextView closeButton;

    private LinearLayout animationContainer;

    /**
     * Each inner list is one group for StaggeredAnimator.animateGroups, so its views are animated
     * together as one stage.
     */
    private List<List<View>> animatedViews;

    private String defaultText = "";

    private GifDrawable animation;

    @Override
    public void initViews() {
        this.bodyText = findViewById(R.id.body_text);
        this.titleText = findViewById(R.id.appointment_title);
        this.appointmentCodeText = findViewById(R.id.appointment_code);
        this.closeButton = findViewById(R.id.finish_header);
        this.animationContainer = findViewById(R.id.animation_container);

        this.closeButton.setOnClickListener((view) -> {
            SiramatikSuccessActivity.this.finish();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check is strictly greater than JELLY_BEAN, so the blur is applied only from the next
        // API level up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            BlurBackground backg = BlurBackground.getInstance();
            backg.alpha = 80;
            backg.tintColor = ContextCompat.getColor(this, R.color.blur_background);
            backg.applyBackground(this);
        }

        Intent extras = getIntent();

        // Both extras must be present. If either one is missing, neither view is set and both keep
        // their layout text.
        if (extras.getExtras() != null &&
                extras.getStringExtra("appointmentcode") != null &&
                extras.getStringExtra("bodycontent") != null) {
            // Html.fromHtml turns the markup into styled spans, and the SPANNABLE buffer type
            // keeps those spans editable on the TextView.
            bodyText.setText(Html.fromHtml(extras.getStringExtra("bodycontent")), TextView.BufferType.SPANNABLE);
            appointmentCodeText.setText(extras.getStringExtra("appointmentcode"));
        }

        try {
            animation = new GifDrawable(getResources(), R.raw.data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The GIF's duration in milliseconds is the time value given to the animator, so the
        // entrance is paced to the animation.
        StaggeredAnimator staggeredAnimator =
                new StaggeredAnimator(this, animation.getDuration());

        // The body text and the animation container go in a single group so they appear together.
        List<View> group = new ArrayList<>();
        group.add(bodyText);
        group.add(animationContainer);

        animatedViews = new ArrayList<>();
        animatedViews.add(group);
        staggeredAnimator.animateGroups(animatedViews);

        // The close button is animated on its own, separately from the group above.
        staggeredAnimator.animateViewDelayed(closeButton);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_siramatik_appointment_success;
    }
}
