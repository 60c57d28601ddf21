/*
 * Hosts a multi-cell PIN entry view as a form component whose value is the entered text, with an
 * optional countdown shown beside it. Length limits, input type, hint and waiting time are stored
 * in fields. Each is applied at once when the PinView is already bound, and otherwise in getView,
 * where zero or null means the PinView default is kept. The countdown is created and started when
 * a waiting time is set and a timer text view exists; each tick is formatted as mm:ss and written
 * on the UI thread. setIsUpdatePinView must be called before getView to pick the alternate layout,
 * for which no timer view is looked up.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.customview.PinView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import unnamed.MultiListenerCountDownTimer;
import unnamed.TimerListener;

public class ComponentPinView extends FormComponentAdapter<String> implements PinView.PinTextListener, Serializable {

    private transient PinView pinView;
    private transient TextView timerView;

    /**
     * Zero in any of these means not set, and getView then skips the matching PinView call.
     */
    private int inputType, maxLength, minLength;
    private long waitingTime;

    private String hint;
    /**
     * Saved from getView because setMaxLength needs it to rebuild the pins later; transient, so it
     * is null again after deserialization until getView runs.
     */
    private transient LayoutInflater layoutInflater;
    private boolean isUpdatePinView;
    private transient MultiListenerCountDownTimer countDownTimer;


    public ComponentPinView(String tag) {
        super(tag);
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
        View view = null;
        // No timer view is looked up for the update layout, so on a first inflation timerView
        // stays null and no countdown is shown.
        if (isUpdatePinView) {
            view = layoutInflater.inflate(R.layout.form_item_update_pin_view, parent, false);
        }
        else {
            view = layoutInflater.inflate(R.layout.form_item_pin_view, parent, false);
            timerView = (TextView) view.findViewById(R.id.tvPinViewTime);
        }
        pinView = (PinView) view.findViewById(R.id.pvPinView);
        if (maxLength != 0) {
            pinView.initPins(maxLength, layoutInflater);
        }

        if (minLength != 0) {
            pinView.setMinFilledLength(minLength);
        }

        pinView.setPinTextChangeWatcher(this);

        if (inputType != 0) {
            pinView.setInputType(inputType);
        }

        if (hint != null) {
            pinView.setHint(hint);
        }

        // The timer callbacks write into timerView, so a waiting time alone is not enough; without
        // a waiting time there is nothing to count down.
        if(waitingTime != 0 && timerView != null) {
            timerView.setVisibility(View.VISIBLE);
            createTimer();
            startTimer();
        }
        return view;
    }

    /**
     * Restarts the countdown at once when the timer view is bound; before getView it only stores
     * the time, and getView starts the countdown. Each restart discards any running timer through
     * createTimer.
     */
    public void setWaitingTime(long waitintTime) {
        this.waitingTime = waitintTime;

        if(timerView != null) {
            timerView.setVisibility(View.VISIBLE);
            createTimer();
            startTimer();
        }
    }
    /**
     * initPins rebuilds the cells with the inflater saved by getView; the pinView null check also
     * covers the time before that inflater is set.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (pinView != null) {
            pinView.initPins(maxLength, layoutInflater);
        }
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
        if (pinView != null) {
            pinView.setMinFilledLength(minLength);
        }
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;

        if (pinView != null) {
            pinView.setInputType(inputType);
        }
    }

    @Override
    public void showValueOnUI() {

    }

    @Override
    public void onTextFilled() {

    }

    @Override
    public void onTextChange() {
        setValue(pinView.getText().toString());
    }

    public void setHint(String text) {
        this.hint = text;
        if (pinView != null) {
            pinView.setHint(text);
        }
    }

    public void setIsUpdatePinView() {
        this.isUpdatePinView = true;
    }

    /**
     * stopTimer runs first, so any previous timer is halted before its reference is replaced and
     * cannot keep writing to timerView.
     */
    private void createTimer() {
        stopTimer();
        countDownTimer = new MultiListenerCountDownTimer(200 , waitingTime);
        countDownTimer.addListener(new TimerListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                Runnable r = new Runnable() {
                    public void run() {
                        // Example: 125000 ms left gives 2 minutes, and 125 - 120 = 5 seconds,
                        // shown as "02:05".
                        String time = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        );
                        timerView.setText(time);
                    }
                };
                // Views may only be changed on the UI thread, so the text update is posted through
                // the host activity.
                getActivity().runOnUiThread(r);
            }

            @Override
            public void onFinish() {
                Runnable r = new Runnable() {
                    public void run() {
                        String time = "00:00";
                        timerView.setText(time);
                    }
                };
                getActivity().runOnUiThread(r);
            }
        });
    }

    /**
     * Does nothing until createTimer has run at least once.
     */
    public void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

}
