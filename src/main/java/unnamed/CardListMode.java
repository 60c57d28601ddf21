/*
 * Enumerates two card list modes: credit card list and missing/stolen.
 */
package unnamed;

public enum CardListMode
{
  CreditCardList,
  MissingStolen;
}
