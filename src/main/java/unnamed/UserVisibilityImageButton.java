package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Keeps the visibility set by callers apart from visibility changed through applyVisibility with userSet
 * false.
 */
public class UserVisibilityImageButton extends ImageButton {
    // Visibility last requested through setVisibility, kept apart from internal changes.
    private int userSetVisibility;

    public UserVisibilityImageButton(Context context) {
        this(context, null);
    }

    public UserVisibilityImageButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UserVisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts from whatever visibility the superclass constructor left, such as one given in
        // layout attributes.
        this.userSetVisibility = getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }

    /**
     * With userSet false the view still changes, but getUserSetVisibility keeps returning the last value
     * passed to setVisibility.
     */
    public final void applyVisibility(int visibility, boolean userSet) {
        super.setVisibility(visibility);
        if (userSet) {
            this.userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }
}
