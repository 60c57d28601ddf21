/*
 * Payload with no fields, so Gson ignores every key in the body and yields an empty instance.
 */
package com.dorvevel.networking.model.response.account;

public class ExecuteAccumulatingOrangeOrderCancelResponse {

}
