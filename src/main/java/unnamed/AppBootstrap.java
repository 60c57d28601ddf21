package unnamed;

public final class AppBootstrap {

    private static boolean initialized = false;
    private static AppBootstrap instance;

    public AppBootstrap() {
        AppBootstrap.instance = this;
    }

    public static void initialize() {
        if (initialized) {
            return;
        }
        ListFactory.instance = new ArrayListSource();
        BusProvider.setup(new BusSetup());
        BufferFactory.instance = new ByteBufFactory();
        Provider.instance = new DefaultProvider();
        CardEngineServiceLocator.instance = new ServiceLocatorImpl();
        CryptoEngine.instance = new DefaultCryptoEngine();

        initialized = true;
    }
}
