/*
 * Three constants with no attached codes, which Gson maps by name.
 */
package com.dorvevel.networking.model.common;

public enum CloseAccountType {
	DEMAND,
	DEPOSIT,
	ORANGE
}
