package unnamed;

import android.appwidget.AppWidgetProvider;

/**
 * The favourite-transaction home-screen widget. Activation broadcasts ACTION_APPWIDGET_UPDATE to
 * it after dropping each placed widget's saved favourite (kept in the
 * "com.dorvevel.ingmobil.widget.FavoriteTransactionWidget" preferences).
 */
public class FavoriteTransactionWidget extends AppWidgetProvider {
}
