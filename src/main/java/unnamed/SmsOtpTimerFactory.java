/*
 * Kotlin zero-argument function used to initialize the lazy SmsOtpTimerHandler instance; invoke
 * returns the handler held by SingletonHolder.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SmsOtpTimerFactory extends Lambda implements Function0 {
    public static final SmsOtpTimerFactory INSTANCE = new SmsOtpTimerFactory();

    @Override
    public final Object invoke() {
        SmsOtpTimerHandler.SingletonHolder holder = SmsOtpTimerHandler.SingletonHolder.INSTANCE;
        return SmsOtpTimerHandler.SingletonHolder.getInstance();
    }

    SmsOtpTimerFactory() {
        // An arity of 0 matches Function0.
        super(0);
    }
}
