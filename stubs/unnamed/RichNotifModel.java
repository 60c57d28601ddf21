/*
 * Stand-in for the rich push's model of the older push SDK (com.ralnevan; its classes are in no
 * file here): what a rich push carries besides its text (the title, the logged-in and logged-out
 * messages and button texts, the action link with its extras, the button group, the campaign's
 * tracking codes, a bill to pay). Read from the inbox's JSON under these field names.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class RichNotifModel implements Serializable {
    public String title;
    public String message;
    public String loggedInMessage;
    public String actionUrl;
    public String actionParams;
    public Map<String, String> extras;
    public String url;
    public boolean openDirectly;
    public boolean passNotificationId;
    public String buttonText;
    public String loggedInPrimaryText;
    public String loggedOutPrimaryText;
    public String loggedInSecondaryText;
    public String loggedOutSecondaryText;
    public String buttonGroup;
    public String buttonType;
    public String reminderId;
    public String trackingSessionId;
    public String trackingChannel;
    public String trackingAudienceId;
    public String trackingAudienceLevel;
    public String trackingInteractionPoint;
    public String trackingOfferCode;
    public String trackingTreatmentCode;
    public String trackingCampaignCode;
    public String trackingCustomerId;
    public BillPaymentInfo billPaymentInfo;
}
