/*
 * Bottom panel of a map screen that pages through channel cards for ATMs and branches in a
 * ViewPager with a square page indicator. MapItemFactory builds one FormStep per marker. The
 * parent MapHostFragment fills the panel through showMarkers or showMarkersSelecting. This panel
 * calls back the parent's selectMarker when pages change, so marker order and page order must stay
 * the same. atmId and atmNo track the ATM of the current page, and the info button sends them to
 * AtmStatusActivity. Tapping the address opens a context menu of installed map apps that can show
 * the selected marker's coordinates.
 */
package com.dorvevel.ingmobil.activity.map.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.map.AtmStatusActivity;
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;
import com.dorvevel.networking.model.map.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.MapHostFragment;
import unnamed.ItemPagerAdapter;
import unnamed.BaseFragment;
import unnamed.MapItemFactory;
import unnamed.MapMarker;
import unnamed.ViewUtils;
import unnamed.FormStep;

public class MapItemContainerFragment extends BaseFragment {
    public ItemPagerAdapter<FormStep> pagerAdapter;
    public ViewPager viewPager;
    public LinearLayout pagerContainer;
    public LinearLayout infoContainer;
    public List<FormStep> mapItems;
    private View rootView;
    private TextView addressView;
    private float density;
    /**
     * Index i here matches pager page i, which onPageSelected relies on.
     */
    List<MapMarker> channelMarkers;
    private TextView infoButton;
    private String atmId;
    private String atmNo;
    /**
     * Labels of map apps in menu-item order. onCreateContextMenu fills the list and
     * onContextItemSelected searches it by title.
     */
    private List<String> mapAppLabels = new ArrayList<>();


