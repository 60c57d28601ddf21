package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.Currency;

import java.util.List;

public final class FormCurrencyDataProvider implements ComponentDropSide.DataProvider {
    private String currencyType;

    /**
     * The argument is kept as currencyType and passed with every currency list request.
     */
    public FormCurrencyDataProvider(String localPropertyProvider) {
        this.currencyType = localPropertyProvider;
    }

    @Override
    public final void fetchOptions(final ComponentDropSide component) {
        // This provider only forwards the callbacks. The repository decides when the before and
        // after hooks run.
        new CurrencyRepository().getCurrencyList2(new CurrencyListRequestCallback() {
            @Override
            public final void onCurrencyList(List<Currency> list) {
                component.onFetchOptions(list);
            }

            @Override
            public final void onBeforeRequest() {
                component.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                component.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                // The error is cast to VolleyError before ErrorParser converts it for the
                // component.
                component.onError(ErrorParser.parseError((VolleyError) volleyError));
            }
        }, currencyType);
    }
}
