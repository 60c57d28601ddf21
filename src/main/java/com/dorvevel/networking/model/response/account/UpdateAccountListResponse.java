/*
 * An empty type: Gson can decode any JSON object into it by dropping every key, so it carries no
 * data.
 */
package com.dorvevel.networking.model.response.account;

public class UpdateAccountListResponse {
}
