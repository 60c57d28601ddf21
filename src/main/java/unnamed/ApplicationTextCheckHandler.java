/*
 * Handles taps on a form checkbox that records the user's acceptance of an application text.
 * Clearing the box is local, but ticking it takes two chained requests. First the contract for the
 * sub type is fetched, then its version is sent through addUserContractVersion, and only that
 * second success ticks the box. Progress and error callbacks of both requests are forwarded to the
 * context, which therefore has to be a BaseActivity or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

public final class ApplicationTextCheckHandler implements ComponentCheckbox.ClickHandler {
    Context context;
    ApplicationTextSubTypeEnum subType;
    /**
     * Set on each click so the nested callbacks can tick the box that was tapped.
     */
    ComponentCheckbox checkbox;

    public ApplicationTextCheckHandler(Context context, ApplicationTextSubTypeEnum subType) {
        this.context = context;
        this.subType = subType;
    }

    @Override
    public final void onClick(ComponentCheckbox componentCheckbox) {
        checkbox = componentCheckbox;

        // A ticked box is simply cleared with no request, so clearing sends nothing to the server.
        if (checkbox.getValue()) {
            checkbox.setValue(false);
            return;
        }

        ApplicationContractService service = new ApplicationContractService();
        service.fetchContract(subType.toString(),
                new ApplicationContractService.ContractCallback() {
                    @Override
                    public final void onResponse(CompositionResponse<ContractResponse> response) {
                        ApplicationContractService service = new ApplicationContractService();
                        // The version comes from the contract just fetched for this sub type; if
                        // this second request fails, the box stays unticked.
                        service.addUserContractVersion(subType, response.getResponse().getVersion(),
                                new ContractTextCallback() {
                                    @Override
                                    public final void onSuccess() {
                                        checkbox.setValue(true);
                                    }

                                    // These forwards mirror those of the outer fetch, so the
                                    // activity is told before and after each of the two requests
                                    // in turn and receives either request's error.
                                    @Override
                                    public final void onBeforeRequest() {
                                        ((BaseActivity) context).onBeforeRequest();
                                    }

                                    @Override
                                    public final void onAfterRequest() {
                                        ((BaseActivity) context).onAfterRequest();
                                    }

                                    @Override
                                    public final void onResponseError(Object response) {
                                        ((BaseActivity) context).onResponseError(response);
                                    }
                                });

                    }

                    @Override
                    public final void onBeforeRequest() {
                        ((BaseActivity) context).onBeforeRequest();
                    }

                    @Override
                    public final void onAfterRequest() {
                        ((BaseActivity) context).onAfterRequest();
                    }

                    @Override
                    public final void onResponseError(Object response) {
                        ((BaseActivity) context).onResponseError(response);
                    }
                });
    }
}
