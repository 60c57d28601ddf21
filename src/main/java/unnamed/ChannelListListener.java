/*
 * Delivers a loaded channel list, or a payload-free failure signal.
 */
package unnamed;

import com.dorvevel.networking.model.map.Channel;

import java.util.ArrayList;

public interface ChannelListListener extends BaseView {

  void onChannelsLoaded(ArrayList<Channel> channels);

  void onLoadFailed();
}
