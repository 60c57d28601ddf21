/*
 * Callback that receives the payment sub-category item the user picked.
 */
package unnamed;

import com.dorvevel.networking.model.common.PaymentSubCategoryItemModel;

public interface PaymentSubCategoryListener {
    void onSubCategorySelected(PaymentSubCategoryItemModel model);
}
