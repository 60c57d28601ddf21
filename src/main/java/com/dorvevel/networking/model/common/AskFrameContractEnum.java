/*
 * Four constants with no code field, so only their names and ordinals tell them apart.
 */
package com.dorvevel.networking.model.common;

public enum AskFrameContractEnum {

    NotRequeired,
    AskFrameContract,
    AskInvestmentFrameContract,
    AskAll

}
