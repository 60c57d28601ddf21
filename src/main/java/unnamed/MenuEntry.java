package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Wrapper for a single entry on the menu.
 */
public final class MenuEntry {
    /**
     * Title of the menu entry.
     */
    public String title;
    /**
     * Subtitle of the menu entry.
     */
    public String subtitle;
    /**
     * Icon of the menu entry.
     */
    public Drawable icon;

    /**
     * Instantiate this wrapper object for a menu entry.
     * @param title Title of the menu entry.
     * @param subtitle Subtitle of the menu entry.
     * @param icon Icon of the menu entry.
     */
    public MenuEntry(String title,String subtitle,Drawable icon){
        // Values are stored as given, with no null check, and the fields stay public, so callers
        // may replace them later.
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
