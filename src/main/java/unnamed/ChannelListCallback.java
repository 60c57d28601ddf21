package unnamed;

import com.dorvevel.networking.model.map.Channel;

import java.util.ArrayList;

/**
 * Callback interface invoked when a list of channels is retrieved.
 */
public interface ChannelListCallback extends RequestListener {
    /**
     * Receives the channels as an ArrayList, not as a general List.
     */
    void onChannels(ArrayList<Channel> channels);
}
