/*
 * Five transaction states, each with a fixed int code from 0 to 4 returned by
 * getTransactionStatus.
 */
package com.dorvevel.networking.model.mbr;

public enum   TransactionStatusEnum
{
	Inintial(0),
	Processing(1),
	Success(2),
	ExceptionOccured(3),
	Cancelled(4);

	private int transactionStatus;
	private TransactionStatusEnum(int value){transactionStatus = value;}
	public final int getTransactionStatus() { return transactionStatus; }
}
