/*
 * Handles a tap on the close icon. For a UC push it first reports the presenter's action response
 * with codes "8" and "33" through the view. It then closes the screen via showEmptyState.
 */
package com.dorvevel.ingmobil.notification.ui;

import android.view.View;

import unnamed.PushActionPresenter;
import unnamed.PushView;

final class CloseClickListener implements View.OnClickListener {
    final NotificationActivity activity;

    @Override
    public final void onClick(View it) {
        PushActionPresenter presenter = NotificationActivity.getPresenter(CloseClickListener.this.activity);
        if (presenter != null) {
            // The report is sent before showEmptyState finishes the activity, and both steps are
            // skipped once presenter.view is null.
            if (presenter.pushModel.isUcNotification() && presenter.view != null) {
                PushView reportView = presenter.view;
                reportView.showPushAction(presenter.actionResponse, "8", "33");
            }

            if (presenter.view != null) {
                PushView closingView = presenter.view;
                closingView.showEmptyState();
            }

        }
    }

    CloseClickListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
