package unnamed;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

/**
 * Stores the default card and sends the user to settings when walletActivity is not the default
 * payment service.
 */
public final class DefaultPaymentManager implements DefaultPaymentCardHandler {
    final Context context;
    final PaymentCardRepository cardRepository;
    final Class walletActivity;
    final Class settingsActivity;
    public android.nfc.cardemulation.HostApduService service;

    public DefaultPaymentManager(Context context, PaymentCardRepository cardRepository, Class<?> walletActivity, Class<?> payActivity) {
        this.context = context;
        this.cardRepository = cardRepository;
        this.walletActivity = walletActivity;
        this.settingsActivity = payActivity;
    }

    @Override
    public final void select(PaymentCard card) {
        this.cardRepository.setDefault(card);
        this.service = null;
        CardEmulation adapter = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(this.context));
        // Ask the user to make this app the default payment service
        if (!adapter.isDefaultServiceForCategory(new ComponentName(this.context, this.walletActivity), "payment")) {
            Intent intent = new Intent(this.context, this.settingsActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // These extras give the settings screen the payment category and this app's component.
            intent.putExtra("category", "payment");
            intent.putExtra("component", new ComponentName(this.context, this.walletActivity));
            this.context.startActivity(intent);
        }
    }

    @Override
    @TargetApi(19)
    public final void clear() {
        this.cardRepository.setDefault(null);
    }

    @Override
    public final PaymentCard getSelected() {
        PaymentCardRepository repository = this.cardRepository;
        CardListProvider provider = repository.cardProvider;
        // Returns null when there is no provider, or when there is no cached list and a rebuild
        // does not report FLAG_ONE.
        if (provider == null || (provider.getCards() == null && provider.buildCardList().status != ServiceModeFlags.FLAG_ONE)) {
            return null;
        }

        String identifier = repository.service.getIdentifier();
        // An empty identifier means no selection; clear() passes an empty string to clearRecords.
        if (!"".equals(identifier)) {
            int i = 0;
            // Linear search; the first card whose id equals the stored identifier is returned.
            while (i < provider.getCards().length) {
                if (provider.getCards()[i].getId().equals(identifier)) {
                    return provider.getCards()[i];
                }
                i++;
            }
        }
        return null;
    }
}
