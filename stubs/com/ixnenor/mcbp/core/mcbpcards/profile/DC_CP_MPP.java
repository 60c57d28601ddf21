/*
 * Stand-in for a missing class of the bundled card-data part of the contactless-payment engine
 * (com.ixnenor.mcbp; its other classes are in src/main/java, the missing ones in stubs/):
 * the payment part of a card profile; its members come with the app classes that read them.
 */
package com.ixnenor.mcbp.core.mcbpcards.profile;

public class DC_CP_MPP {
}
