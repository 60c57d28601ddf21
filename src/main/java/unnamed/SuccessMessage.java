package unnamed;

import java.io.Serializable;

/**
 * The texts a success page shows: title, subtitle, description, footer and an optional detail.
 * It travels inside the page model as an intent extra.
 */
public class SuccessMessage implements Serializable {

    public String title;
    public String subtitle;
    public String description;
    public String footer;
    public String detail;

    public SuccessMessage(String title) {
        this.title = title;
    }

    public SuccessMessage(String title, String subtitle, String description, String footer) {
        this(title);
        this.subtitle = subtitle;
        this.description = description;
        this.footer = footer;
    }

    public SuccessMessage(String title, String subtitle, String description, String footer, String detail) {
        this(title, subtitle, description, footer);
        this.detail = detail;
    }
}
