package com.dorvevel.networking.model.common;

/**
 * Gson writes these constants by name; the numeric code is only available through the getter.
 */
public enum CashAdvanceProcessTypeEnum {
	/**
	 * Code 0 is the fallback value, kept separate from the three real process types.
	 */
	Undefined(0),
	EFTFromCreditCardToCreditCard(1), // 1: Kredi Karttan Kredi Karta
	EFTFromCreditCardToIBAN(2), //  2: Kredi Kartýndan Hesaba (IBAN)
	MoneyOrderFromCreditCardToIBAN(3); //  3: Kredi Kartýndan IBAN Hesaba (Havale Emri)
	
	private int cashAdvanceProcessTypeEnum;
	CashAdvanceProcessTypeEnum(int cashAdvanceProcessTypeEnum)
	{
		this.cashAdvanceProcessTypeEnum=cashAdvanceProcessTypeEnum;
	}
	public final int getCashAdvanceProcessTypeEnum() { return cashAdvanceProcessTypeEnum; }
}
