package unnamed;

import com.dorvevel.networking.model.response.card.ConfirmMailOrderOutsourceResponse;

/**
 * What InsuranceController tells the insurance application screen of the mail-order confirm
 * (missing class, written from InsuranceApplicationActivity).
 */
public interface MailOrderListener {
    void onMailOrderConfirmed(ConfirmMailOrderOutsourceResponse response);
}
