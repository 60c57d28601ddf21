package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.widget.ExternalMenuItemWidgetConfigureActivity;

/**
 * Draws one menu-item home-screen widget: the pre-login menu entry its configuration saved for it
 * (icon and title). Written from its caller, ExternalMenuItemWidgetConfigureActivity. A tap hands
 * the entry's type to the pre-login screen that opens it: the remembered login when crypto is ready
 * and a customer is remembered, otherwise activation.
 */
public final class ExternalMenuItemWidgetUpdater {

    public static void updateAppWidget(Context context, AppWidgetManager manager, int widgetId) {
        ExternalMenuItem item = ExternalMenuItemWidgetConfigureActivity.getSavedMenuItem(context, widgetId);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_external_menu_item);
        if (item != null) {
            views.setTextViewText(R.id.widget_menu_item_title, item.title);
            views.setImageViewResource(R.id.widget_menu_item_icon, item.getSelectedIconResId(context));
            Intent intent = new Intent(context, INGApplication.getInstance().appSession.isCryptoReady && INGApplication.getInstance().storage.isRememberMe()
                    ? LoginRememberMeActivity.class : StartActivationActivity.class);
            intent.putExtra("extra_externalmenu_widget_click_type", item.type);
            views.setOnClickPendingIntent(R.id.widget_menu_item_layout, PendingIntent.getActivity(context, widgetId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.updateAppWidget(widgetId, views);
    }
}
