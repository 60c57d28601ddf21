package com.dorvevel.networking.model.response.common;

/**
 * 
 * This class is response class of the sending otp request sms service.
 * 
 */
public class SendTransactionAuthenticationSmsOtpResponse {

}
