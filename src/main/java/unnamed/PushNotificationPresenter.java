/*
 * Presenter that hands a loaded push notification condition straight to its view, and also passes
 * that view to BasePresenter as a BaseView.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.user_operations.PushNotificationConditionResponse;

public final class PushNotificationPresenter extends BasePresenter implements PushNotificationHelper.PushNotificationCallback {
    private final PushNotificationView view;

    public PushNotificationPresenter(PushNotificationView view) {
        super((BaseView) view);
        // A null view fails here with an exception rather than later, on first use.
        Intrinsics.checkNotNullParameter(view, "mView");
        this.view = view;
    }

    @Override
    public final void onConditionLoaded(PushNotificationConditionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.view.onConditionLoaded(response);
    }
}
