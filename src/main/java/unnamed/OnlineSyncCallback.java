/*
 * Task callbacks that do work only in onStop, where the CMS service is asked to go online and sync
 * for the stored identifier. onStart and onReset do nothing.
 */
package unnamed;

public final class OnlineSyncCallback implements TaskCallbacks {
    final CardManager manager;
    final String identifier;

    public OnlineSyncCallback(CardManager cardManager, String id) {
        manager = cardManager;
        identifier = id;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        manager.cmsService.goOnlineForSync(identifier);
    }

    @Override
    public final void onReset() {
    }
}
