/*
 * Empty Serializable type with no fields or methods.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public class CardListItem implements Serializable {
}
