package unnamed;

import android.appwidget.AppWidgetProvider;

/**
 * The pre-login menu's home-screen widget, written from its callers: the menu sorter broadcasts
 * ACTION_APPWIDGET_UPDATE to it with the placed widgets' ids after each reorder.
 */
public class MenuWidgetProvider extends AppWidgetProvider {
}
