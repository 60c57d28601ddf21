/*
 * Value object pairing a final item type with a mutable editable-item index. Both fields are used
 * for equality, hashing and the printed form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ItemModel {

    public final DataViewItemType type;
    public int indexOfEditableItem;

    public ItemModel(DataViewItemType itemType2, int indexOfEditableItem) {
        // A null item type is rejected here.
        Intrinsics.checkParameterIsNotNull(itemType2, "itemType");
        this.type = itemType2;
        this.indexOfEditableItem = indexOfEditableItem;
    }

    /**
     * n2 is a bitmask of omitted arguments. Bit 1 substitutes ItemTextView for the type, and bit 2
     * substitutes -1 for the index; the no-argument constructor passes 3, which gives ItemTextView
     * and -1.
     */
    public ItemModel(DataViewItemType itemType2, int n, int n2) {
        this((n2 & 1) != 0 ? DataViewItemType.ItemTextView : itemType2, (n2 & 2) != 0 ? -1 : n);
    }

    public ItemModel() {
        this(null, 0, 3);
    }

    @Override
   public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ItemModel) {
                final ItemModel itemModel = (ItemModel)o;
                if (Intrinsics.areEqual(this.type, itemModel.type) && this.indexOfEditableItem == itemModel.indexOfEditableItem) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final DataViewItemType type = this.type;
        int hashCode;
        if (type != null) {
            hashCode = type.hashCode();
        }
        else {
            hashCode = 0;
        }
        // Example: a type hash of h and an index of 2 give h * 31 + 2.
        return hashCode * 31 + this.indexOfEditableItem;
    }

    @Override
    public final String toString() {
        return "ItemModel(itemType=" + this.type + ", indexOfEditableItem=" + this.indexOfEditableItem + ")";
    }
}
