/*
 * Declares no fields, so the body of a parsed reply is dropped.
 */
package com.dorvevel.networking.model.response.eft;

public class ExecuteEftCampaignResponse {

}