    public void showMarkers(List<MapMarker> markers) {
        // A fresh empty list is pushed to the adapter and notified first, so the pager drops the
        // old pages before the new ones are added.
        mapItems = new Vector<FormStep>();
        pagerAdapter.setItems(mapItems);
        pagerAdapter.notifyDataSetChanged();
        channelMarkers = markers;

        // Only the first marker sets the ATM fields and info button. An ATM shows the button and
        // stores its ids, a BRANCH hides it, and any other type leaves both as they were.
        if (channelMarkers != null && channelMarkers.size() > 0) {
            MapMarker marker = channelMarkers.get(0);
            ((MapHostFragment) getParentFragment()).selectMarker(marker);
            if (((Channel) marker.getItem()).getBankChannelType
                    ().equals("ATM")) {
                atmId = ((Channel) marker.getItem()).getChannelId();
                atmNo = ((Channel) marker.getItem()).getAtmNo();
                infoButton.setVisibility(View.VISIBLE);
            } else if (((Channel) marker.getItem()).getBankChannelType
                    ().equals("BRANCH")) {
                infoButton.setVisibility(View.GONE);
            }
        }

        // One page per marker in list order, so page index equals marker index.
        for (final MapMarker marker : markers) {
            Channel model = ((Channel) marker.getItem());
            FormStep fragment = MapItemFactory.create(model);
            mapItems.add(fragment);
        }

        infoContainer.setVisibility(View.VISIBLE);
        pagerContainer.setVisibility(View.VISIBLE);
        // The same list object is set again after filling. setCurrentItem(0) opens the panel on
        // the first marker's card.
        pagerAdapter.setItems(mapItems);
        viewPager.setCurrentItem(0);
        viewPager.invalidate();

        SquarePageIndicator titleIndicator = (SquarePageIndicator) rootView.findViewById(R.id.page_indicator);
        // With zero or one page the indicator is made invisible but keeps its space.
        if (mapItems.size() <= 1) {
            titleIndicator.setVisibility(View.INVISIBLE);
        } else {
            titleIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rebuild as showMarkers, but opens on selectedMarker's page. The parent is still told to
     * select the first marker; atmId and atmNo follow selectedMarker when it is an ATM.
     */
    public void showMarkersSelecting(List<MapMarker> markers, MapMarker selectedMarker) {
        mapItems = new Vector<FormStep>();
        pagerAdapter.setItems(mapItems);
        pagerAdapter.notifyDataSetChanged();
        channelMarkers = markers;

        if (channelMarkers != null && channelMarkers.size() > 0) {
            MapMarker marker = channelMarkers.get(0);
            ((MapHostFragment) getParentFragment()).selectMarker(marker);
        }

        // Channels are compared with equals, and keepAtm stores the ids of a matching ATM.
        // Example: if the selected channel is third in the list, selectedIndex becomes 2 and the
        // pager opens on page 3. With no match, it stays 0.
        Channel channel = ((Channel) selectedMarker.getItem());
        int selectedIndex = 0;
        for (final MapMarker marker : markers) {
            Channel model = ((Channel) marker.getItem());
            if (channel.equals(model)) {
                selectedIndex = markers.indexOf(marker);
                keepAtm(model);
            }
            FormStep fragment = MapItemFactory.create(model);
            mapItems.add(fragment);
        }

        infoContainer.setVisibility(View.VISIBLE);
        pagerContainer.setVisibility(View.VISIBLE);
        pagerAdapter.setItems(mapItems);
        viewPager.setCurrentItem(selectedIndex);
        // The argument is true only when the opening page is the first one.
        setInfoButtonVisibility(selectedIndex == 0);
        viewPager.invalidate();

        SquarePageIndicator titleIndicator = (SquarePageIndicator) rootView.findViewById(R.id.page_indicator);
        if (mapItems.size() <= 1) {
            titleIndicator.setVisibility(View.INVISIBLE);
        } else {
            titleIndicator.setVisibility(View.VISIBLE);
        }
    }

    /** Only an ATM's page changes the ATM the info button reports on; a branch has no status form. */
    private void keepAtm(Channel channel) {
        if ("ATM".equals(channel.getBankChannelType())) {
            atmId = channel.getChannelId();
            atmNo = channel.getAtmNo();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_map_item_container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        density = getResources().getDisplayMetrics().density;
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        addressView = (TextView) rootView.findViewById(R.id.address);
        // Registering the address view lets openContextMenu below show the map-app menu built in
        // onCreateContextMenu.
        registerForContextMenu(addressView);

        // The info button, pager, containers, indicator and touch handler are set up only when
        // authorized; otherwise those fields stay null.
        if (isAuthorized()) {
            infoButton = (TextView) rootView.findViewById(R.id.info_button);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the ids last stored by showMarkers or keepAtm; both are null if no ATM
                    // has been stored yet.
                    Intent intent = new Intent(getActivity(), AtmStatusActivity.class);
                    intent.putExtra("ATM_ID", atmId);
                    intent.putExtra("ATM_NO", atmNo);
                    startActivity(intent);
                }
            });

            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu opens only when the parent has a selected marker, since the chosen
                    // app is sent that marker's coordinates.
                    if (((MapHostFragment) getParentFragment()).selectedMarker != null)
                        getActivity().openContextMenu(v);
                }
            });
            pagerAdapter = new ItemPagerAdapter<FormStep>(getChildFragmentManager());
            viewPager = (ViewPager) rootView.findViewById(R.id.map_view_pager);
            pagerContainer = (LinearLayout) rootView.findViewById(R.id.pager_container);
            infoContainer = (LinearLayout) rootView.findViewById(R.id.info_container);

            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the ATM ids in step with the visible page and moves the parent's
                    // selection to that page's marker. Position indexes channelMarkers because the
                    // pages were built in the same order.
                    keepAtm((Channel) channelMarkers.get(position).getItem());
                    ((MapHostFragment) getParentFragment()).selectMarker(channelMarkers.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            final SquarePageIndicator titlePageIndicator = (SquarePageIndicator) rootView.findViewById(R.id.page_indicator);
            titlePageIndicator.setVisibility(View.VISIBLE);
            titlePageIndicator.setStrokeColor(getResources().getColor(R.color.ing_background_grey));
            titlePageIndicator.setFillColor(getResources().getColor(R.color.ing_marigold));
            titlePageIndicator.setPageColor(getResources().getColor(R.color.ing_background_grey));
            titlePageIndicator.setSnap(true);
            titlePageIndicator.setRadius(getResources().getDimension(R.dimen.ing_spaceframe));
            // Binding the indicator to this pager makes it follow the page changes that
            // showMarkers and showMarkersSelecting make.
            titlePageIndicator.setViewPager(viewPager);
            titlePageIndicator.refreshDrawableState();
            ViewUtils.setEnabledRecursively((ViewGroup) rootView, true);
            rootView.setOnTouchListener(new View.OnTouchListener() {          // Consumes touches so they don't reach the views below
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally does not save state
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The geo URI has an empty query and is used only to list apps that handle geo URIs. Menu
        // item id i and mapAppLabels index i name the same app.
        Uri path = Uri.parse("geo:0,0?q=");
        Intent intent = new Intent(Intent.ACTION_VIEW, path);
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
        // Cleared on each menu build, so labels from an earlier menu cannot shift the indexes.
        mapAppLabels.clear();
        for (int i = 0; i < apps.size(); i++) {
            mapAppLabels.add(apps.get(i).loadLabel(packageManager).toString());
            menu.add(0, i, 0, apps.get(i).loadLabel(packageManager).toString());
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        MapMarker selectedMarker = ((MapHostFragment) getParentFragment()).selectedMarker;
        if (selectedMarker != null) {
            double latitude = selectedMarker.getPosition().latitude;
            double longitude = selectedMarker.getPosition().longitude;
            // Example: latitude 44.43 and longitude 26.1 give geo:0,0?q=44.43,26.1.
            Uri path = Uri.parse("geo:0,0?q=" + latitude + "," + longitude);

            Intent intent = new Intent(Intent.ACTION_VIEW, path);
            List<ResolveInfo> apps = getActivity().getPackageManager().queryIntentActivities(intent, 0);
            // The clicked item is matched by title, not by id, and the index is then used in the
            // fresh apps list. The two lists line up only while both queries return the same apps
            // in the same order. An unknown title goes to the parent's onMapAppNotFound.
            int appPosition = mapAppLabels.indexOf(item.getTitle());
            if (appPosition == -1)
                ((MapHostFragment) getParentFragment()).onMapAppNotFound();
            else {
                // Setting the package sends the intent to the chosen app rather than letting the
                // system pick one.
                intent.setPackage(apps.get(appPosition).activityInfo.packageName);
                startActivity(intent);
            }
        } else
            return false;
        // Returns false on every path, whether or not a map app was started.
        return false;
    }
}
