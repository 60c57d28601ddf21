/*
 * Success-page action that opens NSteppedFormActivity, configured entirely through intent extras
 * built from its fields. It opens either a tabbed form made of several presenter classes or a
 * single presenter class, plus optional auth levels, theme and starting tab. Callers may set the
 * public fields theme, showInfo and currentTab before perform. theme and currentTab are sent only
 * when above zero, while showInfo is always sent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;

public final class SteppedFormAction implements SuccessAction {

    private AuthLevelTypeEnum[] levels;
    private String title;
    private String tabbedFormTitle;
    public int theme;
    public boolean showInfo;
    private boolean finishOnLaunch;
    /**
     * With the list constructor, the activity gets this list and NTabbedFormPresenter as its
     * presenter class.
     */
    private ArrayList<Class<? extends NSteppedFormPresenter>> presenters;
    public int currentTab;
    /**
     * Set only by the second constructor.
     */
    private Class presenterClass;

    public SteppedFormAction(String pTitle, String pTabbedFormTitle, ArrayList<Class<? extends NSteppedFormPresenter>> pPresenters, boolean pShowInfo) {
        title = pTitle;
        tabbedFormTitle = pTabbedFormTitle;
        presenters = pPresenters;
        finishOnLaunch = true;
        showInfo = pShowInfo;
    }

    public SteppedFormAction(String pTitle, String pTabbedFormTitle, ArrayList<Class<? extends NSteppedFormPresenter>> pPresenters, Class pPresenterClass) {
        title = pTitle;
        tabbedFormTitle = pTabbedFormTitle;
        presenters = pPresenters;
        // showInfo stays false here unless it is set later through the public field.
        finishOnLaunch = true;
        presenterClass = pPresenterClass;
    }


    @Override
    public String getLabel(Context context) {
        return title;
    }

    public void useDefaultTheme() {
        // perform forwards theme only when it is above zero.
        theme = R.style.INGBankMobile_Theme_Corporate;
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, NSteppedFormActivity.class);
        intent.putExtra("tabbedFormTitle", tabbedFormTitle);
        intent.putExtra("SHOW_INFO", showInfo);

        if (presenterClass != null) {
            intent.putExtra("presenterClass", presenterClass);
            intent.putExtra("presenterClass", presenterClass);
        }

        // Checked after presenterClass, so a non-null list leaves NTabbedFormPresenter as the
        // final "presenterClass" extra, because putExtra replaces a value under the same key.
        if (presenters != null) {
            intent.putExtra("presenters", presenters);
            intent.putExtra("presenterClass", NTabbedFormPresenter.class);

        }

        if (levels != null) {
            intent.putExtra("level", levels);
        }

        if (theme > 0) {
            intent.putExtra("theme", theme);
        }

        // Both constructors set finishOnLaunch to true, so the success screen is finished before
        // the form is started below.
        if(finishOnLaunch){
            successActivity.finish();
        }

        // Zero sends no extra, leaving the form's own default; for example, 2 sends currentTab =
        // 2.
        if (currentTab > 0) {
            intent.putExtra("currentTab", currentTab);
        }
        successActivity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
