/*
 * Option list row with a title, subtitle and highlight flag; both constructors set the row type to
 * TYPE_SIMPLE, and highlighting defaults to off.
 */
package unnamed;

public final class DetailItem extends BaseItem {
    String title;
    String subtitle;
    boolean highlighted = false;

    public DetailItem(String title, String subtitle)
    {
        this(title, subtitle, false);
    }

    public DetailItem(String title, String subtitle, boolean highlighted)
    {
        this.type = ItemType.TYPE_SIMPLE;
        this.title = title;
        this.subtitle = subtitle;
        this.highlighted = highlighted;
    }
}
