/*
 * Empty final class with no fields, methods or superclass besides Object.
 */
package com.dorvevel.networking.model.request.turuncu_extra;

public final class GetTECampaignParameterRequest {
}
