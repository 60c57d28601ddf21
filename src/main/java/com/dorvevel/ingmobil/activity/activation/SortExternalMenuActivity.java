/*
 * Lets the user reorder the external menu items by dragging them in a list. It loads the saved
 * order from storage, or the factory defaults when nothing is saved, and relabels the CORP entry
 * according to whether the app is in corporate mode. Each drop moves the item, rebuilds the
 * adapter, saves the new order, and records whether the first three entries differ from the
 * defaults. It then broadcasts an update to the menu widgets. The result extra
 * "is_any_item_order_changed" is set on each drop and again on back.
 */
package com.dorvevel.ingmobil.activity.activation;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.dslv.DragSortListView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.DragController;
import unnamed.ExternalMenuItem;
import unnamed.MenuItemFactory;
import unnamed.MenuType;
import unnamed.MenuWidgetProvider;
import unnamed.SelectableItemAdapter;
import unnamed.SortListDragController;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class SortExternalMenuActivity extends BaseActivity implements
		DragSortListView.DropListener {

	private DragSortListView listView;
	private SelectableItemAdapter adapter;
	private ArrayList<ExternalMenuItem> items;
	private boolean orderChanged = false;
	/**
	 * Holds the default order, which drop compares against to decide the user-changed flag.
	 */
	ArrayList<ExternalMenuItem> originalItems;

	@Override
	public void initViews() {
		listView = (DragSortListView) findViewById(R.id.listView_swipeMenuItem_editable);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(R.string.my_menu_items_title);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		items = INGApplication.getInstance().storage.getExternalMenuList(this);
		originalItems = MenuItemFactory.createMenuItems(this, false);
		if (items == null || items.size() == 0) {
			// Copies the list so that reordering items leaves the order of originalItems
			// unchanged; the elements are shared, so the relabeling below also changes the entries
			// seen through originalItems.
			items = new ArrayList<ExternalMenuItem>(originalItems);
		}

		for (ExternalMenuItem item : items) {
			// The CORP entry's title and icons depend on corporate mode; the icons are stored as
			// resource entry names, not as ids.
			if (item.type.equals(MenuType.CORP)) {
				if (INGApplication.getInstance().isCorp) {
					item.title = getString(R.string.corp_menu_activate);
					item.iconName = getResources().getResourceEntryName(R.drawable.menu_login_corp);
					item.selectedIconName = getResources().getResourceEntryName(R.drawable.menu_login_corp_s);
				} else {
					item.title = getString(R.string.corp_menu_name);
					item.iconName = getResources().getResourceEntryName(R.drawable.ico_menu_re_corp_32);
					item.selectedIconName = getResources().getResourceEntryName(R.drawable.ico_menu_re_corp_32_s);
				}
			}
		}
		setupList();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_sort_main, menu);
		return true;
	}

	private void setupList() {
		listView.setVisibility(View.VISIBLE);
		// Builds a fresh adapter over items, so calling this again after a move shows the new
		// order.
		adapter = new SelectableItemAdapter(this, items, true);
		DragController dragController = new SortListDragController(listView);

		listView.setDropListener(this);

		dragController.dragInitMode = 1;
		dragController.dragHandleId = R.id.list_item_drag_handle;

		listView.setFloatViewManager(dragController);
		listView.setOnTouchListener(dragController);
		listView.setAdapter(adapter);

	}

	@Override
	public final void drop(final int from, final int to) {
		// Set even when from equals to, so any drop makes back report a change.
		orderChanged = true;
		if (from != to) {
			
			ExternalMenuItem item = items.get(from);
			setResult(RESULT_OK, new Intent().putExtra(
					"is_any_item_order_changed", orderChanged));
			// Moves by removal and reinsertion: for [A,B,C,D], a drop from 0 to 2 gives [B,C,D]
			// and then [B,C,A,D].
			items.remove(item);
			items.add(to, item);
			setupList();
			INGApplication.getInstance().storage.setExternalMenuList(items);
			
			// Compares the types of the first three entries with the defaults. The flag is written
			// true at the first mismatch and false after each matching position, and both lists
			// need at least three entries.
			for (int i=0; i < 3; i++) {
				if (items.get(i).type != originalItems.get(i).type) {
					INGApplication.getInstance().storage.setUserChangedExternalMenuList(true);
					break;
				}
				INGApplication.getInstance().storage.setUserChangedExternalMenuList(false);
			}
			
			// If i drop an item, let me update my external menu.
			Intent intent = new Intent(this, MenuWidgetProvider.class);
			// Sends the update to every widget id registered for MenuWidgetProvider so each one
			// redraws with the saved order.
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			int[] ids = AppWidgetManager.getInstance(getApplication())
					.getAppWidgetIds(new ComponentName(getApplication(), MenuWidgetProvider.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			sendBroadcast(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Returns the same result extra on back, including false when nothing was dropped.
		setResult(RESULT_OK, new Intent().putExtra("is_any_item_order_changed",
				orderChanged));
		super.onBackPressed();
	}

	@Override
	public int getContentView() {
		return R.layout.activity_sort_external_menu;
	}
}
