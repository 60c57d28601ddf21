/*
 * Empty payload type; Gson ignores every JSON property when filling an instance.
 */
package com.dorvevel.networking.model.request.investment.fund;

public class CancelFundResponse {
}
