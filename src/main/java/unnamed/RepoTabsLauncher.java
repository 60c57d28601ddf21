/*
 * Builds and starts the tabbed repo screen: a stepped form activity run by the tabbed form
 * presenter, with the purchase and view presenters as its tabs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.investments.repo.RepoPurchasePresenter;
import com.dorvevel.ingmobil.activity.investments.repo.RepoViewPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;

import java.util.ArrayList;
import java.util.Arrays;

public final class RepoTabsLauncher {
    public static void launchRepoTabs(Context context, int currentTab) {
        // The screen starts only when LocaleUtils.isTurkish() is true; otherwise the call does
        // nothing.
        if (!LocaleUtils.isTurkish()) {
            return;
        }
        context.startActivity(createRepoTabsIntent(context, currentTab));
    }

    public static Intent createRepoTabsIntent(Context context, int currentTab) {
        // List order is tab order: purchase first, then view.
        ArrayList<Class> presenters = new ArrayList<>(Arrays.<Class>asList(new Class[]{RepoPurchasePresenter.class, RepoViewPresenter.class}));
        Intent itn = new Intent(context, NSteppedFormActivity.class);
        itn.putExtra("presenters", presenters);
        itn.putExtra("tabbedFormTitle", context.getString(R.string.repo_tabs_title));
        // putExtra returns the same intent, so itn2 and itn are one object.
        Intent itn2 = itn.putExtra("SHOW_INFO", true);
        itn2.putExtra("currentTab", currentTab);
        itn2.putExtra("presenterClass", NTabbedFormPresenter.class);
        return itn2;
    }
}
