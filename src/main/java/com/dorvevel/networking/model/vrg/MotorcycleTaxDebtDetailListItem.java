/*
 * Motorcycle tax detail row with BaseTaxDebtDetailListItem's fields, keys and accessors unchanged.
 */
package com.dorvevel.networking.model.vrg;

public class MotorcycleTaxDebtDetailListItem extends BaseTaxDebtDetailListItem {

}
