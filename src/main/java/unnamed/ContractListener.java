package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

/**
 * A page's contract row asks its host to open the contract; a fetched contract text is handed to
 * onContractResponse (missing class, written from InsuranceApplicationActivity).
 */
public interface ContractListener {
    void onContractResponse(CompositionResponse<ContractResponse> response);

    void openContract();
}
