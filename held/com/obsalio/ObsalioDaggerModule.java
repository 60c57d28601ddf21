/*
 * Supplies bindings for the object graph: the Context given to the constructor, two Gson instances
 * from GsonUtil, and interface-to-implementation mappings. Most methods return their argument
 * unchanged under an interface type, so a request for EventSender, for example, receives the
 * RequestSender instance. The Provide...Factory classes reach the module through these methods.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

@SuppressWarnings("unused")
class ObsalioDaggerModule {

    /**
     * Set once in the constructor; every Context request served by this module receives this same
     * object.
     */
    private Context context;

    ObsalioDaggerModule(Context context) {
        this.context = context;
    }

    Context provideContext() {
        return context;
    }

    Gson provideGson() {
        return GsonUtil.gson();
    }

    Gson provideGsonForStorage() {
        return GsonUtil.gsonForStorage();
    }

    /**
     * ActionManager is the ActionPerformer, so both names resolve to one object.
     */
    ActionPerformer provideActionPerformer(ActionManager actionManager) {
        return actionManager;
    }

    CarouselBuilder provideCarouselBuilder(CarouselPushManager carouselPushManager) {
        return carouselPushManager;
    }

    InAppMessageProvider provideInAppMessageProvider(InAppMessageManager inAppMessageManager) {
        return inAppMessageManager;
    }

    NetworkRequester provideNetworkManager(NetworkManager networkManager) {
        return networkManager;
    }

    /**
     * The Obsalio instance itself serves as the listener for network responses.
     */
    NetworkManager.OnNetworkResponseListener provideNetworkResponseListener(Obsalio obsalio) {
        return obsalio;
    }

    PersistenceAdapter providePersistenceAdapter(SQLitePersistenceAdapter sqlitePersistenceAdapter) {
        return sqlitePersistenceAdapter;
    }

    EventSender provideRequestSender(RequestSender requestSender) {
        return requestSender;
    }

    Storage provideStorage(SharedPreferencesStorage sharedPreferencesStorage) {
        return sharedPreferencesStorage;
    }

    NetworkAdapter provideVolleyNetworkAdapter(VolleyNetworkAdapter volleyNetworkAdapter) {
        return volleyNetworkAdapter;
    }

    ImageFetcher providesImageFetcher(PushImageFetcher pushImageFetcher) {
        return pushImageFetcher;
    }

    NotificationHelper providesNotificationHelper(ObsalioNotificationHelper obsalioNotificationHelper) {
        return obsalioNotificationHelper;
    }

}
