/*
 * Traffic fine detail row with BaseTaxDebtDetailListItem's fields, keys and accessors unchanged.
 */
package com.dorvevel.networking.model.vrg;

import java.io.Serializable;

public class TrafficFineDebtDetailListItem extends BaseTaxDebtDetailListItem implements Serializable {

}
