package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public final class FadeSlideAnimationUtils {
    private static int slideInDuration = 200;
    private static int fadeInDuration = 200;
    private static int slideOutDuration = 150;
    private static int fadeOutDuration = 150;
    private static int displayDuration = 3000;

    public static void fadeSlideIn(final View v) {
        AnimationSet set = new AnimationSet(true);

        // Starts 200 pixels below its place and slides up while fading in; both animations last
        // 200 ms.
        TranslateAnimation slideAnimation = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);
        slideAnimation.setDuration(slideInDuration);
        set.addAnimation(slideAnimation);

        AlphaAnimation fadeAnime = new AlphaAnimation(0.0F, 1.0F);
        fadeAnime.setDuration(fadeInDuration);
        set.addAnimation(fadeAnime);

        set.setInterpolator(new LinearInterpolator());
        // It is set before the animation starts so the fade-in is drawn.
        v.setVisibility(View.VISIBLE);
        v.startAnimation(set);
    }

    public static void fadeSlideOut(final View v, final Animation.AnimationListener listener) {
        AnimationSet set = new AnimationSet(true);

        // Mirror of fadeSlideIn: slides 200 pixels down while fading out, both over 150 ms.
        TranslateAnimation slideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 200.0F);
        slideAnimation.setDuration(slideOutDuration);
        set.addAnimation(slideAnimation);

        AlphaAnimation fadeAnime = new AlphaAnimation(1.0F, 0.0F);
        fadeAnime.setDuration(fadeOutDuration);
        set.addAnimation(fadeAnime);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation a) {
                // Without it the view returns to full view after the animation, because the final
                // state is not kept.
                v.setVisibility(View.GONE);
                // The caller's listener is optional; each callback is forwarded only when it is
                // non-null.
                if (listener != null) {
                    listener.onAnimationEnd(a);
                }

            }

            @Override
            public final void onAnimationRepeat(Animation a) {
                if (listener != null) {
                    listener.onAnimationRepeat(a);
                }

            }

            @Override
            public final void onAnimationStart(Animation a) {
                if (listener != null) {
                    listener.onAnimationStart(a);
                }

            }
        });
        v.startAnimation(set);
    }
}
