package unnamed;

import java.io.Serializable;

/**
 * Plain serializable card holder. Every field is public and mutable, so a record can still change
 * after it is built.
 */
public final class CardRecord implements Serializable {
    public String cardName;
    public int slotIndex;
    public SuccessMessage cardKind;
    public SuccessPageButton primaryInfo;
    public SuccessPageButton secondaryInfo;
    public boolean enabled;

    public CardRecord() {}

    public CardRecord(String cardName, int slotIndex, SuccessMessage cardKind, SuccessPageButton primaryInfo, SuccessPageButton secondaryInfo, boolean enabled) {
        this.cardName = cardName;
        this.slotIndex = slotIndex;
        this.cardKind = cardKind;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.enabled = enabled;
    }

    public static final class Builder {
        public String cardName;
        public int slotIndex;
        public SuccessMessage cardKind;
        public SuccessPageButton primaryInfo;
        public SuccessPageButton secondaryInfo;
        public boolean enabled;

        /**
         * Fields never set keep Java defaults: null name, kind and infos, slot 0, and disabled.
         */
        public final CardRecord build() {
            return new CardRecord(this.cardName, this.slotIndex, this.cardKind,
                    this.primaryInfo, this.secondaryInfo, this.enabled);
        }
    }
}
