/*
 * Offers HCE activation from an activity. When HCE is usable, init creates the activation
 * controller and listens for NFC adapter state changes; each report that the adapter is on shows a
 * warning dialog whose Open starts the controller's flow. The prompt is also the controller's view
 * but ignores its waiting and error calls. destroy must follow init so the receiver is
 * unregistered. The companion's static helpers send the user to NFC settings or to the system
 * dialog that makes SMHCEService the default payment service.
 */
package unnamed;

import android.content.BroadcastReceiver;
import com.dorvevel.ingmobil.activity.hce.smh.SMHCEService;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.Parcelable;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.INGError;

import kotlin.jvm.internal.Intrinsics;

/**
 * NFC tabanlı HCE'yi etkinleştirme işlemini başlatan denetleyici.
 */
public final class NfcDefaultPrompt implements BaseView {
    public static final Companion Companion = new Companion((byte) 0);

    public final BaseActivity activity;
    private final boolean hceSupported;

    /**
     * Stays null until init finds HCE usable, which is why the dialog's click checks it.
     */
    public HceActivationController listener;

    public final BroadcastReceiver nfcReceiver;

    public NfcDefaultPrompt(BaseActivity activity, boolean hceSupported) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        this.hceSupported = hceSupported;

        // The HCE warning dialog is not shown when the broadcast reports the adapter in any state
        // but switched on.
        this.nfcReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(intent, "intent");
                // A broadcast without the state extra counts as on, so it still shows the dialog.
                if (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON) != NfcAdapter.STATE_ON) {
                    return;
                }
                NfcDefaultPrompt.getActivity(NfcDefaultPrompt.this).createAlertDialog(
                        NfcDefaultPrompt.getActivity(NfcDefaultPrompt.this).getString(R.string.warning),
                        NfcDefaultPrompt.getActivity(NfcDefaultPrompt.this).getString(R.string.hce_warning_for_on),
                        NfcDefaultPrompt.getActivity(NfcDefaultPrompt.this).getString(R.string.open),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface di, int i) {
                                HceActivationController listener = NfcDefaultPrompt.getListener(NfcDefaultPrompt.this);
                                if (listener != null) {
                                    listener.startFlow();
                                }
                            }
                        },
                        NfcDefaultPrompt.getActivity(NfcDefaultPrompt.this).getString(R.string.cancel),
                        null, true).show();
            }
        };
    }

    /**
     * Static accessors through which the anonymous listeners reach the prompt's fields.
     */
    public static final BaseActivity getActivity(NfcDefaultPrompt prompt) {
        return prompt.activity;
    }

    public static final HceActivationController getListener(NfcDefaultPrompt prompt) {
        return prompt.listener;
    }

    /**
     * Waiting and error reports from the activation controller are not shown here.
     */
    @Override
    public final void dismissWaitingDialog() {}
    @Override
    public final void showWaitingDialog() {}
    @Override
    public final void onError(INGError error) {}

    /**
     * All three must hold: the user is not a corporate user, the device has NFC HCE, and the flag
     * given at construction is set.
     */
    public final boolean canUseHce() {
        return !this.activity.isCorpUser() && AmountFormatter2.hasNfcHce((Context) this.activity) && hceSupported;
    }

    /**
     * Records whether init registered the receiver, so destroy unregisters it once and only then;
     * Android throws when unregistering a receiver that is not registered.
     */
    private boolean receiverRegistered;

    /**
     * Listens for the NFC adapter being switched, while HCE can be used here; its Open starts the
     * HCE activation, with this prompt as the activation's view.
     */
    public final void init() {
        if (canUseHce()) {
            this.listener = new HceActivationController(this.activity.getApplicationContext(), this);
            this.activity.registerReceiver(this.nfcReceiver, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
            this.receiverRegistered = true;
        }
    }

    public final void destroy() {
        if (this.receiverRegistered) {
            this.activity.unregisterReceiver(this.nfcReceiver);
            this.receiverRegistered = false;
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte b) {
            this();
        }

        /**
         * Asks for NFC to be switched on when it is off (the settings screen, request 1002, after
         * which the caller asks again), otherwise for this app to be the default payment app.
         */
        public static void checkNfcAndRequestDefaultPayment(BaseActivity activity) {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter((Context) activity);
            if (adapter == null || !adapter.isEnabled()) {
                activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS), 1002);
            } else {
                requestDefaultPayment(activity);
            }
        }

        /**
         * Runs only on KitKat and later. When SMHCEService is already the default payment service
         * nothing happens; otherwise the system dialog for changing it opens with request code 0.
         */
        public static void requestDefaultPayment(BaseActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CardEmulation instance = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter((Context) activity));
                // The component is identified by this package and the service's canonical class
                // name.
                ComponentName name = new ComponentName(activity.getPackageName(), SMHCEService.class.getCanonicalName());
                if (!instance.isDefaultServiceForCategory(name, "payment")) {
                    Intent intent = new Intent("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT");
                    intent.putExtra("category", "payment");
                    intent.putExtra("component", (Parcelable) name);
                    activity.startActivityForResult(intent, 0);
                }
            }
        }
    }
}
