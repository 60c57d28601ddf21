package unnamed;

import com.dorvevel.networking.model.mbr.BranchModel;

/**
 * What OnboardingFlowController.fetchDefaultBranch reports to: the request hooks, then the
 * customer's default branch (null when the request failed).
 */
public interface DefaultBranchListener extends RequestListener {
    void onGetDefaultBranch(BranchModel branch);
}
