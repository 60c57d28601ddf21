package com.dorvevel.networking.model.request.activation;

/**
 * The password change of login/pass: the current and new PIN and the chosen change period.
 */
public class ChangePasswordRequest extends ChangeUnactivatedPasswordRequest {
}
