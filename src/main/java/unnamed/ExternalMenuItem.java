package unnamed;

import android.content.Context;

/**
 * Menu entry that keeps its icons as resource entry names and types and turns them back into ids
 * by name.
 */
public class ExternalMenuItem {


    /**
     * Basclik
     */
    public String title;

    /**
     * Normal iconunun ismi
     */
    public String iconName;

    /**
     * Normal iconunun tipi
     */
    private String iconType;

    /**
     * Secilmis iconunun ismi
     */
    public String selectedIconName;

    /**
     * Secilmis iconunun tipi
     */
    private String selectedIconType;

    /**
     * Menu turu
     */
    public MenuType type;

    /**
     * Drawable resource id icin resource ismini tip bilgisi ile birlestirir
     */
    public final int getIconResId(Context context) {

        // getIdentifier returns 0 when no resource matches the name and type.
        return context.getResources().getIdentifier(this.iconName, this.iconType, context.getPackageName());
    }

    /**
     * Selected drawable resource id sini dondurur
     */
    public final int getSelectedIconResId(Context pContext) {
        return pContext.getResources().getIdentifier(this.selectedIconName,
                this.selectedIconType, pContext.getPackageName());
    }

    /**
     * Konstructor
     */
    public ExternalMenuItem(Context context, String title, int ResourceID, int SelectedResourceID, MenuType type) {

        this.title = title;
        // Name and type are taken from the given ids so that getIdentifier can resolve them again.
        this.iconName = context.getResources().getResourceEntryName(ResourceID);
        this.iconType = context.getResources().getResourceTypeName(ResourceID);
        this.selectedIconName = context.getResources().getResourceEntryName(SelectedResourceID);
        this.selectedIconType = context.getResources().getResourceTypeName(SelectedResourceID);
        this.type = type;

    }

    @Override
    public boolean equals(Object obj) {
        // Equality requires a non-null type on this item and the same type on both. CEPSIFRE and
        // CORP items match whatever their titles, and CORP items also ignore both icon names.
        if (obj instanceof ExternalMenuItem) {
            ExternalMenuItem item = (ExternalMenuItem) obj;
            return type != null &&
                    (item.title.equals(this.title) || type.equals(MenuType.CEPSIFRE) || type.equals(MenuType.CORP)) &&
                    type.equals(item.type) &&
                    (item.iconName.equals(this.iconName) || type.equals(MenuType.CORP)) &&
                    (item.selectedIconName.equals(this.selectedIconName) || type.equals(MenuType.CORP));
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // CEPSIFRE and CORP items use only type; others use only title, so title must not be null.
        if (MenuType.CEPSIFRE.equals(type) || MenuType.CORP.equals(type))
            return type.hashCode();
        return title.hashCode();
    }
}
