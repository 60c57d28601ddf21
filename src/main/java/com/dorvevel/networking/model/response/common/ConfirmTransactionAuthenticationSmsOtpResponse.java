package com.dorvevel.networking.model.response.common;

/**
 * 
 * This class is response class of the confirming transaction authentication sms otp service.
 * 
 */
public class ConfirmTransactionAuthenticationSmsOtpResponse {

}
