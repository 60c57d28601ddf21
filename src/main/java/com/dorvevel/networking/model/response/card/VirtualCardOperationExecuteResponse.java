package com.dorvevel.networking.model.response.card;

/**
 * 
 * This class is the response class of Virtual Card Operations Execute services
 *     
 *
 */
public class VirtualCardOperationExecuteResponse {

}
