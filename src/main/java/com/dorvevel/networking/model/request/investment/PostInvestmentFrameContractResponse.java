/*
 * Empty reply payload; Gson fills nothing from the reply body into it.
 */
package com.dorvevel.networking.model.request.investment;

public class PostInvestmentFrameContractResponse {

}
