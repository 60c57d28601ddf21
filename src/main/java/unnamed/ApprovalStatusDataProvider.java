/*
 * Fills a drop-side form component's options by requesting the approval status list. An anonymous
 * callback sends the wait-dialog calls, errors and the received list back to that component.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.GetApprovalStatusListResponse;

public final class ApprovalStatusDataProvider
  implements ComponentDropSide.DataProvider
{
  public ApprovalStatusDataProvider() {}
  
  public void fetchOptions(final ComponentDropSide component)
  {
    final ApprovalApi apiService = new ApprovalApi();
    
    ApprovalApi.ApprovalStatusListCallback callback = new ApprovalApi.ApprovalStatusListCallback()
    {



      public void onBeforeRequest()
      {




        component.showWaitingDialog();
      }
      
      public void onAfterRequest()
      {
        component.dismissWaitingDialog();
      }
      
      public void onResponseError(Object errorObject)
      {
        component.onError((INGError)errorObject);
      }
      
      public void onApprovalStatusList(GetApprovalStatusListResponse body)
      {
        component.onFetchOptions(body.getApprovalStatusList());
      }
    };
    
    // The dialog is shown before the request is enqueued, and the one callback object serves as
    // both listeners of the response callback.
    callback.onBeforeRequest();
    NetworkManager.getInstance().approvalService.getApprovalStatusList().enqueue(new ApprovalStatusListResponseCallback(apiService, callback, callback));
  }
}
