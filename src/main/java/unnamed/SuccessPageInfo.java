package unnamed;

import java.io.Serializable;

/**
 * The texts of the general success page (SuccessPageModel.info): a title, which may be HTML, and
 * up to five lines under it. It travels inside the page model as an intent extra.
 */
public class SuccessPageInfo implements Serializable {

    public String titleText;
    public boolean titleIsHtml;
    public String bodyText;
    public String detailText;
    public String resultText;
    public String descriptionText;
    public String extraDescriptionText;

    public SuccessPageInfo(String titleText) {
        this.titleText = titleText;
    }

    public SuccessPageInfo(String titleText, String bodyText, String detailText, String resultText) {
        this(titleText);
        this.bodyText = bodyText;
        this.detailText = detailText;
        this.resultText = resultText;
    }

    public SuccessPageInfo(String titleText, String bodyText, String detailText, String resultText, String descriptionText) {
        this(titleText, bodyText, detailText, resultText);
        this.descriptionText = descriptionText;
    }

    public void setHtmlEnabled(boolean titleIsHtml) {
        this.titleIsHtml = titleIsHtml;
    }
}
