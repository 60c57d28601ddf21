package unnamed;

/**
 * The dashboard host told of each dashboard fragment that is in place (the smart dashboard
 * reports itself when its view is created).
 */
public interface RefreshManager {
    void onFragmentAttached(BaseFragment fragment);
}
