/*
 * Title, summary and follow-up launch for external login; Serializable so it can travel as an
 * Intent extra.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;

public interface ExternalLoginAction extends Serializable {
    String getTitle(Context context);

    CharSequence getSummary(Context context, boolean forSuccessScreen);

    void launch(Context context);
}
