package unnamed;

import android.content.Context;

public final class VcbpHolder {

    public Context context;

    public VcbpCardSet vcbpRegistry;
    public CmsServiceImpl vcbpKeys;
    public CryptoEngine keyProvider;
    public ProfileManager vcbpRemoteService;

    public VcbpHolder(Context context) {
        this.context = context;
        this.vcbpRegistry = null;
        this.vcbpKeys = null;
        this.keyProvider = new DefaultCryptoEngine();
        VcbpKeyAdapter provider = new VcbpKeyAdapter(this.context, this.keyProvider);
        this.vcbpRemoteService = new ProfileManager(provider);
    }
}
