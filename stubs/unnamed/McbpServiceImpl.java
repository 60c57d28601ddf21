/*
 * Stand-in for the contactless-payment SDK's remote-management client of the first card scheme.
 * It keeps what the app builds it with. The card-management server is reached only by the
 * device-bound engine, which this machine lacks: registering fails with ERROR_NETWORK, a sync does
 * nothing and a remote session ends in onError.
 */
package unnamed;

import com.sacbpp.remotemanagement.CMSRegisterResult;
import com.sacbpp.remotemanagement.CMSSecureRegisterResult;
import com.sacbpp.remotemanagement.SACBPPNotificationManager;

public class McbpServiceImpl extends CardStore {
    public final HttpTransport transport;
    public final RemoteConfig config;
    public final DeviceInfo deviceInfo;
    public final McbpRequestFactory parser;
    public final String serviceUrl;
    public final String clientKey;
    public final CryptoEngine engine;
    public final SACBPPNotificationManager notificationManager;
    public final StringTriple version;

    public McbpServiceImpl(HttpTransport transport, RemoteConfig config, DeviceInfo deviceInfo, McbpRequestFactory parser,
            String serviceUrl, String clientKey, CryptoEngine engine, SACBPPNotificationManager notificationManager,
            StringTriple version) {
        this.transport = transport;
        this.config = config;
        this.deviceInfo = deviceInfo;
        this.parser = parser;
        this.serviceUrl = serviceUrl;
        this.clientKey = clientKey;
        this.engine = engine;
        this.notificationManager = notificationManager;
        this.version = version;
    }

    @Override
    public CMSRegisterResult registerToCMS(String userId, String activationPIN, String rnsId, String sdkVersion) {
        return new CMSRegisterResult(ResultCode.ERROR_NETWORK);
    }

    @Override
    public CMSSecureRegisterResult registerToCMSSecure(String userId, String activationPIN, String rnsId,
            String sdkVersion, String randomKey, String mobileId, String cmsPublicKey, String username,
            String CMS_PublicKey) {
        return new CMSSecureRegisterResult(ResultCode.ERROR_NETWORK);
    }

    @Override
    public void goOnlineForSync(String cmsMPAIdentifier) {
    }

    @Override
    public void openRemoteSession(McbpBuffer requestData, SessionCallback callback) {
        callback.onError();
    }
}
