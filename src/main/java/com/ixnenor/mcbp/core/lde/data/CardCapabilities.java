/*
 * Declares an empty class with no fields or methods, so instances hold no state.
 */
package com.ixnenor.mcbp.core.lde.data;

public class CardCapabilities {
}
