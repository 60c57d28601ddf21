package unnamed;

public final class CardRegistry {

    private int cardCount = 0;
    private int tokenCount = 0;

    private PaymentCard[] cards;
    private CardSlot[] tokens;

    public CardRegistry(PaymentCard[] cards, CardSlot[] tokens) {
        setCards(cards);
        setTokens(tokens);
    }

    public final int getCount() {
        return cardCount+tokenCount;
    }

    public final Object getEntry(int index) {
        if (index < 0) return null;
        if (index >= getCount()) return null;

        if (index < cardCount) {
            return this.cards[index];
        } else {
            return this.tokens[index-cardCount];
        }
    }

    public final Object findEntry(String name) {
        for (PaymentCard cardInfo: this.cards) {
            if (cardInfo.getId().equals(name)) {
                return cardInfo;
            }
        }

        for (CardSlot tokenInfo: this.tokens) {
            if (tokenInfo.getName().equals(name)) {
                return tokenInfo;
            }
        }
        return null;
    }

    public final void setCards(PaymentCard[] data) {
        this.cardCount = 0;
        this.cards = data;
        if (this.cards != null) {
            this.cardCount = this.cards.length;
        }
    }

    public final void setTokens(CardSlot[] data) {
        this.tokenCount = 0;
        this.tokens = data;
        if (this.tokens != null) {
            tokenCount = this.tokens.length;
        }
    }

    public final int indexOfName(String name) {
        for (int i = 0; i < this.cardCount; i++) {
            if (this.cards[i].getId().equals(name)) {
                return i;
            }
        }
        for (int i = 0; i < this.tokenCount; i++) {
            if (this.tokens[i].getName().equals(name)) {
                return i + cardCount;
            }
        }
        return -1;
    }

    public final String getNameAt(int index) {
        if (index < 0) return null;
        if (index >= getCount()) return null;
        if (index < cardCount) {
            return this.cards[index].getId();
        } else {
            return this.tokens[index - cardCount].getName();
        }
    }

    public final int getValueAt(int index) {
        if (index < 0) return 0;
        if (index >= getCount()) return 0;
        if (index < cardCount) {
            return this.cards[index].getValue();
        } else {
            return tokens[index - cardCount].getValue();
        }
    }

    public final byte getKindAt(int index) {
        if (index < 0) return TapModes.MODE_NONE;
        if (index >= getCount()) return TapModes.MODE_NONE;
        if (index < cardCount) {
            return TapModes.MODE_MCBP;
        } else {
            return TapModes.MODE_VCBP;
        }
    }

}
