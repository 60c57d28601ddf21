/*
 * Defers a FloatLabelLayout hint update until the layout has a nonzero height, then unregisters
 * itself and replays updateHintState with the focus value captured when the update was deferred.
 */
package com.dorvevel.ingmobil.common.ui;

import android.view.ViewTreeObserver;

final class HintRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FloatLabelLayout layout;
    final Boolean visible;

    HintRestoreListener(FloatLabelLayout layout, Boolean focused) {
        this.layout = layout;
        this.visible = focused;
    }

    @Override
    public void onGlobalLayout() {
        // A pass that still leaves the height at zero keeps the listener registered for the next
        // pass.
        if (layout.getHeight() == 0)
            return;

        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        FloatLabelLayout.updateHintState(layout, visible);
    }
}
