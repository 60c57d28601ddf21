/*
 * Provides a success-screen button that shows the given title. When pressed, it opens the
 * assistant with currentTab 0 and finishes the success screen; onActivityResult ignores results.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class AssistantSuccessAction implements SuccessAction {

    private final String title;

    public AssistantSuccessAction(String title) {
        this.title = title;
    }

    @Override
    public String getLabel(Context context) {
        return title;
    }

    @Override
    public void perform(SuccessActivity activity) {
        activity.startActivity(AssistantIntents.createAssistantIntent(activity, 0));
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
