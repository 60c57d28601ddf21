/*
 * Declares the view side of the contract flow. The presenter uses it to show contracts and
 * messages, toggle the action and visibility of content and navigation, hide progress, and reach
 * the host activity.
 */
package unnamed;

import android.app.Activity;

import com.dorvevel.networking.model.response.utility.ContractResponse;

public interface ContractFlowContract {

    public interface ContractFlowView extends BaseView {
        void showContract(ContractResponse contract);

        void showMessage(String message);

        void setActionEnabled(boolean enabled);

        Activity getActivity();

        void setContentVisibility(int visibility);

        void setNavigationVisibility(int visibility);

        void hideProgress();
    }
}
