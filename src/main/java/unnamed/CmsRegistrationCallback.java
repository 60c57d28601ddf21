/*
 * Task callbacks that register the app with the CMS and, on success, activate the card repository.
 * onStop makes the registration call with the RNS registration id and stores the result. onReset
 * reads that stored result, so onStop must run first. On SUCCESS, onReset builds an Activation,
 * adds it unless the repository is already initialized, notifies the listener when the add
 * succeeds, and then wipes the activation's fields.
 */
package unnamed;

import com.sacbpp.remotemanagement.CMSActivationData;
import com.sacbpp.remotemanagement.CMSRegisterResult;

public final class CmsRegistrationCallback implements TaskCallbacks {
    final CardManager manager;
    final RegistrationListener listener;
    final String cmsId;
    final String cmsSecret;
    final String countryCode;
    private CMSRegisterResult registerResult;

    public CmsRegistrationCallback(CardManager cardManager, RegistrationListener callback, String id, String secret, String cc) {
        manager = cardManager;
        listener = callback;
        cmsId = id;
        cmsSecret = secret;
        countryCode = cc;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        String registrationId = manager.rnsService.getRegistrationId();
        registerResult = manager.cmsService.registerToCMS(cmsId, cmsSecret, registrationId, countryCode);
    }

    @Override
    public final void onReset() {
        // The activation data is fetched before the status switch, so it is read even for error
        // results.
        CMSActivationData data = registerResult.getActivationData();
        switch (registerResult.getStatus()) {
            case SUCCESS:
                // The MPA id and both keys arrive as hex strings and are turned into buffers
                // through BufferFactory.
                Activation activation = new Activation(BufferFactory.instance.ofHex(data.getCmsMPAId()), data.getNotificationUrl(), new ActivationKeys(BufferFactory.instance.ofHex(data.getmConfKey()), BufferFactory.instance.ofHex(data.getmMacKey())));
                CardListProvider provider = manager.cardProvider;

                int resultCode;
                // If the repository is already initialized, the result is ALREADY_INITIALIZED and
                // the listener is not called.
                if (provider.manager.getState() == ServiceInitState.INITIALIZED) {
                    resultCode = EntryResult.ALREADY_INITIALIZED;
                } else {
                    PaymentCardRepository repository = provider.manager;
                    resultCode = repository.service.addEntry(activation);
                    if (resultCode == EntryResult.SUCCESS) {
                        // After a successful add, the pending data becomes the store listener, as
                        // in the PaymentCardRepository constructor.
                        repository.service.setListener(repository.pendingData);
                        resultCode = EntryResult.SUCCESS;
                    }
                }

                // Only a successful add notifies the listener; any other result goes straight to
                // the wipe below.
                if (resultCode == EntryResult.SUCCESS) {
                    listener.onActivated(activation);
                }

                // Wipe the activation data once it has been handed over
                activation.notificationUrl = "";
                ByteUtils.release(activation.mpaId);
                if (activation.location != null) {
                    // The listener received this same Activation object, so any reference it kept
                    // sees the zeroed and emptied values afterwards.
                    activation.location.longitude = 0.0D;
                    activation.location.latitude = 0.0D;
                }
                activation.description = "";
                if (activation.keys != null) {
                    ActivationKeys keys = activation.keys;
                    ByteUtils.release(keys.confKey);
                    ByteUtils.release(keys.macKey);
                }
                ByteUtils.release(activation.sessionData);
                activation.reference = "";
                break;
            // Network errors return without any notification. The two error cases below read the
            // error message but discard it.
            case ERROR_NETWORK:
                return;
            case ERROR_SACBPP:
                registerResult.getErrorMessage();
                return;
            case ERROR_CRYPTO:
                registerResult.getErrorMessage();
                return;
        }
    }
}
