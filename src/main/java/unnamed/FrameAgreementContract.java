package unnamed;

import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.INGError;

public interface FrameAgreementContract {
    /**
     * Screen operations for the frame contract flow. showCount and showStep take plain ints, with
     * no range enforced by this interface.
     */
    public static interface FrameContractView extends BaseView {
        void showError(INGError error);
        void showLoading();
        void hideLoading();
        void showTitle(String title);
        void showCount(int count);
        void showPrompt(String prompt);
        void showFrameContract(FrameContract frameContract);
        void showDescription(String description);
        void showWarning(String warning);
        void setEnabled(boolean enabled);
        void goBack();
        void finish2();
        void showDialog(String title);
        void showSubtitle(String subtitle);
        void next();
        void showStep(int step);
    }
}
