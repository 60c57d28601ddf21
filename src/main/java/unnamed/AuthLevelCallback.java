package unnamed;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

/**
 * callbacks for auth level related operations that a request may need
 * 
 * {@model AuthLevelTypeEnum}
 */
public interface AuthLevelCallback extends RequestListener {

    /**
     * Callback for auth level
     * 
     * @param model
     */
    void onAuthLevel(AuthLevelTypeEnum model);

    /**
     * Callback without an auth level
     */
    void onAuthCancelled();
}
