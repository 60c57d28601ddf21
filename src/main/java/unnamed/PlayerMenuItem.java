package unnamed;

import android.view.View;

/** One entry of the pop-up menu (PlayerMenu): its title, icon and the listener its row runs. */
public final class PlayerMenuItem {
    public final String title;
    public final int iconId;
    public final View.OnClickListener clickListener;

    public PlayerMenuItem(String title, int iconId, View.OnClickListener clickListener) {
        this.title = title;
        this.iconId = iconId;
        this.clickListener = clickListener;
    }
}
