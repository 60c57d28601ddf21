/*
 * An empty type: any JSON object decodes into it, with all keys dropped, so an instance holds
 * nothing.
 */
package com.dorvevel.networking.model.response.account;

public class UpdateUserRoleListResponse {
}
