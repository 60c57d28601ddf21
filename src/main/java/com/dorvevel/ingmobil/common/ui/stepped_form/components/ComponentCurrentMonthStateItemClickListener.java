/*
 * Callback for a click on a current-month state item, reporting that item's transaction type.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraPaymentTransactionTypeEnum;

public interface ComponentCurrentMonthStateItemClickListener {
    void onComponentCurrentMonthStateItemClicked(OrangeExtraPaymentTransactionTypeEnum currentMonthStateTransactionType);
}
