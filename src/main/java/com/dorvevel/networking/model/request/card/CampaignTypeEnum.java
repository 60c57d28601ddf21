/*
 * Campaign type constants, written by name under Gson's default enum handling.
 */
package com.dorvevel.networking.model.request.card;

import java.io.Serializable;

public enum CampaignTypeEnum implements Serializable {
    Undefined,
    HarcamaOtemele,
    PesinTaksitlendirme,
    EkTaksit
}
