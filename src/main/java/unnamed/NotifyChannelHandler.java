/*
 * Tracks which notification channels a form has turned on, and passes account currencies to amount
 * fields. Email counts as on when its value is a non-empty string, and SMS and push follow their
 * boolean values. After each channel change, the notify component is set to true when at least one
 * channel is on.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantNotify;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Currency;

public final class NotifyChannelHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
  /**
   * Push starts on, so updates give true until push itself is turned off.
   */
  private boolean pushEnabled = true;

  private boolean emailEnabled = false;

  private boolean smsEnabled = false;

  public NotifyChannelHandler() {
  }

  /**
   * Lets a form start with SMS already counted as on.
   */
  public NotifyChannelHandler(boolean smsEnabled) {
    this.smsEnabled = smsEnabled;
  }

  @Override
  public void onComponentStateChange(FormComponentAdapter componentAdapter, String componentId, Object value) {
    switch (componentId) {
      case "tagFromAccount":
      case "tagToAccount":
        // Both account selections set the currency, but only when the adapter is an amount view.
        Currency currency = ((ComponentProductSelection.ProductSelectionModel) value).getAccount().getAccount().getCurrency();
        if (componentAdapter != null && componentAdapter instanceof ComponentAmountView) {
          ((ComponentAmountView) componentAdapter).setCurrency(currency);
        }
        break;
      case "tagEmail":
        emailEnabled = value != null && !((String) value).isEmpty();
        updateAssistantNotify(componentAdapter);
        break;
      case "tagSms":
        smsEnabled = (Boolean) value;
        updateAssistantNotify(componentAdapter);
        break;
      case "tagPush":
        pushEnabled = (Boolean) value;
        updateAssistantNotify(componentAdapter);
        break;
      // Card changes are accepted and ignored.
      case "tagCard":
        break;
    }
  }

  private void updateAssistantNotify(FormComponentAdapter componentAdapter) {
    if (componentAdapter != null && componentAdapter instanceof ComponentAssistantNotify) {
      // For example, empty email, SMS off and push on give true, and then turning push off gives
      // false.
      componentAdapter.setValue(emailEnabled || pushEnabled || smsEnabled);
    }
  }
}
