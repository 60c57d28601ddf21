package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.map.Channel;

/**
 * Makes the map panel's page for an ATM or branch: its name and address.
 */
public final class MapItemFactory {

    public static FormStep create(Channel channel) {
        ChannelPage page = new ChannelPage();
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        page.setArguments(args);
        return page;
    }

    public static class ChannelPage extends BaseFragment {
        @Override
        public int getContentView() {
            return R.layout.item_map_channel;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Channel channel = (Channel) getArguments().getSerializable("channel");
            ((TextView) view.findViewById(R.id.channel_name)).setText(channel.getName());
            ((TextView) view.findViewById(R.id.channel_address)).setText(channel.getAddress());
        }
    }
}
