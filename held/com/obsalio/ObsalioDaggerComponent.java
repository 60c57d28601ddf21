/*
 * Contract for the object graph reached through Obsalio.getObsalioComponent. The accessor methods
 * hand out services such as StateManager and RequestSender, and each inject overload fills the
 * fields of one receiver, service or activity type.
 */
package com.obsalio;

import android.content.Context;

interface ObsalioDaggerComponent {

    Obsalio obsalio();

    Context context();

    StateManager stateManager();

    RequestSender requestSender();

    NetworkManager networkManager();

    BehaviorManager behaviorManager();

    InAppMessageManager inAppMessageManager();

    LocationManager locationManager();

    PushManager pushManager();

    ActionManager actionManager();

    /**
     * Classes created by the platform call inject themselves before touching their fields, as the
     * popup activity does in onCreate and the behavior receiver does in onReceive.
     */
    void inject(ObsalioFirebaseService firebaseService);

    void inject(ObsalioBehaviorBroadcastReceiver behaviorBroadcastReceiver);

    void inject(ObsalioBootReceiver bootReceiver);

    void inject(ObsalioGeofenceReceiver geofenceReceiver);

    void inject(ObsalioGeofenceService geofenceService);

    void inject(ObsalioInAppMessageBroadcastReceiver inAppMessageBroadcastReceiver);

    void inject(ObsalioPushBroadcastReceiver pushBroadcastReceiver);

    void inject(ObsalioActivityWebView obsalioActivityWebView);

    void inject(ObsalioActivityWebViewFullScreen obsalioActivityWebViewFullScreen);

    void inject(ObsalioActivityWebViewPopup obsalioActivityWebViewPopup);

    void inject(ObsalioReceiverLocationMode obsalioReceiverLocationMode);

    void inject(ObsalioReceiverLocationProvider obsalioReceiverLocationProvider);

    void inject(ObsalioGcmRegistrationJobService obsalioGcmRegistrationJobService);

    void inject(ObsalioGcmRegistrationService obsalioGcmRegistrationService);

}
