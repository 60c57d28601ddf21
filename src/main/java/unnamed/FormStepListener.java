package unnamed;

import com.dorvevel.networking.model.common.Card;

import java.util.List;

/**
 * What InstantPasswordService.startInstantPassword reports to: the request hooks, then the
 * entry step's result.
 */
public interface FormStepListener extends RequestListener {
    void onStepCompleted(Card card, int customerNo, int cardCustomerNo, boolean ismUserCodeExists, String userId,
                         int blockageControl, List<Integer> motherMaidenIndexList, long transactionId);
}
