/*
 * Shows the buying or selling exchange rate for the currency chosen in a form. When the currency
 * component changes, it stores the currency, the activity and the adapter, then starts a rate
 * fetch with itself as the callback. onCurrencyRates finds the matching rate, formats it to four
 * decimals and writes it, with a colored title, into that adapter as a text view. The request
 * hooks send waiting and error display to the stored activity.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.CurrencyRate;

import java.util.List;

public final class CurrencyRateHandler implements CurrencyRatesCallback, FormComponentAdapter.ComponentScopeChangeHandler {
  private final boolean isBuyingRate;
  private Currency currency;
  private BaseActivity activity;
  private ComponentTextView rateView;

  public CurrencyRateHandler(boolean isBuyingRate) {
    this.isBuyingRate = isBuyingRate;
  }

  @Override
  public void onComponentStateChange(FormComponentAdapter componentAdapter, String componentId, Object value) {
    // Other components are ignored. The fields below must be set before any callback runs, because
    // every callback uses activity.
    if (!componentId.equals("tagCurrency")) {
      return;
    }

    currency = (Currency) value;
    activity = (BaseActivity) componentAdapter.getActivity();
    rateView = (ComponentTextView) componentAdapter;

    CurrencyRateFetcher fetcher = new CurrencyRateFetcher();
    fetcher.fetchCurrencyRates(this);
  }

  @Override
  public void onCurrencyRates(List<CurrencyRate> rates) {
    // Every rate whose code matches updates the view. With no match, the view is left as it was.
    for (CurrencyRate rate : rates) {
      if (currency.getCode() == rate.getCurrency().getCode()) {
        String rateTitle = activity.getString(R.string.currency_rates_title);
        // The constructor flag picks which side of the rate is shown.
        float rateVal = isBuyingRate ? rate.getBuyingRate() : rate.getSellingRate();
        String rateString = AmountFormatter2.format(rateVal, 4);
        SpannableString spannableString = new SpannableString(rateTitle + " \t " + rateString);
        // Only the title is colored, from index 0 up to its length. A five-character title colors
        // indices 0 to 4, and the tab-separated rate keeps the default color.
        spannableString.setSpan(
            new ForegroundColorSpan(activity.getResources().getColor(R.color.color_blue_btn_text)),
            0,
            rateTitle.length(),
            0
        );

        rateView.setText(spannableString);
        rateView.setHidden(false);
      }
    }
  }

  @Override
  public void onBeforeRequest() {
    activity.showWaitingDialog();
  }

  @Override
  public void onAfterRequest() {
    activity.dismissWaitingDialog();
  }

  @Override
  public void onResponseError(Object responseObject) {
    activity.onResponseError(responseObject);
  }
}
