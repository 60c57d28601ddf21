/*
 * Handles a tap on the notification screen's main action button. When the user is logged in and
 * the push is not yet marked shown, it first posts an insert-push-action request through the
 * presenter's push service. It then calls the view's showProgress and picks one view handler from
 * the push's button action URL and flags. Last, it reports the action for a UC push. All work goes
 * through the presenter that NotificationActivity holds, and each view call is skipped once
 * onDestroy has cleared presenter.view.
 */
package com.dorvevel.ingmobil.notification.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.notificationservice.InsertPushActionRequest;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;

import unnamed.PushActionPresenter;
import unnamed.InsertPushCallback;
import unnamed.PushServiceClient;
import unnamed.PushView;
import unnamed.RequestListener;
import unnamed.UserSession;

final class ActionClickListener implements View.OnClickListener {
    final NotificationActivity activity;

    @Override
    public final void onClick(View it) {
        PushActionPresenter presenter = NotificationActivity.getPresenter(ActionClickListener.this.activity);
        if (presenter != null) {
            INGApplication app = INGApplication.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(app, "INGApplication.getInstance()");
            UserSession session = app.getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
            boolean loggedIn = UserSession.hasActiveXid();
            // Login state is read at tap time, not taken from the value given to the presenter at
            // creation. Announcements are marked shown in initViews, so they never send this
            // request.
            if (loggedIn && !presenter.pushModel.isShown()) {
                PushServiceClient serviceClient = presenter.pushService;
                String notificationType = presenter.pushModel.getNotificationType();
                String notificationSubType = presenter.pushModel.getNotificationSubType();
                String cellCode = presenter.pushModel.getCellCode();
                InsertPushActionRequest insertRequest = new InsertPushActionRequest(new Date(),
                        notificationType, notificationSubType, cellCode);
                // The presenter serves as both the callback and the request listener.
                // onBeforeRequest runs before the call is queued. enqueue returns at once, so the
                // rest of this method runs before InsertPushCallback gets the result.
                PushServiceClient.PushActionCallback listener = (PushServiceClient.PushActionCallback) presenter;
                Intrinsics.checkParameterIsNotNull(insertRequest, "request");
                Intrinsics.checkParameterIsNotNull(listener, "listener");
                listener.onBeforeRequest();
                Call call = serviceClient.pushService
                        .insertPushAction(insertRequest);
                call.enqueue((Callback) (new InsertPushCallback(listener,
                        (RequestListener) listener)));
            }

            // In NotificationActivity, showProgress aligns the application's corporate flag with
            // the push before any navigation below.
            if (presenter.view != null) {
                PushView progressView = presenter.view;
                progressView.showProgress();
            }

            // switchtosoftotp clears the push and closes the screen. The two bill URLs refresh the
            // push list. Ny or In pushes are dismissed. Branch-transaction pushes open a built
            // URL. Everything else goes to hideProgress.
            if (Intrinsics.areEqual((Object) presenter.pushModel.getButtonActionUrl(), (Object) "ingmobile://switchtosoftotp")) {
                if (presenter.view != null) {
                    PushView otpView = presenter.view;
                    otpView.clearPush();
                }

                if (presenter.view != null) {
                    PushView closingView = presenter.view;
                    closingView.showEmptyState();
                }
            } else if (!Intrinsics.areEqual((Object) presenter.pushModel.getButtonActionUrl(), (Object) "ingmobile://billlpddelayedforlist") &&
                    !Intrinsics.areEqual((Object) presenter.pushModel.getButtonActionUrl(), (Object) "ingmobile://addbillorder")) {
                if (!presenter.pushModel.isNyNotification() && !presenter.pushModel.isInNotification()) {
                    if (presenter.pushModel.isBranchTrxAction()) {
                        if (presenter.view != null) {
                            PushView branchView = presenter.view;
                            String actionUrl = presenter.pushModel.getButtonActionUrl();
                            String serviceParameters = presenter.pushModel.getServiceParameters();
                            String title = presenter.pushId;
                            String info = presenter.pushReference;
                            // Example: actionUrl A, parameters P, pushId T and pushReference R
                            // give "A?login_type=external&params=P&title=T&info=R". pushId and
                            // pushReference hold the display strings set in initViews.
                            String url = actionUrl + "?login_type=external&params=" + serviceParameters + "&title=" + title + "&info=" + info;
                            branchView.showIcon(url);
                        }
                    } else if (presenter.view != null) {
                        PushView actionView = presenter.view;
                        actionView.hideProgress();
                    }
                } else if (presenter.view != null) {
                    PushView approvalView = presenter.view;
                    approvalView.dismissPush();
                }
            } else if (presenter.view != null) {
                PushView billView = presenter.view;
                billView.refreshPushList();
            }

            // This runs after every branch above, even one that finishes the activity, because
            // finish() does not end this method.
            if (presenter.pushModel.isUcNotification()) {
                if (presenter.view != null) {
                    PushView reportView = presenter.view;
                    reportView.showPushAction(presenter.actionResponse, presenter.pushModel.getResponseCode(),
                            presenter.pushModel.getSubResponseCode());
                }
            }

        }
    }

    ActionClickListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
