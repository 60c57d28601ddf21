/*
 * Contract for a button on the success screen: a label, the work done on tap, and a hook for
 * activity results. It extends Serializable, so implementations and their fields must be
 * serializable too.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

import java.io.Serializable;

public interface SuccessAction extends Serializable {
    String getLabel(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void perform(SuccessActivity successActivity);
}
