package unnamed;

public final class ServiceLocator {

    public static <T> T createInstance(Class<?> clazz) {
        try {
            Object newInstance = clazz.newInstance();

            return (T) newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows the original exception, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
