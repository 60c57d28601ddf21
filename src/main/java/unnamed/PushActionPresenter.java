/*
 * Presenter for a single push: it forwards push actions to the view and handles the result of
 * inserting a push action. What happens to the inserted push id depends on whether the session has
 * an active xid.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.notificationservice.InsertPushActionResponse;
import com.dorvevel.networking.model.request.notificationservice.UpdatePushActionRequest;

public final class PushActionPresenter extends BasePresenter implements PushServiceClient.PushActionCallback {

    public        PushView          view;
    public final PushParameters    pushModel;
    public final PushServiceClient pushService;

    public final boolean swipeable;

    public final String actionOpen   = "OPN";
    public final String actionResponse = "RSP";
    public final String actionSwipe = "SWP";

    public String pushId = "";
    public String pushReference = "";

    public PushActionPresenter(final PushView view,
            final PushParameters pushModel, final boolean swipeable) {
        super(view);
        this.view = view;
        this.pushModel = pushModel;
        this.swipeable = swipeable;
        getDataFactory();
        pushService = (PushServiceClient) Instantiator.createInstance(PushServiceClient.class);
    }

    public final void forwardAction(final String actionChoice, final String actionValue, final String actionDescription) {
        // The action reaches the view only when the push has not been shown yet and a view is
        // attached; otherwise the call does nothing.
        if (!pushModel.isShown()) {
            if (view != null) {
                view.showPushAction(actionChoice, actionValue, actionDescription);
            }
        }
    }

    @Override
    public final void onPushActionInserted(final InsertPushActionResponse response) {
        final String pushID = response.getPushID();

        // hasActiveXid is static; the session getter is still evaluated first
        if (INGApplication.getInstance().getAppSession().hasActiveXid()) {
            // With an active xid the id is sent at once in an update request and the stored last
            // request URL is cleared. Without one, the push id is stored in that URL slot instead.
            pushService.updatePushAction(new UpdatePushActionRequest(pushID));
            INGApplication.getInstance().getAppSession().setLastRequestUrl(null);
            ErrorLogger.logInfo();
        } else {
            INGApplication.getInstance().getAppSession().setLastRequestUrl(response.getPushID());
        }
    }

}
