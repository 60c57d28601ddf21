package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Mutable holder for an enabled flag, off by default, and a set of listeners in which duplicates
 * collapse.
 */
public final class Subscriptions
{
    public boolean isEnabled = false;

    public final Set<Listener> listeners = new HashSet<>();

    /** A subscriber; the set holds each one once. */
    public interface Listener {
    }
}
