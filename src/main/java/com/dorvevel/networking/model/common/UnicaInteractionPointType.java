/*
 * String constants naming the four display types passed to UnicaInteractionPoint's constructor.
 */
package com.dorvevel.networking.model.common;

public class UnicaInteractionPointType {
    public final static String SELF = "SELF";
    public final static String BUBBLE = "BUBBLE";
    public final static String LIGHTBOX = "LIGHTBOX";
    public final static String LIST = "LIST";
}
