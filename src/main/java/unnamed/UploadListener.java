/*
 * Request listener used for the identity card upload; each of its callbacks does nothing.
 */
package unnamed;

public final class UploadListener implements MissingAbroadUpdater.IdCardListener {

    UploadListener() {
    }

    @Override
    public void onBeforeRequest() {
    }

    @Override
    public void onAfterRequest() {
    }

    @Override
    public void onResponseError(Object error) {
    }
}
