package unnamed;

import com.dorvevel.networking.model.common.AccountActivityModel;

import java.util.ArrayList;

/**
 * View that receives the loaded list of account activities.
 */
public interface AccountActivitiesListener extends RequestListener {
    void showActivities(ArrayList<AccountActivityModel> activities);
}
