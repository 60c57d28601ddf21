package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.xmlpull.v1.XmlPullParser;

/**
 * The home screen and the system's widget service as a launcher uses the app's widgets, on the real
 * AppWidgetManager (the application's): a widget placed from the provider the manifest registers (its
 * provider info's initial layout, then its configure screen started for the new widget), the app's
 * widget updates handed to the provider they name, and a tap on a placed widget. Robolectric itself
 * hands a broadcast to every receiver whose filter has its action, with the sender's context (whose
 * AppWidgetManager is another one), so the providers are taken off its list and get their updates here.
 */
public final class HomeScreen {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** Places the provider's widget and opens the configure screen its provider info names, for that widget. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T place(Class<? extends AppWidgetProvider> provider) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof AppWidgetProvider) {
                app.unregisterReceiver(registered.broadcastReceiver);
            }
        }
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA);
        XmlResourceParser info = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        while (info.next() != XmlPullParser.START_TAG) {
        }
        int id = widgets().createWidget(provider, info.getAttributeResourceValue(ANDROID, "initialLayout", 0));
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(app, info.getAttributeValue(ANDROID, "configure")).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        T screen = Robolectric.buildActivity((Class<T>) Class.forName(info.getAttributeValue(ANDROID, "configure")), configure).setup().get();
        // On a device every context's AppWidgetManager reaches the one widget service: the screen draws on the application's.
        Context base = screen.getBaseContext();
        while (base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService(Context.APPWIDGET_SERVICE, AppWidgetManager.getInstance(app));
        return screen;
    }

    /** Hands each widget update the app has broadcast to the provider the manifest registers under its name. */
    public static void receiveUpdates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())) {
                ActivityInfo receiver = app.getPackageManager().getReceiverInfo(sent.getComponent(), 0);
                ((BroadcastReceiver) Class.forName(receiver.name).getConstructor().newInstance()).onReceive(app, sent);
            }
        }
        shadowOf(app).clearBroadcastIntents();
    }

    /** Taps the placed widget: the screen its tap starts. */
    public static Intent tap(int widgetId) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what was started before the tap
        }
        View widget = widgets().getViewFor(widgetId);
        widget.performClick();
        return shadowOf(app).getNextStartedActivity();
    }
}
