/*
 * Carries a card array together with a status flag, as returned by CardListProvider.buildCardList.
 */
package unnamed;

public final class CardListResult {
    public PaymentCard[] cards;
    public int status;
}
