/*
 * Extends BaseView with calls that pass closing reasons, an array of option strings and an int
 * step, plus a no-argument reset hook.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccountClosingReason;

import java.util.List;

public interface AccountClosingView extends BaseView {

    void showClosingReasons(List<AccountClosingReason> closingReasons);

    void showOptions(String[] options);

    void setStep(int step);

    void onReset();
}
