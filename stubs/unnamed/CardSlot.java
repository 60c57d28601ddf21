/*
 * Stand-in for the contactless-payment SDK's token slot on the second card scheme: a token's name
 * (its id) and the number of payment keys it holds.
 */
package unnamed;

public class CardSlot {
    private final String name;
    private final int value;

    public CardSlot(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
