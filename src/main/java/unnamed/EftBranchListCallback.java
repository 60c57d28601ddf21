package unnamed;

import com.dorvevel.networking.model.common.EFTBranch;

import java.util.List;

/**
 * Callback interface for returning list of EFT branches.
 */
public interface EftBranchListCallback extends RequestListener {

    /**
     * Callback for returning list of EFT branches.
     * 
     * @param branches
     *            List of EFT branches.
     */
    void onEftBranches(List<EFTBranch> branches);
}
