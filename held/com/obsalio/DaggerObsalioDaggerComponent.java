/*
 * Holds one provider per Obsalio service and hands out the objects those providers yield.
 * initialize assigns every provider field exactly once, and each factory is built only from the
 * module and from fields already assigned above it, so context, storage and Gson come first and
 * the push stack comes near the end. Public accessors call get on a provider. Each inject method
 * copies provider results into the fields of a service, receiver or activity through that type's
 * members-injector helper. Several types are wired twice, as a concrete provider and as a module
 * binding built over it, and consumers are handed one or the other.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import unnamed.dil;
import unnamed.dio;
import unnamed.dpe;

/**
 * Wires every Obsalio component from a single ObsalioDaggerModule. Instances come only through
 * builder(), and the private constructor runs initialize before any accessor or inject method can
 * be reached.
 */
public final class DaggerObsalioDaggerComponent implements ObsalioDaggerComponent {
  private dpe<Context> provideContextProvider;

  private dpe<StateManager> stateManagerProvider;

  private dpe<Obsalio> obsalioProvider;

  private dpe<SQLitePersistenceAdapter> sQLitePersistenceAdapterProvider;

  /**
   * Module binding over the SQLite adapter; NetworkManager receives this binding rather than the
   * concrete adapter provider.
   */
  private dpe<PersistenceAdapter> providePersistenceAdapterProvider;

  private dpe<VolleyNetworkAdapter> volleyNetworkAdapterProvider;

  private dpe<NetworkAdapter> provideVolleyNetworkAdapterProvider;

  private dpe<NetworkManager.OnNetworkResponseListener> provideNetworkResponseListenerProvider;

  private dpe<NetworkManager> networkManagerProvider;

  /**
   * Module binding over networkManagerProvider, typed as NetworkRequester. RequestSender is wired
   * to this binding, while networkManager() returns the concrete provider's result.
   */
  private dpe<NetworkRequester> provideNetworkManagerProvider;

  private dpe<PushManager> pushManagerProvider;

  private dpe<RequestSender> requestSenderProvider;

  /**
   * EventSender binding over requestSenderProvider. ActionManager and LocationManager receive this
   * one, while InAppMessageManager, PushManager, BehaviorManager, the activity injectors and
   * requestSender() use the concrete provider.
   */
  private dpe<EventSender> provideRequestSenderProvider;

  private dpe<ActionManager> actionManagerProvider;

  private dpe<ActionPerformer> provideActionPerformerProvider;

  private dpe<ObsalioNotificationHelper> obsalioNotificationHelperProvider;

  private dpe<NotificationHelper> providesNotificationHelperProvider;

  private dpe<LocationManager> locationManagerProvider;

  private dpe<Storage> provideStorageProvider;

  private dpe<InAppMessageProvider> provideInAppMessageProvider;

  /**
   * CarouselBuilder binding over carouselPushManagerProvider; PushManager and the push broadcast
   * receiver receive this type.
   */
  private dpe<CarouselBuilder> provideCarouselBuilderProvider;

  /**
   * Separate Gson source used only by the SQLite persistence adapter; every other Gson consumer
   * here takes provideGsonProvider.
   */
  private dpe<Gson> provideGsonForStorageProvider;

  private dpe<Gson> provideGsonProvider;

  private dpe<BehaviorManager> behaviorManagerProvider;

  private dpe<CarouselPushManager> carouselPushManagerProvider;

  private dpe<InAppMessageManager> inAppMessageManagerProvider;

  private dpe<ImageFetcher> providesImageFetcherProvider;

  private dpe<PushImageFetcher> pushImageFetcherProvider;

  private dpe<SharedPreferencesStorage> sharedPreferencesStorageProvider;

