/*
 * Sends insurance policy documents by e-mail through three callCoupon overloads. Each overload
 * builds a request and enqueues it on one of NetworkManager's services. Every enqueue uses a
 * ResponseCallback with a null listener and an empty onSuccess.
 */
package unnamed;

import com.dorvevel.networking.model.common.BESModel;
import com.dorvevel.networking.model.common.InsurancePolicyInfoModel;
import com.dorvevel.networking.model.request.insurance.SendPasswordInsuranceDocumentMailRequest;
import com.dorvevel.networking.model.request.user_operations.SendCustomerPolicyRequest;

public final class CouponPresenter extends BasePresenter {
    /**
     * The same view the constructor also passes to BasePresenter.
     */
    PassiveCallback view;
    public CouponCallbacks callbacks;

    public CouponPresenter(PassiveCallback passiveCallback) {
        super(passiveCallback);
        this.view = passiveCallback;
        this.callbacks = new CouponCallbacks();
    }

    /*
     * The policy e-mails, written from ReceiptActivity, which goes on to its success page as soon
     * as they are sent.
     */
    public final void callCoupon(String email, BESModel besPolicy) {
        // policyRequest takes an InsurancePolicyInfoModel, so a BESModel is accepted here as one.
        // The built request goes to sendBesPolicy.
        NetworkManager.getInstance().userOperationsService.sendBesPolicy(policyRequest(email, besPolicy)).enqueue(new ResponseCallback(null) {
            @Override
            public void onSuccess(Object response) {
            }
        });
    }

    /**
     * Shares policyRequest with the BESModel overload but sends through
     * userOperationsService.sendCustomerPolicy.
     */
    public final void callCoupon(String email, InsurancePolicyInfoModel customerPolicy) {
        NetworkManager.getInstance().userOperationsService.sendCustomerPolicy(policyRequest(email, customerPolicy)).enqueue(new ResponseCallback(null) {
            @Override
            public void onSuccess(Object response) {
            }
        });
    }

    /**
     * Sends through insuranceService instead of userOperationsService. The request constructor
     * takes the offer number, email, policy number and insurance type in that order.
     */
    public final void callCoupon(String email, long offerNumber, String policyNumber, String insuranceType) {
        NetworkManager.getInstance().insuranceService.sendInsurancePolicyAsEmail(new SendPasswordInsuranceDocumentMailRequest(offerNumber, email, policyNumber, insuranceType)).enqueue(new ResponseCallback(null) {
            @Override
            public void onSuccess(Object response) {
            }
        });
    }

    /**
     * Both overloads that take a policy model build their request here, setting the email and the
     * policy on a fresh SendCustomerPolicyRequest.
     */
    private static SendCustomerPolicyRequest policyRequest(String email, InsurancePolicyInfoModel policy) {
        SendCustomerPolicyRequest request = new SendCustomerPolicyRequest();
        request.setEmail(email);
        request.setInsurancePolicyInfoModel(policy);
        return request;
    }
}
