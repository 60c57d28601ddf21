/*
 * Keeps value animators paired with int arrays and registers one shared end listener on each
 * animator as it is added. When an animator finishes, that listener clears runningAnimator only if
 * that animator is the one stored there.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
    private final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animation) {
            // Because this is an identity check, an older animator that ends after a newer one
            // started leaves the newer reference in place.
            if (AnimatorTracker.this.runningAnimator == animation) {
                AnimatorTracker.this.runningAnimator = null;
            }
        }
    };
    final ArrayList<AnimatorEntry> entries = new ArrayList<>();
    AnimatorEntry pendingEntry = null;
    ValueAnimator runningAnimator = null;

    static final class AnimatorEntry {
        final int[] values;
        final ValueAnimator animator;

        AnimatorEntry(int[] values, ValueAnimator animator) {
            this.values = values;
            this.animator = animator;
        }
    }

    public final void addAnimator(int[] values, ValueAnimator animator) {
        AnimatorEntry entry = new AnimatorEntry(values, animator);
        // The same listener instance is attached to every added animator.
        animator.addListener(this.animatorListener);
        this.entries.add(entry);
    }
}
