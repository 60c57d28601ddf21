/*
 * Comparison operators coded from -2 to 2 by direction and strictness, with Undefined set apart at
 * 99.
 */
package com.dorvevel.networking.model.common;

public enum ComparisonOperator {
	Less (-2),
	LessEqual (-1),
	Equal (0),
	GreaterEqual (1),
	Greater (2),
	Undefined (99);
	
	private int comparisonOperator;
	ComparisonOperator(int comparisonOperator)
	{
		this.comparisonOperator=comparisonOperator;
	}
	public final int getComparisonOperator(){ return comparisonOperator; }
}
