package com.dorvevel.networking.model.sas;

/**
 * One of the values the backend sends for this kind.
 */
public enum OTPTypeEnum {
    SoftOTP, SMSOTP;
}
