/*
 * Chatbot variant of the external login action. Its title and summary come from string resources,
 * and launching it opens the dashboard and then ends any active chat through ChatHelper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.chat.bot.ChatHelper;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

public final class ChatbotLoginAction implements ExternalLoginAction {

    @Override
    public CharSequence getSummary(Context context, boolean forSuccessScreen) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // forSuccessScreen makes no difference here; both cases return the same resource text.
        String summary = context.getString(R.string.chatbot_login);
        Intrinsics.checkExpressionValueIsNotNull(summary, "context.getString(R.string.chatbot_login)");
        return summary;
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String title = context.getString(R.string.ingo);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.ingo)");
        return title;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Starting an activity only queues the new screen, so the chat teardown below still runs
        // within this same call.
        DashboardActivity.start(context);
        ChatHelper.Companion.destroyChatIfActive();
    }
}
