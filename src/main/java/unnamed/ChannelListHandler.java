/*
 * Extracts the channel list from a ListAtmBranchResponse and passes it to its ChannelListCallback
 * after onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.map.Channel;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.map.ListAtmBranchResponse;

import java.util.ArrayList;

public final class ChannelListHandler extends JsonResponseHandler {
    final AtmBranchListLoader service;
    final ChannelListCallback callback;

    public ChannelListHandler(AtmBranchListLoader atmBranchService2, ChannelListCallback channelListCallback) {
        this.service = atmBranchService2;
        this.callback = channelListCallback;
    }

    @Override
    public final void handleResponse(Object result) {
        // The inner response must be non-null here, since getChannelList is called on it directly;
        // the list itself may be null.
        ArrayList<Channel> channelList = ((ListAtmBranchResponse) ((CompositionResponse) result).getResponse()).getChannelList();
        if (channelList != null) {
            Integer.toString(channelList.size());
        }
        this.callback.onAfterRequest();
        // A null list is delivered as null, so onChannels has to accept it; an empty list is
        // passed through as it is.
        this.callback.onChannels(channelList);
    }
}
