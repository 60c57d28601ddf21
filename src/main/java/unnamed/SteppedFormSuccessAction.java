/*
 * Success-screen action that uses its title as the button label and opens the stepped form host.
 * Optional extras are added only when their fields are set, and the success screen is finished
 * before the form is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;

/**
 * Launches NSteppedFormActivity. The constructor sets only title, tabbedFormTitle, presenters and
 * finishOnStart; the other fields keep Java defaults.
 */
public final class SteppedFormSuccessAction implements SuccessAction {
    /**
     * Stays null, so perform never adds the level extra.
     */
    private AuthLevelTypeEnum[] authLevels;
    private boolean finishOnStart;
    /**
     * Stays null, so the presenterClass extra comes only from the tabbed branch.
     */
    private Class presenterClass;
    private ArrayList<Class<? extends SteppedFormPresenter>> presenters;
    /**
     * Stays false, yet it is always sent as SHOW_INFO.
     */
    private boolean showInfo;
    private String tabbedFormTitle;
    /**
     * Stays 0, which the positive check in perform treats as no theme extra.
     */
    private int themeResId;
    private String title;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public SteppedFormSuccessAction(String title, String tabbedFormTitle, ArrayList<Class<? extends SteppedFormPresenter>> presenters) {
        this.title = title;
        this.tabbedFormTitle = tabbedFormTitle;
        this.presenters = presenters;
        this.finishOnStart = true;
    }

    @Override
    public final String getLabel(Context context) {
        return this.title;
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, NSteppedFormActivity.class);
        intent.putExtra("tabbedFormTitle", this.tabbedFormTitle);
        intent.putExtra("SHOW_INFO", this.showInfo);
        Class cls = this.presenterClass;
        if (cls != null) {
            // This is written before the presenters check, so a non-null presenter list overwrites
            // it with NTabbedFormPresenter.
            intent.putExtra("presenterClass", cls);
        }
        // A presenter list switches the form to tabbed mode
        ArrayList<Class<? extends SteppedFormPresenter>> arrayList = this.presenters;
        if (arrayList != null) {
            // A non-null list is sent even when it is empty.
            intent.putExtra("presenters", arrayList);
            intent.putExtra("presenterClass", NTabbedFormPresenter.class);
        }
        AuthLevelTypeEnum[] authLevelTypeEnumArr = this.authLevels;
        if (authLevelTypeEnumArr != null) {
            intent.putExtra("level", authLevelTypeEnumArr);
        }
        int i = this.themeResId;
        // Only positive ids are sent; 0 or negative adds no theme extra.
        if (i > 0) {
            intent.putExtra("theme", i);
        }
        if (this.finishOnStart) {
            // finish is called before startActivity; the start still goes out, and the success
            // screen does not stay on the back stack.
            successActivity.finish();
        }
        successActivity.startActivity(intent);
    }

}
