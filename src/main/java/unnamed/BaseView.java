/*
 * Shared base of the view interfaces: show and dismiss a waiting dialog, and report an error.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public interface BaseView {

    void showWaitingDialog();
    void dismissWaitingDialog();
    void onError(INGError ingError);
}
