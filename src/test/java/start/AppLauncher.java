package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.ServerAddress;
import com.dorvevel.ingmobil.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import backend.StandInBackend;

/**
 * The start command (see the README): runs the app under Robolectric from its launcher against
 * the backend stand-in on this machine, and prints each screen it shows, with its visible texts.
 * A first run shows the terms of use; accepting them opens the landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static final StandInBackend backend;

    static {
        try {
            backend = new StandInBackend(StandInBackend.DEFAULT_DATA_DIR, 0);
            System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() {
        Activity screen = follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        View accept = screen.findViewById(R.id.confirm_button);
        if (accept != null) {
            accept.performClick();
            follow(screen);
        }
        backend.stop();
    }

    /** Opens the screens that from started, one after another, printing each. */
    private static Activity follow(Activity from) {
        Activity current = from;
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            System.out.println("== " + current.getClass().getSimpleName());
            print(current.getWindow().getDecorView());
        }
        return current;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
