package unnamed;

import java.io.Serializable;

/**
 * Plain serializable success page model. Every field is public and mutable, so a model can still
 * change after it is built.
 */
public final class GeneralSuccessPageModel implements Serializable {
    public String title;
    public int iconResId;
    public SuccessMessage message;
    public SuccessPageButton primaryButton;
    public SuccessPageButton secondaryButton;
    public boolean showCloseButton;

    public GeneralSuccessPageModel() {}

    public GeneralSuccessPageModel(String title, int iconResId, SuccessMessage message, SuccessPageButton primaryButton, SuccessPageButton secondaryButton, boolean showCloseButton) {
        this.title = title;
        this.iconResId = iconResId;
        this.message = message;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.showCloseButton = showCloseButton;
    }

    public static final class Builder {
        public String title;
        public int iconResId;
        public SuccessMessage message;
        public SuccessPageButton primaryButton;
        public SuccessPageButton secondaryButton;
        public boolean showCloseButton;

        /**
         * Fields never set keep Java defaults: null title, message and buttons, icon 0, and no close
         * button.
         */
        public final GeneralSuccessPageModel build() {
            return new GeneralSuccessPageModel(this.title, this.iconResId, this.message,
                    this.primaryButton, this.secondaryButton, this.showCloseButton);
        }
    }
}
