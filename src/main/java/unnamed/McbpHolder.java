package unnamed;

import android.content.Context;

public final class McbpHolder {

    public Context context;
    public CardManager sessionManager;
    public CardStore cardRegistry;
    public CryptoEngine keyProvider;
    public PaymentCardRepository mcbpRemoteService;

    public McbpHolder(Context context) {
        this.context = context;
        this.sessionManager = null;
        this.cardRegistry = null;
        this.keyProvider = new DefaultCryptoEngine();
        RemoteKeyAdapter provider = new RemoteKeyAdapter(this.context, this.keyProvider);
        this.mcbpRemoteService = new PaymentCardRepository(provider);
    }
}
