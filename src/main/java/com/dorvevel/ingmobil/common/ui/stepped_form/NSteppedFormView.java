/*
 * The calls a stepped-form presenter makes on its host: show a step, track analytics, finish, and
 * start an activity for a result.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form;

import android.content.Intent;

import unnamed.AdobeTracker;
import unnamed.BaseView;
import unnamed.FormStep;

public interface NSteppedFormView extends BaseView {

    void openStep(String tag, FormStep step);

    void trackAdobeState(String state);

    void trackAdobeState(String state, AdobeTracker.TrackingType product);

    void finish();

    void startActivityForResult(Intent intent, int receiverStart);

}
