package unnamed

/**
 * Creates the app's services and repositories by class (through ServiceLocator). Presenters and
 * screens get it from getDataFactory, the application hands it out from getDataStore.
 */
object Instantiator {
    @JvmStatic
    fun <T> createInstance(clazz: Class<*>): T = ServiceLocator.createInstance(clazz)
}
