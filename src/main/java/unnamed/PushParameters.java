/*
 * Carries the fields of a push notification, mapped by Gson from capitalized JSON keys. It also
 * has three unannotated fields (extra, pending, shown), which Gson would map under their own names
 * and which the setters and markShown otherwise change. Most getters return fields as stored.
 * getActionIconUrl URL-decodes the value and strips its whitespace, and the is...Notification
 * methods compare notificationType against two-letter codes. Many fields are public and are read
 * directly by other classes; PushInteractionSender, for example, copies campaignCode, cellCode,
 * customerNumber, id, offerCode, source and xid into its request.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

public class PushParameters implements Serializable {

    @SerializedName("Title")
    public String title;

    @SerializedName("NonSecureMessage")
    public String nonSecureMessage;

    @SerializedName("ActionUrl")
    private String actionUrl;

    @SerializedName("ActionIconUrl")
    private String actionIconUrl;

    @SerializedName("ButtonActionUrl")
    public String buttonActionUrl;

    @SerializedName("ButtonActionText")
    private String buttonActionText;

    @SerializedName("NonSecureContent")
    private String nonSecureContent;

    @SerializedName("SecureContent")
    private String secureContent;

    @SerializedName("SecureMessage")
    public String secureMessage;

    /**
     * When the key is missing, Gson leaves boolean fields at false.
     */
    @SerializedName("HideRichNotif")
    private boolean hideRichNotif;

    @SerializedName("ShowSelfAfterLogin")
    public boolean showSelfAfterLogin;

    @SerializedName("SecureActionButtonText")
    private String secureActionButtonText;

    @SerializedName("SecureCancelButtonText")
    private String secureCancelButtonText;

    @SerializedName("NonSecureActionButtonText")
    private String nonSecureActionButtonText;

    @SerializedName("NonSecureCancelButtonText")
    private String nonSecureCancelButtonText;

    @SerializedName("NotificationType")
    private String notificationType;

    @SerializedName("NotificationSubType")
    private String notificationSubType;

    @SerializedName("ServiceParameters")
    public String serviceParameters;

    @SerializedName("PushOrdersId")
    public String pushOrdersId;

    @SerializedName("CellCode")
    public String cellCode;

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("SubResponseCode")
    private String subResponseCode;

    @SerializedName("CampaignCode")
    public String campaignCode;

    @SerializedName("CustomerNumber")
    public String customerNumber;

    @SerializedName("Id")
    public String id;

    @SerializedName("OfferCode")
    public String offerCode;

    @SerializedName("Source")
    public String source;

    @SerializedName("Xid")
    public String xid;

    /**
     * Only presence matters here: hasSilentFlag is true for any non-null value, whatever its
     * content.
     */
    @SerializedName("silent")
    private String silent;

    @SerializedName("CustomerType")
    private String customerType;

    @SerializedName("data")
    private String data;

    /**
     * A missing key leaves this null, and setSendingDate can replace it locally.
     */
    @SerializedName("SendingDate")
    public Date sendingDate;

    /**
     * Because the class is Serializable, these local flags survive Java serialization along with
     * the mapped fields.
     */
    public String extra;
    public boolean pending;
    private boolean shown;

    public final String getTitle() {
        return title;
    }

    public final String getNonSecureMessage() {
        return nonSecureMessage;
    }

    public final String getActionUrl() {
        return actionUrl;
    }

    public final String getActionIconUrl() {
        String iconUrl = actionIconUrl;

        // URLDecoder turns %XX escapes into characters and '+' into spaces, and then all
        // whitespace is removed, so "a%20b+c" becomes "abc". A null actionIconUrl makes decode
        // throw NullPointerException, which is caught and returns null. A malformed escape such as
        // "%zz" throws IllegalArgumentException, which is not caught.
        try {
            String decoded = URLDecoder.decode(actionIconUrl, "UTF-8");
            String removedSpaces = decoded.replaceAll("\\s", "");
            return removedSpaces;

        } catch (UnsupportedEncodingException exception) {
            return iconUrl;
        } catch (NullPointerException exception) {
            return iconUrl;
        }
    }

    public final String getButtonActionUrl() {
        return buttonActionUrl;
    }

    public final String getButtonActionText() {
        return buttonActionText;
    }

    public final String getNonSecureContent() {
        return nonSecureContent;
    }

    public final String getSecureContent() {
        return secureContent;
    }

    public final boolean isHideRichNotif() {
        return hideRichNotif;
    }

    public final boolean isShowSelfAfterLogin() {
        return showSelfAfterLogin;
    }

    public final String getSecureActionButtonText() {
        return secureActionButtonText;
    }

    public final String getSecureCancelButtonText() {
        return secureCancelButtonText;
    }

    public final String getNonSecureActionButtonText() {
        return nonSecureActionButtonText;
    }

    public final String getNonSecureCancelButtonText() {
        return nonSecureCancelButtonText;
    }

    public final String getNotificationType() {
        return notificationType;
    }

    public final String getNotificationSubType() {
        return notificationSubType;
    }

    public final String getServiceParameters() {
        return serviceParameters;
    }

    public final String getPushOrdersId() {
        return pushOrdersId;
    }

    public final String getCellCode() {
        return cellCode;
    }

    public final String getResponseCode() {
        return responseCode;
    }

    public final String getSubResponseCode() {
        return subResponseCode;
    }

    public final void setButtonActionUrl(String buttonActionUrl) {
        this.buttonActionUrl = buttonActionUrl;
    }

    public final void setSecureActionButtonText(String secureActionButtonText) {
        this.secureActionButtonText = secureActionButtonText;
    }

    public final void setNonSecureActionButtonText(String nonSecureActionButtonText) {
        this.nonSecureActionButtonText = nonSecureActionButtonText;
    }

    public final Date getSendingDate() {
        return sendingDate;
    }

    public final void setSendingDate(Date date) {
        sendingDate = date;
    }

    /**
     * Each type check calls equals on the constant, so a null notificationType gives false instead
     * of throwing.
     */
    public final boolean isBmNotification() {
        return "BM".equals(notificationType);
    }

    public final boolean isUcNotification() {
        return "UC".equals(notificationType);
    }

    public final boolean isNyNotification() {
        return "NY".equals(notificationType);
    }

    public final boolean isInNotification() {
        return "IN".equals(notificationType);
    }

    public final boolean isBranchTrxAction() {
        // The URL must match exactly, so one with added query parameters or different letter case
        // gives false.
        return "ingmobile://branchtrx".equals(buttonActionUrl);
    }

    public final boolean isOaNotification() {
        return "OA".equals(notificationType);
    }

    public final boolean isCorporateCustomer() {
        // The comparison is case-sensitive, and a null customerType gives false.
        return "Corporate".equals(customerType);
    }

    public final void setNonSecureContent(String nonSecureContent) {
        this.nonSecureContent = nonSecureContent;
    }

    public final void setSecureContent(String secureContent) {
        this.secureContent = secureContent;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final boolean isPending() {
        return pending;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final boolean isSoftOtpAction() {
        return "ingmobile://softotp".equals(buttonActionUrl);
    }

    public final boolean isHcNotification() {
        return "HC".equals(notificationType);
    }

    public final String getData() {
        return data;
    }

    public final boolean isShown() {
        return shown;
    }

    public final void markShown() {
        // shown only moves from false to true; no method sets it back.
        shown = true;
    }

    public final boolean hasSilentFlag() {
        // Tests only for null, so the value of the flag itself is never examined.
        return silent != null;
    }
}
