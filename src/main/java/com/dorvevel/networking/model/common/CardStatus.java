/*
 * Six card states, serialized and Gson-mapped by constant name.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public enum CardStatus implements Serializable{
	Active,
	TemporaryClosed,
	Missing,
	Stolen,
	MissingDebit,
	StolenDebit
}
