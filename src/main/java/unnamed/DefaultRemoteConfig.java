package unnamed;

public final class DefaultRemoteConfig extends RemoteConfig {

    public DefaultRemoteConfig() {
        super();
    }
}
