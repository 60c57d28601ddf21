/*
 * Callbacks that HybridUnicaActivity implements to pass the continue and apply choices to its
 * presenter.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import com.dorvevel.networking.model.common.Amount;

public interface HybridUnicaListener {

    void onContinuePressed(Amount requestAmount, boolean isRecommendedSelected);

    void onApplyPressed(boolean isOfferApproved);
}
