package unnamed;

import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.request.application.AddUserContractVersionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

public class ApplicationContractService {

    /**
     * onBeforeRequest runs before enqueue. The other hooks go through the ResponseCallback built
     * from this callback. Success hands over the whole CompositionResponse.
     */
    public final void fetchContract(String applicationCode, ContractCallback callback) {
        callback.onBeforeRequest();
        NetworkManager.getInstance().applicationService.getContract(applicationCode).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                callback.onResponse(response);
            }

        });
    }

    /**
     * Sends the subtype and version. Success ignores the response body.
     */
    public final void addUserContractVersion(ApplicationTextSubTypeEnum applicationTextSubTypeEnum, int version, ContractTextCallback callback) {
        AddUserContractVersionRequest request = new AddUserContractVersionRequest();
        request.setSubType(applicationTextSubTypeEnum);
        request.setVersion(version);
        callback.onBeforeRequest();
        NetworkManager.getInstance().applicationService.addUserContractVersion(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object o) {
                callback.onSuccess();
            }
        });
    }

    /**
     * What fetchContract reports to: the request hooks, then the whole contract response.
     */
    public interface ContractCallback extends RequestListener {
        void onResponse(CompositionResponse<ContractResponse> response);
    }
}
