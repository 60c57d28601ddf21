package unnamed;

import com.dorvevel.networking.model.request.insurance.ConfirmAllianzInsurancePaymentResponse;

/**
 * Allianz sigorta ödeme onayı callback'i
 *
 * @see RequestListener
 */
public interface AllianzConfirmCallback extends RequestListener {
  /**
   * Receives the inner confirm response unwrapped by ConfirmResponseCallback.
   */
  void onConfirmed(ConfirmAllianzInsurancePaymentResponse response);
}
