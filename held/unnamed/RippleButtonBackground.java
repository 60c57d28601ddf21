/*
 * Builds a button background from a tinted shape, optionally layered over a border, inside a
 * RippleDrawable that the shadow delegate sets as the view's background. Elevation follows view
 * state. On API levels other than 21, setElevations installs a StateListAnimator. On API 21 it
 * only refreshes drawable state, and onStateChanged sets elevation and translationZ by hand. With
 * compat padding on, getPadding derives insets from the largest shadow, and setPaddingDrawable
 * wraps the ripple that setBackground built in an InsetDrawable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class RippleButtonBackground extends ButtonBackground {
    /**
     * Written only when compat padding is on; holds the ripple wrapped in the current insets.
     */
    private InsetDrawable insetDrawable;

    public RippleButtonBackground(UserVisibilityImageButton view, ShadowDelegate shadowDelegate) {
        super(view, shadowDelegate);
    }

    @Override
    final void setBackground(ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList colorStateList2, int i) {
        backgroundDrawable = DrawableTintHelper.wrap(createShapeDrawable());
        DrawableTintHelper.setTintList(backgroundDrawable, colorStateList);
        if (mode != null) {
            DrawableTintHelper.setTintMode(backgroundDrawable, mode);
        }
        Drawable layerDrawable;
        // A positive border width i puts the border below the shape in a two-layer stack. Zero or
        // a negative width drops the border and clears any earlier one, so a later call can remove
        // it.
        if (i > 0) {
            borderDrawable = createBorderDrawable(i, colorStateList);
            layerDrawable = new LayerDrawable(new Drawable[]{borderDrawable, backgroundDrawable});
        } else {
            layerDrawable = backgroundDrawable;
            borderDrawable = null;
        }
        // No mask is passed, so the ripple is clipped to its content layers; the same ripple also
        // becomes maskDrawable.
        this.rippleDrawable = new RippleDrawable(RippleColorHelper.toRippleColor(colorStateList2), layerDrawable, null);
        maskDrawable = this.rippleDrawable;
        shadowDelegate.setBackgroundDrawable(this.rippleDrawable);
    }

    @Override
    final void setRippleColor(ColorStateList colorStateList) {
        // Updates the color in place when the ripple is a RippleDrawable; otherwise the superclass
        // handles it.
        if (rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) rippleDrawable).setColor(RippleColorHelper.toRippleColor(colorStateList));
        } else {
            super.setRippleColor(colorStateList);
        }
    }

    @Override
    final void setElevations(float f, float f2, float f3) {
        // f is the resting elevation, f2 the focused or hovered lift and f3 the pressed lift. API
        // 21 skips the animator and relies on onStateChanged.
        if (Build.VERSION.SDK_INT == 21) {
            view.refreshDrawableState();
        } else {
            // States are matched in the order added and the first match wins, so pressed beats
            // focused and hovered, and enabled catches the rest. For a pressed enabled button,
            // elevation jumps to f and translationZ moves to f3 over 100 ms.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(pressedEnabledState, createElevationAnimator(f, f3));
            stateListAnimator.addState(focusedEnabledState, createElevationAnimator(f, f2));
            stateListAnimator.addState(hoveredEnabledState, createElevationAnimator(f, f2));
            stateListAnimator.addState(enabledState, createElevationAnimator(f, 0.0f));
            AnimatorSet animatorSet = new AnimatorSet();
            List arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(view, "elevation", new float[]{f}).setDuration(0));
            // On API 22 to 24 an extra 100 ms step first holds translationZ at the value it had
            // when setElevations ran, before dropping it to zero.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{view.getTranslationZ()}).setDuration(100));
            }
            arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(interpolator);
            stateListAnimator.addState(elevationState, animatorSet);
            stateListAnimator.addState(emptyState, createElevationAnimator(0.0f, 0.0f));
            view.setStateListAnimator(stateListAnimator);
        }
        // The pressed lift feeds getPadding, so insets are recomputed after the elevations change.
        if (shadowDelegate.isCompatPaddingEnabled()) {
            updatePadding();
        }
    }

    @Override
    public final float getElevation() {
        return view.getElevation();
    }

    private Animator createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Elevation is set at once with duration 0 while translationZ animates over 100 ms; play
        // with starts both together.
        animatorSet.play(ObjectAnimator.ofFloat(view, "elevation", new float[]{f}).setDuration(0)).with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{f2}).setDuration(100));
        animatorSet.setInterpolator(interpolator);
        return animatorSet;
    }

    @Override
    final void onCompatShadowChanged() {
        updatePadding();
    }

    @Override
    final void setPaddingDrawable(Rect rect) {
        if (shadowDelegate.isCompatPaddingEnabled()) {
            insetDrawable = new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom);
            shadowDelegate.setBackgroundDrawable(insetDrawable);
            return;
        }
        shadowDelegate.setBackgroundDrawable(rippleDrawable);
    }

    @Override
    final void onStateChanged(int[] iArr) {
        if (Build.VERSION.SDK_INT == 21) {
            // Mirrors the animator states by hand: pressed wins over focused or hovered, and a
            // disabled button drops both values to zero.
            if (view.isEnabled()) {
                view.setElevation(restingElevation);
                if (view.isPressed()) {
                    view.setTranslationZ(pressedTranslationZ);
                } else if (view.isFocused() || view.isHovered()) {
                    view.setTranslationZ(hoveredTranslationZ);
                } else {
                    view.setTranslationZ(0.0f);
                }
            } else {
                view.setElevation(0.0f);
                view.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    final BorderDrawable createShadowDelegate() {
        return new LollipopBorderDrawable();
    }

    @Override
    final GradientDrawable createStatefulShapeDrawable() {
        return new StatefulShapeDrawable();
    }

    @Override
    final void getPadding(Rect rect) {
        if (shadowDelegate.isCompatPaddingEnabled()) {
            float radius = shadowDelegate.getRadius();
            // Uses the view's current elevation plus the pressed lift, the largest shadow the
            // button can show. Each side is rounded up, so a computed 3.2 becomes 4.
            float elevation = view.getElevation() + pressedTranslationZ;
            int ceil = (int) Math.ceil(ShadowDrawable.calculateHorizontalPadding(elevation, radius, false));
            int ceil2 = (int) Math.ceil(ShadowDrawable.calculateVerticalPadding(elevation, radius, false));
            rect.set(ceil, ceil2, ceil, ceil2);
            return;
        }
        rect.set(0, 0, 0, 0);
    }

    @Override
    final boolean requiresShadowPadding() {
        // No extra shadow padding is requested here; compat insets come from getPadding instead.
        return false;
    }

    @Override
    final void onPaddingUpdated() {
    }

    static final class StatefulShapeDrawable extends GradientDrawable {
        @Override
        public final boolean isStateful() {
            return true;
        }
    }
}
