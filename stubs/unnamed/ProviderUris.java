/*
 * Stand-in for the older push SDK's content addresses (com.ralnevan; see RichNotifModel): the
 * authority of its provider (the app's package + ".ralnevan.provider", as the manifest registers
 * it) and the addresses of its three queues.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public class ProviderUris {
    public final String authority;

    public ProviderUris(Context context) {
        authority = context.getPackageName() + ".ralnevan.provider";
    }

    public Uri metricsUri() {
        return Uri.parse("content://" + authority + "/metrics");
    }

    public Uri tagsUri() {
        return Uri.parse("content://" + authority + "/tags");
    }

    public Uri registrationsUri() {
        return Uri.parse("content://" + authority + "/registrations");
    }
}
