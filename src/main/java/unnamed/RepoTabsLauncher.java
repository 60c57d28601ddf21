package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;

import java.util.ArrayList;
import java.util.Arrays;

public final class RepoTabsLauncher {
    public static void launchRepoTabs(Context context, int currentTab) {
        // Outside the Turkish locale this returns without starting any screen.
        if (!LocaleUtils.isTurkish()) {
            return;
        }
        // Nor does it while the repo forms' part is not in the build.
        Intent intent = createRepoTabsIntent(context, currentTab);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static Intent createRepoTabsIntent(Context context, int currentTab) {
        // Presenter order is purchase first, then view. The list is passed as a Serializable
        // extra.
        ArrayList<Class> presenters = new ArrayList<>(Arrays.<Class>asList(new Class[]{presenterNamed("com.dorvevel.ingmobil.activity.investments.repo.RepoPurchasePresenter"), presenterNamed("com.dorvevel.ingmobil.activity.investments.repo.RepoViewPresenter")}));
        // The repo presenters are named, so they come in when their part lands; until then there
        // is no form to open.
        if (presenters.contains(null)) {
            return null;
        }
        Intent itn = new Intent(context, NSteppedFormActivity.class);
        itn.putExtra("presenters", presenters);
        itn.putExtra("tabbedFormTitle", context.getString(2131756773));
        // putExtra returns the same intent, so itn2 and itn are one object.
        Intent itn2 = itn.putExtra("SHOW_INFO", true);
        itn2.putExtra("currentTab", currentTab);
        itn2.putExtra("presenterClass", NTabbedFormPresenter.class);
        return itn2;
    }

    private static Class presenterNamed(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
