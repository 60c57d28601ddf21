package unnamed;

import com.ixnenor.mcbp.core.lde.data.DcSuk;
import com.ixnenor.mcbp.core.lde.data.mobilecheck.MobileCheckResponse;
import com.ixnenor.mcbp.core.mcbpcards.profile.DC_CP;
import com.sacbpp.remotemanagement.CMSActivationData;
import com.sacbpp.remotemanagement.CMSSecureActivationData;
import com.sacbpp.remotemanagement.ProofContainer;
import com.sacbpp.remotemanagement.RemMgtInfo;
import com.sacbpp.remotemanagement.ServiceRequest;
import com.sacbpp.remotemanagement.ServiceResponse;

/**
 * Remote-management contract. As a Provider subclass, an implementation can be published through
 * Provider.instance. Some lookups take the secure element id as a McbpBuffer and others take it as a
 * String.
 */
public abstract class RemoteService extends Provider
{
    public abstract DC_CP getProfile(McbpBuffer secureElementId);

    public abstract CMSActivationData getActivationData(String cardParams);

    public abstract String parseMobileCheck(MobileCheckResponse response);

    public abstract String encodeProof(ProofContainer proofParams);

    public abstract String extractResult(ServiceResponse resp);

    public abstract CMSSecureActivationData getSecureActivationData(String cardParams);

    public abstract ServiceRequest buildServiceRequest(McbpBuffer secureElementId);

    public abstract DcSuk fetchDcSuk(String secureElementId);

    public abstract RemMgtInfo getRemMgtInfo(McbpBuffer secureElementId);

    /**
     * Array form of fetchDcSuk, keyed by the same String element id.
     */
    public abstract DcSuk[] fetchDcSuks(String secureElementId);
}
