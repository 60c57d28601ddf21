package unnamed;

final class SmsOtpTimerFactory extends LambdaBase implements Function0 {
    public static final SmsOtpTimerFactory INSTANCE = new SmsOtpTimerFactory();

    @Override
    public final Object invoke() {
        SmsOtpTimerHandler.SingletonHolder holder = SmsOtpTimerHandler.SingletonHolder.INSTANCE;
        return SmsOtpTimerHandler.SingletonHolder.getInstance();
    }

    SmsOtpTimerFactory() {
        super(0);
    }
}
