/*
 * Stand-in for the contactless-payment SDK's remote-management client of the second card scheme.
 * It keeps what the app builds it with; there is no card-management server on this machine, so a
 * remote session the app opens ends in onError.
 */
package unnamed;

import com.sacbpp.remotemanagement.SACBPPNotificationManager;

public class CmsServiceImpl {
    public final HttpTransport transport;
    public final RemoteConfig config;
    public final DeviceInfo deviceInfo;
    public final CmsServiceParser parser;
    public final String serviceUrl;
    public final String clientKey;
    public final CryptoEngine engine;
    public final SACBPPNotificationManager notificationManager;
    public final StringTriple version;
    public final EngineState mpa = new EngineState(ServiceInitState.UNINITIALIZED);

    public CmsServiceImpl(HttpTransport transport, RemoteConfig config, DeviceInfo deviceInfo, CmsServiceParser parser,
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

    public void openRemoteSession(McbpBuffer data, SessionCallback callback) {
        callback.onError();
    }
}
