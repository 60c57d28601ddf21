package unnamed;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

/**
 * Listener which receives the auth level of the user.
 */
public interface AuthLevelListener {

    /**
     * Called with the auth level of the user.
     * 
     * @param authLevel
     *            auth level of the user
     * @see AuthLevelTypeEnum
     * 
     */
    void onAuthLevel(AuthLevelTypeEnum authLevel);
}
