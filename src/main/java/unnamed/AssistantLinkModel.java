package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;

import java.util.ArrayList;

/**
 * A success page's link into the assistant (missing class, written from its caller): its label,
 * and the assistant screen it opens with the tab presenters, tab, theme and info flag the caller
 * sets, under the keys the tabbed stepped form reads.
 */
public final class AssistantLinkModel implements SuccessAction {
    private final String description;
    private final String title;
    private final ArrayList<Class> presenters;
    private final Class activity;
    public int theme;
    public int tabIndex;
    public boolean infoVisible;

    public AssistantLinkModel(String description, String title, ArrayList<Class> presenters, Class activity) {
        this.description = description;
        this.title = title;
        this.presenters = presenters;
        this.activity = activity;
    }

    @Override
    public String getLabel(Context context) {
        return title;
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        if (activity != null) {
            Intent intent = new Intent(successActivity, activity);
            intent.putExtra("theme", theme);
            intent.putExtra("presenters", presenters);
            intent.putExtra("presenterClass", NTabbedFormPresenter.class);
            intent.putExtra("currentTab", tabIndex);
            intent.putExtra("SHOW_INFO", infoVisible);
            successActivity.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
