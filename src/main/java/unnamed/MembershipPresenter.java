/*
 * Receives the membership result and passes the flag straight to the view's setLoading, so a
 * member result sets loading to true.
 */
package unnamed;

public final class MembershipPresenter extends BasePresenter implements MembershipRequests.MembershipCallback {

    private LoadingView authService;

    public MembershipPresenter(final LoadingView authService) {
        super(authService);
        this.authService = authService;
    }

    @Override
    public final void onMembershipResult(final boolean isMember) {
        authService.setLoading(isMember);
    }
}
