/*
 * Pairs a version number with a DC_CP_MPP card profile.
 */
package unnamed;

import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP_MPP;

public final class CardProfileResult {
    public int version;
    public DC_CP_MPP profile;
}
