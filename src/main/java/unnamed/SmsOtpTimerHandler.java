/*
 * Background HandlerThread that owns a 240000 ms countdown ticking every 200 ms, so a full run
 * spans 1200 ticks, and a running flag that callers can read. In this class the flag is only
 * cleared: by the timer's finish listener, or by cancelTimer before it resets the timer. A single
 * instance lives in SingletonHolder. Companion.getInstance reaches it through a Kotlin lazy whose
 * initializer is SmsOtpTimerFactory.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Process;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

public final class SmsOtpTimerHandler extends HandlerThread {
    private final int timeoutMillis;
    public boolean running;
    public MultiListenerCountDownTimer timer;

    private SmsOtpTimerHandler() {
        super("SmsOtpTimer", Process.THREAD_PRIORITY_BACKGROUND);
        this.timeoutMillis = 240000;
        this.timer = new MultiListenerCountDownTimer(200L, (long) this.timeoutMillis);

        MultiListenerCountDownTimer timer1 = this.timer;
        if (timer1 != null) {
            MultiListenerCountDownTimer timer = timer1;
            TimerListener listener = (TimerListener) (new TimerListener() {
                @Override
                public void onTick(long p) {
                }

                @Override
                public void onFinish() {
                    // Marks the countdown as over once the full 240000 ms has elapsed.
                    SmsOtpTimerHandler.this.running = false;
                }
            });
            timer.addListener(listener);
        }

    }

    public final void cancelTimer() {
        // Clears the flag before resetting, so code reading running afterwards sees false.
        this.running = false;
        MultiListenerCountDownTimer currentTimer = this.timer;
        if (currentTimer != null) {
            currentTimer.reset();
        }

    }

    /**
     * Delegates to the private constructor; the byte argument is ignored.
     */
    public SmsOtpTimerHandler(byte marker) {
        this();
    }

    public static final SmsOtpTimerHandler.Companion Companion = new SmsOtpTimerHandler.Companion((byte) 0);

    /**
     * LazyKt.lazy with a single initializer is synchronized, so the factory runs at most once and
     * every later getValue returns the same handler.
     */
    private static final Lazy instanceLazy = LazyKt.lazy((Function0) SmsOtpTimerFactory.INSTANCE);

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public static final class Companion {
        static final KProperty1[] $$delegatedProperties = new KProperty1[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SmsOtpTimerHandler.Companion.class), "instance", "getInstance()Lcom/dorvevel/ingmobil/ing/SmsOtpTimerHandler;"))};

        public static SmsOtpTimerHandler getInstance() {
            return (SmsOtpTimerHandler) SmsOtpTimerHandler.getInstanceLazy().getValue();
        }

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    final static class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        /**
         * Created during SingletonHolder class initialization, which the JVM performs once, the
         * first time the factory's invoke touches the class.
         */
        private static final SmsOtpTimerHandler instance = new SmsOtpTimerHandler((byte) 0);

        public static SmsOtpTimerHandler getInstance() {
            return instance;
        }

        private SingletonHolder() {
        }
    }
}
