/*
 * Lists the three kinds of detail button a campaign can show.
 */
package com.dorvevel.networking.model.request.quickpos;

public enum CampaignButtonType {
    InfoDetailButton,
    BonusDetailButton,
    AdvantageDetailButton
}
