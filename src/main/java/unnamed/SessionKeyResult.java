/*
 * Pairs a version number with a session key.
 */
package unnamed;

import com.ixnenor.mcbp.core.lde.data.SessionKey;

public final class SessionKeyResult {
    public int version;
    public SessionKey sessionKey;
}
