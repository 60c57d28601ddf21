package unnamed;

import com.dorvevel.networking.model.mbr.BranchModel;

import java.util.List;

/**
 * Written from its callers (the branch pickers of the business applications and the transfer form):
 * gets the branches of a city that `BranchListCallback` received.
 */
public interface BranchListListener extends RequestListener {
    void onBranchesLoaded(List<BranchModel> branches);
}
