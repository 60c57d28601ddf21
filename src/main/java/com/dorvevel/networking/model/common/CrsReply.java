/*
 * A three-valued reply: UNDEFINED, YES or NO, which Gson maps by constant name.
 */
package com.dorvevel.networking.model.common;

public enum CrsReply {
	UNDEFINED,
	YES,
	NO
}
