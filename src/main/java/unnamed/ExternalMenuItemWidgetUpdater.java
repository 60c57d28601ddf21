package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.widget.ExternalMenuItemWidgetConfigureActivity;

/**
 * Draws one menu-item home-screen widget: the pre-login menu entry its configuration saved for it
 * (icon and title). Written from its caller, ExternalMenuItemWidgetConfigureActivity.
 */
public final class ExternalMenuItemWidgetUpdater {

    public static void updateAppWidget(Context context, AppWidgetManager manager, int widgetId) {
        MenuItem2 item = ExternalMenuItemWidgetConfigureActivity.getSavedMenuItem(context, widgetId);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_external_menu_item);
        if (item != null) {
            views.setTextViewText(R.id.widget_menu_item_title, item.title);
            views.setImageViewResource(R.id.widget_menu_item_icon, item.getSelectedIconResId(context));
        }
        manager.updateAppWidget(widgetId, views);
    }
}
