package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorvevel.ingmobil.R;

import java.util.List;

public class StaggeredAnimator implements Animation.AnimationListener {
    /**
     * Static, so every instance shares and advances the same delay, and each new instance
     * overwrites it.
     */
    private static int delay = 1500;
    Context context;
    Animation animation;

    /**
     * Instantiate the animator with Context and Delay parameters
     *
     * @param context
     *            Context of the scene
     * @param fixDelay
     *            Base delay of the animations; 4000ms is subtracted from it
     */
    public StaggeredAnimator(Context context, int fixDelay) {
        this.context = context;
        // For example, fixDelay 4600 gives a 300 ms starting offset. Values below 4000 give a
        // negative offset.
        delay = fixDelay - 4000;
    }

    /**
     * Animates the given views in groups
     *
     * @param faderOutList
     *            List of the views to be animated
     */
    public void animateGroups(List<List<View>> faderOutList) {
        for (int x = 0; x < faderOutList.size(); x++) {
            // Each group starts 300 ms after the previous one, and all views in a group share that
            // offset. Groups after index 2 still advance the delay but are not animated.
            delay = delay + 300;
            for (int y = 0; y < faderOutList.get(x).size(); y++) {
                switch (x) {
                    case 0:
                        // A fresh animation is loaded for each view, so no two views share one
                        // instance.
                        animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_short);
                        animation.setStartOffset(delay);
                        faderOutList.get(x).get(y).startAnimation(animation);
                        break;
                    case 1:
                        animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_short);
                        animation.setStartOffset(delay);
                        faderOutList.get(x).get(y).startAnimation(animation);
                        break;
                    case 2:
                        animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_short);
                        animation.setStartOffset(delay);
                        faderOutList.get(x).get(y).startAnimation(animation);
                        break;
                }
            }
        }
    }

    /**
     * Animates a single view
     *
     * @param view
     *            View object to be animated
     */
    public final void animateView(View view) {
        this.animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_up_short);
        // Each call starts 300 ms after the previous offset.
        delay += 300;
        this.animation.setStartOffset(delay);
        view.startAnimation(this.animation);
    }

    /**
     * Animates a single view with this as its animation listener and then resets the shared delay to 300ms
     *
     * @param view
     *            View object to be animated
     */
    public final void animateViewDelayed(View view) {
        this.animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_up_short);
        delay += 150;
        this.animation.setStartOffset(delay);
        this.animation.setAnimationListener(this);
        view.startAnimation(this.animation);

        // Reset after starting, so the next call on any instance begins from 300 ms plus its own
        // step.
        delay = 300;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
