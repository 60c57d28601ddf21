/*
 * Stand-in for a missing class of the bundled card-data part of the contactless-payment engine
 * (com.ixnenor.mcbp; its other classes are in src/main/java, the missing ones in stubs/):
 * the payment application's data in a device check.
 */
package com.ixnenor.mcbp.core.lde.data.mobilecheck;

public class MPA_Data {
}
