/*
 * Stand-in for the contactless-payment SDK's key store of the second card scheme: keeps the
 * context and the crypto engine it was built with.
 */
package unnamed;

import android.content.Context;

public class VcbpKeyAdapter {
    public final Context context;
    public final CryptoEngine engine;

    public VcbpKeyAdapter(Context context, CryptoEngine engine) {
        this.context = context;
        this.engine = engine;
    }
}
