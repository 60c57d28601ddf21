/*
 * When the blur finishes, opens the limit update success screen and finishes the given
 * LimitAuthorityActivity, so back does not return to the update flow.
 */
package com.dorvevel.ingmobil.activity.my_page.limit_authority;

import android.content.Intent;

import com.dorvevel.ingmobil.activity.my_page.limit_authority.fragments.LimitUpdateSuccessActivity;

import unnamed.OnBlurFinishedListener;

public final class LimitUpdateSuccessCallback implements OnBlurFinishedListener {
    final LimitAuthorityActivity activity;

    public LimitUpdateSuccessCallback(LimitAuthorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // Success finished, navigate to success screen
        Intent intent = new Intent(this.activity, LimitUpdateSuccessActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
