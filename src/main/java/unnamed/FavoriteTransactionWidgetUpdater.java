package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.widget.FavoriteTransactionWidgetConfigureActivity;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

/**
 * Draws one favourite-transaction home-screen widget: the favourite its configuration saved for it
 * (name and transfer type). Written from its callers, FavoriteTransactionWidgetConfigureActivity and
 * FavoriteTransactionWidget. A tap opens the external login with the favourite as its action; a
 * widget whose favourite activation dropped is an old widget there.
 */
public final class FavoriteTransactionWidgetUpdater {

    public static void updateAppWidget(Context context, AppWidgetManager manager, int widgetId) {
        FavouriteTransactionModel favourite = FavoriteTransactionWidgetConfigureActivity.getSavedFavorite(context, widgetId);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_transaction);
        if (favourite != null) {
            views.setTextViewText(R.id.widget_favorite_transaction_name, favourite.getFavouriteName());
            views.setTextViewText(R.id.widget_favorite_transaction_type, favourite.getTransferType());
        }
        Intent intent = ExternalLoginLauncher.createIntent(context, favourite != null ? new FavouriteTransactionLoginOption(favourite) : null);
        intent.putExtra("IS_OLD_WIDGET", favourite == null);
        views.setOnClickPendingIntent(R.id.widget_favorite_transaction_layout, PendingIntent.getActivity(context, widgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(widgetId, views);
    }
}
