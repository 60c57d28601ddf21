/*
 * Maps no fields, so a rating reply yields nothing past its CompositionResponse wrapper.
 */
package com.dorvevel.networking.model.request.rate;

public class SendRatingResponse {
}
