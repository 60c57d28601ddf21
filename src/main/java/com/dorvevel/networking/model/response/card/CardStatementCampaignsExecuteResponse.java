/*
 * Declares no fields of its own; Gson fills only what CompositionResponse inherits.
 */
package com.dorvevel.networking.model.response.card;

import com.dorvevel.networking.model.response.CompositionResponse;

public class CardStatementCampaignsExecuteResponse extends CompositionResponse {
}
