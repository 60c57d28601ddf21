package unnamed;

import com.dorvevel.networking.model.request.insurance.ExecuteAllianzInsurancePaymentResponse;

/**
 * Allianz sigorta ödeme gerçekleştirme callback'i
 *
 * @see RequestListener
 */
public interface AllianzExecuteCallback extends RequestListener {
  /**
   * Receives the inner execute response unwrapped by ExecuteResponseCallback.
   */
  void onExecuted(ExecuteAllianzInsurancePaymentResponse response);
}
