/*
 * Posts a customer contact update to /customer/hybrid/contact/update. The request carries the
 * session's hybrid header and token plus each argument unchanged: address list, branch, contact,
 * customer kind, customer number, home and work addresses, working flag, tckn and work phone. The
 * header is also turned into a map by hybridHeaderToMap and passed to postJson next to the JSON
 * body. Callback order is onBeforeRequest, then either onInteractorResponse with the cast
 * HibritResponse, or onAfterRequest followed by onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.hybrid.Address;
import com.dorvevel.networking.model.common.hybrid.Branch;
import com.dorvevel.networking.model.common.hybrid.CustomerContact;
import com.dorvevel.networking.model.common.hybrid.CustomerKind;
import com.dorvevel.networking.model.request.hybrid.HibritSetCustomerContactRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.List;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridSetCustomerContactInteractor {
    public void setCustomerContact(final HybridInteractorCallback callback, List<Address> addressList,
                                   Branch branch, CustomerContact contact, CustomerKind customerKind, String customerNo, Address homeAddress,
                                   boolean isWorking, String tckn, Address workAddress, PhoneNumber workPhone) {
        HibritSetCustomerContactRequest request = new HibritSetCustomerContactRequest();
        // Header and token come from the shared application session as they stand when this method
        // runs.
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setToken(INGApplication.getInstance().appSession.token);
        request.setAddressList(addressList);
        request.setBranch(branch);
        request.setContact(contact);
        request.setCustomerKind(customerKind);
        request.setCustomerNo(customerNo);
        request.setHomeAddress(homeAddress);
        request.setIsWorking(isWorking);
        request.setTckn(tckn);
        request.setWorkAddress(workAddress);
        request.setWorkPhone(workPhone);

        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/customer/hybrid/contact/update", apiService.hybridToJsonObject(request), apiService.hybridHeaderToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    // TAG resolves to this interactor's class name, since the anonymous handler's
                    // enclosing class is HybridSetCustomerContactInteractor.
                    Class enclosingClass = getClass().getEnclosingClass();
                    String TAG = (enclosingClass != null) ? enclosingClass.getName() : getClass().getName();
                    callback.onInteractorResponse(TAG, (HibritResponse) response);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure onAfterRequest runs before onResponseError, so the callback can
                    // end its in-progress state before it handles the error.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // Exceptions raised before or during posting are printed only.
            e.printStackTrace();
        }
    }
}
