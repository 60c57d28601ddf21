/*
 * Holds one authentication invoker in a static field that any code can set or read.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.hybrid.AuthenticationInvokerObject;

public final class AuthInvokerHolder {
    public static AuthenticationInvokerObject authInvoker;
}
