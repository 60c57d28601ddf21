package com.dorvevel.ingmobil.activity.map;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import unnamed.MapHostFragment;

/**
 * The ATM and branch finder screen (the pre-login menu, the dashboard, deep links): it hosts the map
 * (MapHostFragment).
 */
public class MapActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_map;
    }

    @Override
    public void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.map_host) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.map_host, new MapHostFragment()).commit();
        }
    }
}
