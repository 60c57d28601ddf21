package unnamed;

import com.dorvevel.ingmobil.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The side menu. It takes the activity's layout as its content and slides a menu fragment in
 * over it from one side, with a shadow along the menu's edge.
 */
public class DropSideView extends FrameLayout {
    private final FragmentActivity activity;
    private final FrameLayout content;
    private final FrameLayout behind;
    private final View shadow;
    private Fragment menu;
    private boolean open;

    public DropSideView(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        View layout = root.getChildAt(0);
        content = new FrameLayout(activity);
        if (layout != null) {
            root.removeView(layout);
            content.addView(layout);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadow = new View(activity);
        addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        behind = new FrameLayout(activity);
        // A resource id: the generated-id counters (the framework's and the app's) run on across a
        // screen's life and gave the menu the id of another view, which then got the menu.
        behind.setId(R.id.drop_side_menu);
        behind.setClickable(true);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(0);
        show(false);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 0 puts the menu on the left, 1 on the right.
     */
    public void setMode(int mode) {
        int side = mode == 1 ? Gravity.END : Gravity.START;
        ((LayoutParams) behind.getLayoutParams()).gravity = side;
        ((LayoutParams) shadow.getLayoutParams()).gravity = side;
        requestLayout();
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackgroundResource(resId);
    }

    public void setShadowWidth(int width) {
        shadow.getLayoutParams().width = width;
        requestLayout();
    }

    /**
     * A width of 0 (the content not laid out yet) leaves the menu as wide as the screen.
     */
    public void setBehindWidth(int width) {
        if (width > 0) {
            behind.getLayoutParams().width = width;
            requestLayout();
        }
    }

    public void setMenu(Fragment menu) {
        this.menu = menu;
        activity.getSupportFragmentManager().beginTransaction().replace(behind.getId(), menu).commitAllowingStateLoss();
    }

    public View getContent() {
        return content;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Opens a closed menu and closes an open one.
     */
    public void toggle() {
        show(!open && menu != null);
    }

    private void show(boolean visible) {
        open = visible;
        behind.setVisibility(visible ? VISIBLE : GONE);
        shadow.setVisibility(visible ? VISIBLE : GONE);
    }
}
