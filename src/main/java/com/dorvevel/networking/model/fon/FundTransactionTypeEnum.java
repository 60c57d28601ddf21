package com.dorvevel.networking.model.fon;

/**
 * One of the values the backend sends for this kind.
 */
public enum FundTransactionTypeEnum {
    
}
