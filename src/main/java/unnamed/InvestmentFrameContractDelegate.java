package unnamed;

import com.dorvevel.networking.model.common.GetNewInvestmentAccountFrameResponse;
import com.dorvevel.networking.model.common.PostNewInvestmentAccountFrameRequest;
import com.dorvevel.networking.model.request.investment.GetInvestmentFrameContractResponse;
import com.dorvevel.networking.model.request.investment.PostInvestmentFrameContractRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Drives the investment frame contract view through the application service.
 */
public final class InvestmentFrameContractDelegate {
   public final InvestmentFrameContractDelegate.NewAccountFrameView view;

   public InvestmentFrameContractDelegate(InvestmentFrameContractDelegate.NewAccountFrameView view) {
      this.view = view;
   }

   public final void submitFrameContract(String contract) {
      PostInvestmentFrameContractRequest request = new PostInvestmentFrameContractRequest(contract);
      // onBeforeRequest runs before enqueueing, so the view is told before the call can complete.
      this.view.onBeforeRequest();
      NetworkManager.getInstance().applicationService.postInvestmentFrameContract(request).enqueue(new ResponseCallback(this.view) {
         @Override
         public final void onSuccess(Object result) {
            // Success carries no payload to the view; only the saved notice is sent.
            InvestmentFrameContractDelegate.this.view.onFrameContractSaved();
         }
      });
   }

   /**
    * Fetches the investment frame agreements (missing member, written from
    * InvestmentFrameContractPresenter, its caller) and hands them to the view.
    */
   public final void loadFrameContracts() {
      this.view.onBeforeRequest();
      NetworkManager.getInstance().applicationService.getInvestmentFrameContract().enqueue(new ResponseCallback(this.view) {
         @Override
         public final void onSuccess(Object result) {
            InvestmentFrameContractDelegate.this.view.onFrameContractLoaded((GetInvestmentFrameContractResponse)((CompositionResponse)result).getResponse());
         }
      });
   }

   public final void loadCodeList() {
      // A fixed list delivered synchronously with no request. The view receives it in this order.
      List codes = Arrays.asList(613, 611, 612, 605, 610, 608, 607, 606, 609);
      this.view.onCodeListLoaded(codes);
   }

   public final void loadNewAccountFrame(int accountType) {
      // The 1 and "Png" arguments are the same on every call; only accountType varies.
      PostNewInvestmentAccountFrameRequest request = new PostNewInvestmentAccountFrameRequest(accountType, 1, "Png");
      view.onBeforeRequest();
      NetworkManager.getInstance().applicationService.getNewInvestmentFrameContract(request).enqueue(new ResponseCallback(this.view) {
         @Override
         public final void onSuccess(Object result) {
            // The result must be a CompositionResponse wrapping this response type, or the casts
            // throw.
            CompositionResponse response = (CompositionResponse)result;
            InvestmentFrameContractDelegate.this.view.onNewAccountFrameLoaded((GetNewInvestmentAccountFrameResponse)response.getResponse());
         }
      });
   }

   /**
    * View callbacks for the frame contract screens, on top of the request hooks from
    * RequestListener.
    */
   public interface NewAccountFrameView extends RequestListener {
      void onNewAccountFrameLoaded(GetNewInvestmentAccountFrameResponse response);

      void onFrameContractLoaded(GetInvestmentFrameContractResponse response);

      void onCodeListLoaded(List<Integer> codes);

      void onFrameContractSaved();
   }
}
