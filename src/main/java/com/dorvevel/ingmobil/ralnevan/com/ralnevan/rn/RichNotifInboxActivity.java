/*
 * Shows an inbox of notification messages in a ListView. initViews registers this activity in the
 * static instance field, builds the adapter, logs an analytics event and starts an InboxLoadTask
 * for the inbox URL. It then looks up the header and list views and stores the string "true"
 * through NotifDbHelper.setFlag. Static fields hold the item list and header view, and static
 * accessors hand out each activity's private list view, context and adapter. onResume redraws the
 * rows and resets the divider; onDestroy clears the static references.
 */
package com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.LinkedList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.Analytics2;
import unnamed.InboxAdapter;
import unnamed.InboxLoadTask;
import unnamed.NotifDbHelper;
import unnamed.NotifMessage;
import unnamed.ServiceUrls;

public class RichNotifInboxActivity extends BaseActivity
{
@Override
public void onResume()
{
super.onResume();
if (listView != null)  {
listView.invalidateViews();
// The divider is a layered drawable whose layer at index 1 must be a BitmapDrawable, or the cast
// throws. Tiling that bitmap with REPEAT on both axes fills the divider by repeating it instead of
// stretching it.
Object divider = (LayerDrawable)getResources().getDrawable(R.drawable.rn_inbox_divider);
BitmapDrawable bitmapdrawable = (BitmapDrawable)((LayerDrawable)divider).getDrawable(1);
bitmapdrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
listView.setDivider(((android.graphics.drawable.Drawable) (divider)));
}
return;
}
private ListView listView;
private InboxAdapter adapter;
private Context context;
/**
 * This list is static, so it is shared by every instance of the activity and outlives each of
 * them.
 */
private static List<NotifMessage> items = new LinkedList<>();
private static View headerView;

@Override
public void onPause()
{
super.onPause();
}

@Override
public void onDestroy()
{
// The references are cleared only while this activity is still the registered one. An older
// instance destroyed after a newer one has taken over therefore leaves the newer one's references
// in place.
if (instance == this) {
instance = null;
headerView = null;
}
super.onDestroy();
}

public static BaseActivity instance = null;
@Override
public int getContentView()
{
return R.layout.activity_rich_notif_inbox;
}
@Override
public void initViews()
{
this.context = this;
instance = this;
this.adapter = new InboxAdapter(this.context);
Analytics2.trackEvent(context.getApplicationContext(), AnalyticsEvent.RN_INBOX_CLICKED, null);
// The fixed query suffix is appended after the built URL, so that URL must already contain a query
// string for the "&" to join it.
String url = ServiceUrls.buildUrl(context) + "&includePending=true";
InboxLoadTask rntask = new InboxLoadTask(this, url);
rntask.execute(new Void[0]);
headerView = findViewById(R.id.rnInboxHeader);
listView = (ListView)findViewById(R.id.rnInboxList);
new NotifDbHelper(this).setFlag("true");
}

/**
 * The static getters take the activity as an argument so that code outside the class can reach its
 * private fields.
 */
public static ListView getListView(RichNotifInboxActivity richnotifinboxactivity)
{
return richnotifinboxactivity.listView;
}

// Strips a leading tab and shortens the text to at most 128 characters.
public static String getPreviewText(String text)
{
String preview;
if (text == null)
{
preview = "";
} else
{
preview = ServiceUrls.formatText(text);
if (preview.startsWith("\t"))
{
preview = preview.substring(1);
}
if (preview.length() > 128)
{
preview = preview.substring(0, 125) + "...";
}
}
return preview;
}

public static List getItems()
{
return items;
}


public static Context getContext(RichNotifInboxActivity richnotifinboxactivity)
 {
return richnotifinboxactivity.context;
}
public static View getHeaderView()  {
return headerView;
}
public static InboxAdapter getAdapter(RichNotifInboxActivity richnotifinboxactivity)
{
return richnotifinboxactivity.adapter;
}


public static void reset()
{
}

}
