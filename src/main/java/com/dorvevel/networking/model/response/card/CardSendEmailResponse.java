package com.dorvevel.networking.model.response.card;

/**
 * Gson fills no fields here, so any body content is discarded.
 */
public class CardSendEmailResponse {
    // TODO: not taking whether successful or failed
}
