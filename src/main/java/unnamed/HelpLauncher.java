package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.activity.help.HelpActivity;
import com.dorvevel.ingmobil.activity.help.HelpPasswordActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

/**
 * Entry point for the Help feature that launches the inapp
 * help features.
 */
public final class HelpLauncher {

    /**
     * Opens the Help activity
     */
    public static void openHelp(Context context) {
        // The app-wide isCorp flag is read at call time. Corporate users get the password help,
        // and everyone else gets HelpActivity with argument 1.
        if(INGApplication.getInstance().isCorp) {
            //sifre
            HelpPasswordActivity.start(context, false);
        }
        else {
            //kullanici adi
            HelpActivity.open(context, 1);
        }
    }
}
