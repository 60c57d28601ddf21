/*
 * Stand-in for the event kinds of the bundled older push SDK's analytics (see Analytics2): a
 * notification clicked, shown, a rich notification's action, the inbox opened.
 */
package unnamed;

public enum AnalyticsEvent {
    SN_CLICKED, NOTIF_DISP, NOTIF_RICH_ACTION, RN_INBOX_CLICKED
}
