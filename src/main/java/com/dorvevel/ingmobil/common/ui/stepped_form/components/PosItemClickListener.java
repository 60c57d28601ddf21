/*
 * Callbacks for POS offer items: one for selecting an offer, and three for opening its package,
 * bonus or advantages details.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.networking.model.request.quickpos.PosOffers;

public interface PosItemClickListener {
    void onPosItemSelected(PosOffers selectedPos);

    void onPackageDetailClicked(PosOffers selectedPos);

    void onBonusDetailClicked(PosOffers selectedPos);

    void onAdvantagesClicked(PosOffers selectedPos);
}
