package com.pelteno.insider.inapps;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelteno.insider.Insider;

/**
 * Transparent strip, full parent height and the given width. It reports a touch-down to the
 * listener as action 7.
 */
public class BackgroundTouchView extends View {

    /**
     * @param context      context
     * @param width        Width of this view
     * @param gravity      Gravity of this view inside its FrameLayout parent
     * @param id           Id passed to the listener on touch
     * @param data         Data passed to the listener on touch
     * @param inAppActionListener Listener notified with action 7 on touch down
     */
    public BackgroundTouchView(Context context, int width, int gravity, final int id, final String data, final InAppActionListener inAppActionListener) {
        super(context);
        configure(width, gravity, id, data, inAppActionListener);
    }

    /**
     * @param width        Width of this view
     * @param gravity      Gravity of this view inside its FrameLayout parent
     * @param id           Id passed to the listener on touch
     * @param data         Data passed to the listener on touch
     * @param inAppActionListener Listener notified with action 7 on touch down
     */
    private void configure(int width, int gravity, final int id, final String data, final InAppActionListener inAppActionListener) {
        // This try guards only the setup. An exception thrown later inside onTouch, such as from a
        // null listener, is not caught here.
        try {
            setBackgroundColor(Color.TRANSPARENT);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = gravity;
            setLayoutParams(layoutParams);

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN reports. Moves and the release never call the listener.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        inAppActionListener.onAction(7, id, data);
                    }

                    // Returning false leaves the event unconsumed. A plain View does not handle it
                    // either, so later events of the gesture are not delivered here.
                    return false;
                }
            });
        } catch (Exception ex) {
            Insider.Instance.putLog(ex);
        }
    }


}
