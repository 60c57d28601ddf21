/*
 * Pre-register reply type that adds nothing to PreRegisterBaseResponse's fields.
 */
package com.dorvevel.networking.model.response.activation;

public class PreRegisterWithTcknResponse extends PreRegisterBaseResponse {
}
