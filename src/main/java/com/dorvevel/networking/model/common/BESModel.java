/*
 * Adds no members; it only gives InsurancePolicyInfoModel's fields a distinct Serializable type.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public class BESModel extends InsurancePolicyInfoModel implements Serializable {
}
