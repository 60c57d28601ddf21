/*
 * Logout reply type that declares no fields, so it carries no data.
 */
package com.dorvevel.networking.model.response.activation;

public class LogoutResponse {
}
