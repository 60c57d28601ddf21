/*
 * Success-screen action with a caller-supplied label that opens the assistant with a string
 * resource id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class MessageSuccessAction implements SuccessAction {
    private final String label;
    private final int messageResId;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public MessageSuccessAction(String label, int messageResId) {
        this.label = label;
        // Kept as an int id; no text is resolved in this class.
        this.messageResId = messageResId;
    }

    @Override
    public final String getLabel(Context context) {
        // The context is ignored; the label is fixed at construction and may be null.
        return this.label;
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        AssistantIntents.openAssistant(successActivity, this.messageResId);
    }

}
