package unnamed;

/**
 * Holds the membership callback contract; onMembershipResult receives the server's isMember flag.
 */
public final class MembershipRequests {

    public interface MembershipCallback extends RequestListener {

        void onMembershipResult(boolean isMember);
    }
}
