/*
 * Passes channel-list request events to the presenter's view. Loaded channels go to
 * onChannelsLoaded, the request hooks show and hide the waiting dialog, and errors go to the
 * presenter's handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.map.Channel;

import java.util.ArrayList;

public final class ChannelListPresenterCallback implements ChannelListCallback {

    final ChannelListPresenter presenter;

    public ChannelListPresenterCallback(ChannelListPresenter channelListPresenter) {
        this.presenter = channelListPresenter;
    }

    @Override
    public final void onChannels(ArrayList<Channel> response) {
        this.presenter.view.onChannelsLoaded(response);
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        // error must be a VolleyError, or the cast throws ClassCastException.
        this.presenter.handleError((VolleyError) error);
    }
}
