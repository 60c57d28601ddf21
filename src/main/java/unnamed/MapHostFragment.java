package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.map.fragment.MapItemContainerFragment;
import com.dorvevel.networking.model.map.Channel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The ATM and branch finder: loads the bank's ATMs and branches, puts each on the map and in the
 * list, and shows the chosen one in the panel (MapItemContainerFragment). A deep link's ATM number
 * (KEY_DEEPLINK_ATMFINDER) opens that ATM's page. The map itself is the stand-in GoogleMap (no map
 * SDK is served here); its area shows how many places it holds.
 */
public class MapHostFragment extends BaseFragment implements ChannelListListener {
    public MapMarker selectedMarker;
    public final GoogleMap map = new GoogleMap();
    public final List<MapMarker> markers = new ArrayList<MapMarker>();
    private MapItemContainerFragment itemContainer;

    @Override
    public int getContentView() {
        return R.layout.fragment_map_host;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        itemContainer = new MapItemContainerFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.map_item_container, itemContainer).commitNow();
        ((ListView) view.findViewById(R.id.channel_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                itemContainer.showMarkersSelecting(markers, markers.get(position));
            }
        });
        ChannelListPresenter presenter = new ChannelListPresenter(this);
        presenter.channelModel.getChannelList(new ChannelListPresenterCallback(presenter));
    }

    @Override
    public void onChannelsLoaded(ArrayList<Channel> channels) {
        if (getView() == null || channels == null) {
            return;
        }
        String atmNo = getActivity().getIntent().getStringExtra("KEY_DEEPLINK_ATMFINDER");
        MapMarker linked = null;
        List<String> names = new ArrayList<String>();
        markers.clear();
        for (Channel channel : channels) {
            MapMarker marker = new MapMarker(channel, map.addMarker(new MarkerOptions()
                    .position(new LatLng(channel.getLatitude(), channel.getLongitude())).title(channel.getName())));
            markers.add(marker);
            names.add(channel.getName());
            if (atmNo != null && atmNo.equals(channel.getAtmNo())) {
                linked = marker;
            }
        }
        ((TextView) getView().findViewById(R.id.map_view)).setText(getString(R.string.map_marker_count, markers.size()));
        ((ListView) getView().findViewById(R.id.channel_list)).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        if (markers.isEmpty()) {
            return;
        }
        if (linked != null) {
            itemContainer.showMarkersSelecting(markers, linked);
        } else {
            itemContainer.showMarkers(markers);
        }
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(getActivity(), R.string.text_pleaseTryAgainLater, Toast.LENGTH_LONG).show();
    }

    public void selectMarker(MapMarker marker) {
        selectedMarker = marker;
    }

    public void onMapAppNotFound() {
        Toast.makeText(getActivity(), R.string.map_app_not_found, Toast.LENGTH_LONG).show();
    }
}
