package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The pre-login menu's home-screen widget, written from its callers: the menu sorter broadcasts
 * ACTION_APPWIDGET_UPDATE to it with the placed widgets' ids after each reorder. Each widget is
 * then drawn again with the menu entry its configuration saved for it.
 */
public class MenuWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        for (int id : widgetIds) {
            ExternalMenuItemWidgetUpdater.updateAppWidget(context, manager, id);
        }
    }
}
