package unnamed;

/**
 * What ApplicationContractService.addUserContractVersion reports to: the request hooks, then success once
 * the contract version is recorded for the user.
 */
public interface ContractTextCallback extends RequestListener {
    void onSuccess();
}
