/*
 * Login reply type that adds nothing to what LoginBaseResponse holds.
 */
package com.dorvevel.networking.model.response.activation;

public class LoginWithUserResponse extends LoginBaseResponse {
}
