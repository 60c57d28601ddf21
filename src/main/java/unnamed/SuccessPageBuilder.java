package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

/**
 * Builds the intent that opens SuccessActivity on one page model (missing class, written from its
 * callers). finishOnLaunch is carried as the model's finishCurrentActivity flag.
 */
public final class SuccessPageBuilder {
    private final Context context;
    private SuccessPageModel page;
    private boolean finishOnLaunch;

    public SuccessPageBuilder(Context context) {
        this.context = context;
    }

    public SuccessPageBuilder setPage(SuccessPageModel page) {
        this.page = page;
        return this;
    }

    public SuccessPageBuilder setFinishOnLaunch(boolean finishOnLaunch) {
        this.finishOnLaunch = finishOnLaunch;
        return this;
    }

    public Intent toIntent() {
        page.finishCurrentActivity = finishOnLaunch;
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("PAGE_MODEL", page);
        return intent;
    }
}
