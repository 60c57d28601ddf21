/*
 * Stand-in for the social sign-in SDK's callback manager: keeps one callback per request code
 * and hands it the result that carries that code.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    /** The request codes the SDK's own screens use, counted from a fixed base. */
    public enum RequestCodeOffset {
        Login;

        public int toRequestCode() {
            return 0xface + ordinal();
        }
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();
    private static final Map<Integer, Callback> staticCallbacks = new HashMap<>();

    public static void registerStaticCallback(int requestCode, Callback callback) {
        staticCallbacks.put(requestCode, callback);
    }

    public void registerCallback(int requestCode, Callback callback) {
        if (callback == null) {
            throw new FacebookException("callback");
        }
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.containsKey(requestCode) ? callbacks.get(requestCode) : staticCallbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
