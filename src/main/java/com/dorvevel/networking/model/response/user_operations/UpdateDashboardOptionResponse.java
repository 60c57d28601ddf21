/*
 * Empty reply type with no fields, so it carries no response data.
 */
package com.dorvevel.networking.model.response.user_operations;

public class UpdateDashboardOptionResponse {

}
