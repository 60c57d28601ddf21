/*
 * Extends BaseView with a call showing contracts wrapped in a CompositionResponse, and a
 * no-argument retry hook.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

public interface ContractView extends BaseView {

    void showContracts(CompositionResponse<ContractResponse> contractResponse);

    void onRetry();
}
