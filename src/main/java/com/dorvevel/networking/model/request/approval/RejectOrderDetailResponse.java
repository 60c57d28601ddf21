/*
 * Has no fields, so Gson ignores any keys in the reply payload and yields an empty instance.
 */
package com.dorvevel.networking.model.request.approval;

public class RejectOrderDetailResponse {
}
