/*
 * Stand-in for the older push SDK's message (see RichNotifModel): one push of the inbox, with its
 * short text, its content, its rich part and its expiry; kept in NotifDbHelper.
 */
package unnamed;

public class NotifMessage {
    public String id;
    public String title;
    /** The push's short text (the notification's line). */
    public String text;
    /** The message's full content (HTML). */
    public String content;
    /** "web" when the message is a page to load rather than a text. */
    public String type;
    /** Milliseconds since 1970; 0 when the message does not expire. */
    public long expiry;
    public RichNotifModel richModel;

    public boolean isExpired() {
        return expiry > 0 && expiry < System.currentTimeMillis();
    }

    public boolean isWebContent() {
        return "web".equals(type);
    }

    public boolean hasRichContent() {
        return richModel != null;
    }
}
