package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

import java.util.ArrayList;

/**
 * A success page's link into the assistant (missing class, written from its caller): its label,
 * and the assistant screen it opens; the tab, theme and tab presenters the caller sets are kept
 * for that screen, whose part is still held.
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
            successActivity.startActivity(new Intent(successActivity, activity));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
