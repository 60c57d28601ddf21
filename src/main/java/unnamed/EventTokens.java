/*
 * Holds the table from analytics event names to Adjust event tokens, which AdobeTracker.trackEvent
 * uses to decide which events also reach Adjust. It also holds a listener class that routes
 * deferred deeplinks from Adjust into the app's URL handler. The table is built once when the
 * class loads and is shared through getEventTokens. The listener keeps the context it was built
 * with and uses it for every link.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class EventTokens {

    /**
     * Single holder instance. The constructor is private, so this is the only Companion.
     */
    public static final Companion companion = new Companion();

    /**
     * Keys must match the raw event names passed to AdobeTracker, before any corporate prefix;
     * trackEvent sends no Adjust event for a name absent here. Several names share a token, such
     * as the two hybrid success groups, so either name sends the same Adjust event. A key written
     * twice, as with the cs_tkmh entries, keeps one entry holding its last value.
     */
    private static final Map<String, String> eventTokens =
            MapsKt.mapOf(
                    TuplesKt.to("cs_bonus_success", "pnkar8"),
                    TuplesKt.to("cs_bonus_success_red", "ewd555"),
                    TuplesKt.to("cs_bonus_success_sube", "ubusd5"),
                    TuplesKt.to("cs_hybrid_ik_success_ononay", "jwg999"),
                    TuplesKt.to("cs_hybrid_ik_success_red", "smslfn"),
                    TuplesKt.to("cs_hybrid_ik_success_sube", "ptpgmb"),
                    TuplesKt.to("cs_pegasus_classic_success", "8axiv3"),
                    TuplesKt.to("cs_pegasus_classic_success_red", "n05bti"),
                    TuplesKt.to("cs_pegasus_classic_success_sube", "qhpq44"),
                    TuplesKt.to("cs_pegasus_premium_success", "wlhixx"),
                    TuplesKt.to("cs_pegasus_premium_success_red", "87xqdz"),
                    TuplesKt.to("cs_pegasus_premium_success_sube", "m0owrt"),

                    TuplesKt.to("activation_start", "1pjebs"),
                    TuplesKt.to("applications_eturuncu_success", "mc06ge"),
                    TuplesKt.to("ass_def_rmndr_investfx_sellingrate_up_ok", "ta0v0c"),
                    TuplesKt.to("ass_def_rmndr_investfx_selldown_ok", "bd3mc1"),
                    TuplesKt.to("cards_nakit_avans_success", "an5v55"),
                    TuplesKt.to("cards_payment_other_bank_success", "8ass27"),
                    TuplesKt.to("cards_payment_other_ing_success", "bkqe48"),
                    TuplesKt.to("cards_payment_own_ing_success", "e80c22"),
                    TuplesKt.to("cards_recorded_transfers_success", "4vavt4"),
                    TuplesKt.to("cards_taksitli_nakit_avans_success", "efnjht"),
                    TuplesKt.to("edevlet_giris_sifre_success", "eko0jd"),
                    TuplesKt.to("exchange_buy_success", "lj0c53"),
                    TuplesKt.to("exchange_sell_success", "23wrsx"),
                    TuplesKt.to("investments_fon_buy_success", "n7wjyp"),
                    TuplesKt.to("investments_fon_sell_success", "xlj6ap"),
                    TuplesKt.to("investments_fx_arbitraj_success", "248fow"),
                    TuplesKt.to("investments_fx_buy_exchange_success", "9w3oe0"),
                    TuplesKt.to("investments_fx_sell_exchange_success", "nfl62z"),
                    TuplesKt.to("investments_repo_success", "zhj005"),
                    TuplesKt.to("login", "ocrbgb"),
                    TuplesKt.to("logout", "i19hrv"),
                    TuplesKt.to("payment_bill_orders_new_success", "ezh9r1"),
                    TuplesKt.to("payment_bill_recorded_success", "z22hku"),
                    TuplesKt.to("payment_bill_success", "xmuak1"),
                    TuplesKt.to("payments_corporate_duty_success", "yxmev2"),
                    TuplesKt.to("payments_corporate_mtv_success", "p0c11e"),
                    TuplesKt.to("payments_corporate_sgk_success", "pprs4v"),
                    TuplesKt.to("payments_corporate_traffic_success", "z2kykd"),
                    TuplesKt.to("payments_gsm_success", "xc89q4"),
                    TuplesKt.to("transfer_eft_iban_success", "e4jvzf"),
                    TuplesKt.to("transfer_eft_regular", "k50h3r"),
                    TuplesKt.to("transfer_havale_regular_success", "78wj73"),
                    TuplesKt.to("transfer_havale_to_cardnumber_success", "hc3gkq"),
                    TuplesKt.to("transfer_to_myaccount_success", "168vc8"),
                    TuplesKt.to("turuncu_ekstra", "m3jgjb"),
                    TuplesKt.to("turuncu_ekstra_detail", "twf0ux"),
                    TuplesKt.to("turuncu_ekstra_success", "n1tk0y"),
                    TuplesKt.to("cs_tkmh", "gdsknk"),
                    TuplesKt.to("cs_tkmh_confirm", "1mbmjf"),
                    TuplesKt.to("cs_tkmh_odemeplani", "5aa0f5"),
                    TuplesKt.to("cs_tkmh_success", "e75kk9"),
                    TuplesKt.to("cs_tkmh", "gdsknk"),
                    TuplesKt.to("cs_tkmh_confirm", "1mbmjf"),
                    TuplesKt.to("cs_tkmh_odemeplani", "5aa0f5"),
                    TuplesKt.to("cs_tkmh_success", "e75kk9"),
                    TuplesKt.to("forecast_mevcutdurum", "cphcj0"),
                    TuplesKt.to("pesinetaksit_confirm", "naq7m0"),
                    TuplesKt.to("pesinetaksit", "nzsbew"),
                    TuplesKt.to("pesinetaksit_success", "7vacsp"),
                    TuplesKt.to("harcamaharitam", "j2sdt5"),
                    TuplesKt.to("cs_hybrid_success_ononay", "jwg999"),
                    TuplesKt.to("cs_hybrid_success_red", "smslfn"),
                    TuplesKt.to("cs_hybrid_success_sube", "ptpgmb")
            );

    /**
     * Returns the shared table itself, not a copy, under a raw Map type. AdobeTracker assigns it
     * to Map<String, String> through an unchecked conversion.
     */
    public static final Map getEventTokens() {
        return eventTokens;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Adjust calls launchReceivedDeeplink with a deferred deeplink. The app opens the link
         * itself through XTURLHandler and returns false, which tells the Adjust SDK not to launch
         * it a second time.
         */
        public static final class DeeplinkResponseListener implements OnDeeplinkResponseListener {

            final Context context;

            @Override
            public final boolean launchReceivedDeeplink(Uri uri) {
                // The intent targets XTURLHandler explicitly. The VIEW action and the data are set
                // so that the handler sees it like an ordinary opened link.
                Intent intent = new Intent(context, XTURLHandler.class);
                intent.setData(uri);
                intent.setAction("android.intent.action.VIEW");
                // Adjust is told of the opened URL before startActivity, so the report is made
                // even if starting the activity throws.
                Adjust.appWillOpenUrl(intent.getData(), context);
                context.startActivity(intent);
                return false;
            }

            /**
             * The context must be able to start activities, since launchReceivedDeeplink calls
             * startActivity on it.
             */
            public DeeplinkResponseListener(Context context) {
                this.context = context;
            }
        }
    }
}
