package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The favourite-transaction home-screen widget. Activation broadcasts ACTION_APPWIDGET_UPDATE to
 * it after dropping each placed widget's saved favourite (kept in the
 * "com.dorvevel.ingmobil.widget.FavoriteTransactionWidget" preferences); each widget is then drawn
 * again from what is saved for it.
 */
public class FavoriteTransactionWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        for (int id : widgetIds) {
            FavoriteTransactionWidgetUpdater.updateAppWidget(context, manager, id);
        }
    }
}
