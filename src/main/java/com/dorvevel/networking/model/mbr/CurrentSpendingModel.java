/*
 * Declares no members of its own, so it reads the same JSON keys and exposes the same accessors as
 * the card statement activity model it extends.
 */
package com.dorvevel.networking.model.mbr;

import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;

public class CurrentSpendingModel extends CardStatementActivitiesModel {
}