  private DaggerObsalioDaggerComponent(ObsalioDaggerModule obsalioDaggerModuleParam) {
    initialize(obsalioDaggerModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ObsalioDaggerModule obsalioDaggerModuleParam) {
    // Set first because nine of the factories below take the context directly.
    this.provideContextProvider = dil.a(ObsalioDaggerModule_ProvideContextFactory.create(obsalioDaggerModuleParam));
    this.sharedPreferencesStorageProvider = dil.a(SharedPreferencesStorage_Factory.create(provideContextProvider));
    this.provideStorageProvider = dil.a(ObsalioDaggerModule_ProvideStorageFactory.create(obsalioDaggerModuleParam, sharedPreferencesStorageProvider));
    this.provideGsonProvider = dil.a(ObsalioDaggerModule_ProvideGsonFactory.create(obsalioDaggerModuleParam));
    // StateManager needs the context, the storage binding and the general Gson, which is why those
    // three lines come first. It is then passed on to the network, request, action, in-app,
    // notification, push, location and behavior factories.
    this.stateManagerProvider = dil.a(StateManager_Factory.create(provideContextProvider, provideStorageProvider, provideGsonProvider));
    this.obsalioProvider = dil.a(Obsalio_Factory.create(provideContextProvider));
    this.provideGsonForStorageProvider = dil.a(ObsalioDaggerModule_ProvideGsonForStorageFactory.create(obsalioDaggerModuleParam));
    this.sQLitePersistenceAdapterProvider = dil.a(SQLitePersistenceAdapter_Factory.create(provideContextProvider, provideGsonForStorageProvider));
    this.providePersistenceAdapterProvider = dil.a(ObsalioDaggerModule_ProvidePersistenceAdapterFactory.create(obsalioDaggerModuleParam, sQLitePersistenceAdapterProvider));
    this.volleyNetworkAdapterProvider = dil.a(VolleyNetworkAdapter_Factory.create(provideContextProvider));
    this.provideVolleyNetworkAdapterProvider = dil.a(ObsalioDaggerModule_ProvideVolleyNetworkAdapterFactory.create(obsalioDaggerModuleParam, volleyNetworkAdapterProvider));
    // The response listener is built from obsalioProvider, so that field has to be set before the
    // network stack is wired.
    this.provideNetworkResponseListenerProvider = dil.a(ObsalioDaggerModule_ProvideNetworkResponseListenerFactory.create(obsalioDaggerModuleParam, obsalioProvider));
    // NetworkManager combines persistence, the network adapter, state, Gson and the response
    // listener. Each create call receives a field's value at that moment, so moving this line
    // above any of those five assignments would hand the factory null.
    this.networkManagerProvider = dil.a(NetworkManager_Factory.create(providePersistenceAdapterProvider, provideVolleyNetworkAdapterProvider, stateManagerProvider, provideGsonProvider, provideNetworkResponseListenerProvider));
    this.provideNetworkManagerProvider = dil.a(ObsalioDaggerModule_ProvideNetworkManagerFactory.create(obsalioDaggerModuleParam, networkManagerProvider));
    // RequestSender depends on the NetworkRequester binding, so both the network manager and its
    // binding must already be set.
    this.requestSenderProvider = dil.a(RequestSender_Factory.create(stateManagerProvider, provideNetworkManagerProvider));
    this.provideRequestSenderProvider = dil.a(ObsalioDaggerModule_ProvideRequestSenderFactory.create(obsalioDaggerModuleParam, requestSenderProvider));
    this.actionManagerProvider = dil.a(ActionManager_Factory.create(stateManagerProvider, provideRequestSenderProvider));
    this.provideActionPerformerProvider = dil.a(ObsalioDaggerModule_ProvideActionPerformerFactory.create(obsalioDaggerModuleParam, actionManagerProvider));
    this.pushImageFetcherProvider = dil.a(PushImageFetcher_Factory.create(provideContextProvider));
    this.providesImageFetcherProvider = dil.a(ObsalioDaggerModule_ProvidesImageFetcherFactory.create(obsalioDaggerModuleParam, pushImageFetcherProvider));
    // In-app messaging takes the ActionPerformer binding, the concrete RequestSender and the
    // ImageFetcher binding built over PushImageFetcher, so all three are wired just above it.
    this.inAppMessageManagerProvider = dil.a(InAppMessageManager_Factory.create(provideActionPerformerProvider, requestSenderProvider, stateManagerProvider, providesImageFetcherProvider, provideGsonProvider));
    this.provideInAppMessageProvider = dil.a(ObsalioDaggerModule_ProvideInAppMessageProviderFactory.create(obsalioDaggerModuleParam, inAppMessageManagerProvider));
    this.obsalioNotificationHelperProvider = dil.a(ObsalioNotificationHelper_Factory.create(provideContextProvider, stateManagerProvider, provideGsonProvider));
    this.providesNotificationHelperProvider = dil.a(ObsalioDaggerModule_ProvidesNotificationHelperFactory.create(obsalioDaggerModuleParam, obsalioNotificationHelperProvider));
    // The carousel manager takes the NotificationHelper binding, so notification helper wiring has
    // to come before it.
    this.carouselPushManagerProvider = dil.a(CarouselPushManager_Factory.create(provideContextProvider, providesNotificationHelperProvider));
    this.provideCarouselBuilderProvider = dil.a(ObsalioDaggerModule_ProvideCarouselBuilderFactory.create(obsalioDaggerModuleParam, carouselPushManagerProvider));
    // PushManager takes seven providers, covering state, actions, requests, in-app messages,
    // carousels, images and notifications, so it is created only after every one of them is set.
    this.pushManagerProvider = dil.a(PushManager_Factory.create(stateManagerProvider, provideActionPerformerProvider, requestSenderProvider, provideInAppMessageProvider, provideCarouselBuilderProvider, providesImageFetcherProvider, providesNotificationHelperProvider));
    this.locationManagerProvider = dil.a(LocationManager_Factory.create(provideContextProvider, stateManagerProvider, provideRequestSenderProvider));
    this.behaviorManagerProvider = dil.a(BehaviorManager_Factory.create(stateManagerProvider, requestSenderProvider));
  }

  /**
   * Each accessor returns its provider's get result. Whether repeated calls share one instance
   * depends on that provider.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Obsalio obsalio() {
    return obsalioProvider.get();
  }

  @Override
  public StateManager stateManager() {
    return stateManagerProvider.get();
  }

  @Override
  public NetworkManager networkManager() {
    return networkManagerProvider.get();
  }

  @Override
  public PushManager pushManager() {
    return pushManagerProvider.get();
  }

  @Override
  public RequestSender requestSender() {
    return requestSenderProvider.get();
  }

  @Override
  public ActionManager actionManager() {
    return actionManagerProvider.get();
  }

  @Override
  public LocationManager locationManager() {
    return locationManagerProvider.get();
  }

  @Override
  public InAppMessageManager inAppMessageManager() {
    return inAppMessageManagerProvider.get();
  }

  @Override
  public BehaviorManager behaviorManager() {
    return behaviorManagerProvider.get();
  }

  /**
   * Each public inject forwards to a private helper and ignores its return value. The helper calls
   * get on the providers at injection time, so the target's fields receive whatever those
   * providers yield then.
   */
  @Override
  public void inject(ObsalioFirebaseService service) {
    injectObsalioFirebaseService(service);
  }

  @Override
  public void inject(ObsalioGcmRegistrationService service) {
    injectObsalioGcmRegistrationService(service);
  }

  @Override
  public void inject(ObsalioGcmRegistrationJobService service) {
    injectObsalioGcmRegistrationJobService(service);
  }

  @Override
  public void inject(ObsalioGeofenceService service) {
    injectObsalioGeofenceService(service);
  }

  @Override
  public void inject(ObsalioGeofenceReceiver receiver) {
    injectObsalioGeofenceReceiver(receiver);
  }

  @Override
  public void inject(ObsalioPushBroadcastReceiver receiver) {
    injectObsalioPushBroadcastReceiver(receiver);
  }

  @Override
  public void inject(ObsalioReceiverLocationMode receiverLocationMode) {
    injectObsalioReceiverLocationMode(receiverLocationMode);
  }

  @Override
  public void inject(ObsalioReceiverLocationProvider receiverLocationProvider) {
    injectObsalioReceiverLocationProvider(receiverLocationProvider);
  }

  @Override
  public void inject(ObsalioBootReceiver receiver) {
    injectObsalioBootReceiver(receiver);
  }

  @Override
  public void inject(ObsalioInAppMessageBroadcastReceiver receiver) {
  }

  @Override
  public void inject(ObsalioActivityWebView obsalioActivityWebView) {
    injectObsalioActivityWebView(obsalioActivityWebView);
  }

  @Override
  public void inject(ObsalioActivityWebViewPopup obsalioActivityWebViewPopup) {
    injectObsalioActivityWebViewPopup(obsalioActivityWebViewPopup);
  }

  @Override
  public void inject(ObsalioActivityWebViewFullScreen obsalioActivityWebViewFullScreen) {
    injectObsalioActivityWebViewFullScreen(obsalioActivityWebViewFullScreen);
  }

  @Override
  public void inject(ObsalioBehaviorBroadcastReceiver receiver) {
    injectObsalioBehaviorBroadcastReceiver(receiver);
  }

  /**
   * Gives the Firebase service both PushManager and StateManager; the GCM registration services
   * below receive the same two.
   */
  private ObsalioFirebaseService injectObsalioFirebaseService(ObsalioFirebaseService instance) {
    ObsalioFirebaseService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    ObsalioFirebaseService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    return instance;
  }

  private ObsalioGcmRegistrationService injectObsalioGcmRegistrationService(
      ObsalioGcmRegistrationService instance) {
    ObsalioGcmRegistrationService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioGcmRegistrationService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    return instance;
  }

  private ObsalioGcmRegistrationJobService injectObsalioGcmRegistrationJobService(
      ObsalioGcmRegistrationJobService instance) {
    ObsalioGcmRegistrationJobService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioGcmRegistrationJobService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    return instance;
  }

  /**
   * The geofence service, geofence receiver, location-mode receiver, location-provider receiver
   * and boot receiver each receive only the LocationManager.
   */
  private ObsalioGeofenceService injectObsalioGeofenceService(ObsalioGeofenceService instance) {
    ObsalioGeofenceService_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  private ObsalioGeofenceReceiver injectObsalioGeofenceReceiver(ObsalioGeofenceReceiver instance) {
    ObsalioGeofenceReceiver_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  private ObsalioPushBroadcastReceiver injectObsalioPushBroadcastReceiver(
      ObsalioPushBroadcastReceiver instance) {
    // The push receiver gets the CarouselBuilder and NotificationHelper module bindings, not the
    // concrete CarouselPushManager or ObsalioNotificationHelper.
    ObsalioPushBroadcastReceiver_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    ObsalioPushBroadcastReceiver_MembersInjector.injectCarouselBuilder(instance, provideCarouselBuilderProvider.get());
    ObsalioPushBroadcastReceiver_MembersInjector.injectNotificationHelper(instance, providesNotificationHelperProvider.get());
    return instance;
  }

  private ObsalioReceiverLocationMode injectObsalioReceiverLocationMode(
      ObsalioReceiverLocationMode instance) {
    ObsalioReceiverLocationMode_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  private ObsalioReceiverLocationProvider injectObsalioReceiverLocationProvider(
      ObsalioReceiverLocationProvider instance) {
    ObsalioReceiverLocationProvider_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  private ObsalioBootReceiver injectObsalioBootReceiver(ObsalioBootReceiver instance) {
    ObsalioBootReceiver_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  /**
   * Each of the three web view activities gets StateManager and the concrete RequestSender, not
   * the EventSender binding.
   */
  private ObsalioActivityWebView injectObsalioActivityWebView(ObsalioActivityWebView instance) {
    ObsalioActivityWebView_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebView_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioActivityWebViewPopup injectObsalioActivityWebViewPopup(
      ObsalioActivityWebViewPopup instance) {
    ObsalioActivityWebViewPopup_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebViewPopup_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioActivityWebViewFullScreen injectObsalioActivityWebViewFullScreen(
      ObsalioActivityWebViewFullScreen instance) {
    ObsalioActivityWebViewFullScreen_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebViewFullScreen_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioBehaviorBroadcastReceiver injectObsalioBehaviorBroadcastReceiver(
      ObsalioBehaviorBroadcastReceiver instance) {
    // The behavior receiver's only dependency is BehaviorManager, which is wired from state and
    // the concrete RequestSender.
    ObsalioBehaviorBroadcastReceiver_MembersInjector.injectBehaviorManager(instance, behaviorManagerProvider.get());
    return instance;
  }

  /**
   * Collects the one module the component needs. Its constructor is private, so a Builder is
   * obtained only through builder().
   */
  public static final class Builder {
    private ObsalioDaggerModule obsalioDaggerModule;

    private Builder() {
    }

    /**
     * Stores the module as returned by dio.a and returns the same builder, so this call can be
     * chained with build().
     */
    public Builder obsalioDaggerModule(ObsalioDaggerModule obsalioDaggerModule) {
      this.obsalioDaggerModule = dio.a(obsalioDaggerModule);
      return this;
    }

    public ObsalioDaggerComponent build() {
      // A module is required because most providers in initialize are created from it. The message
      // uses the canonical name, e.g. "com.obsalio.ObsalioDaggerModule must be set".
      if (obsalioDaggerModule == null) {
        throw new IllegalStateException(ObsalioDaggerModule.class.getCanonicalName() + " must be set");
      }
      // The component constructor runs initialize at once, so every provider is set before the
      // caller receives the component.
      return new DaggerObsalioDaggerComponent(obsalioDaggerModule);
    }
  }
}
