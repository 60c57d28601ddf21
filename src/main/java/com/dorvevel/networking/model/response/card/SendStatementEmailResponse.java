package com.dorvevel.networking.model.response.card;

/**
 * 
 * This class is holding response class of the Statement Email Service.
 *
 */
public class SendStatementEmailResponse {

}
