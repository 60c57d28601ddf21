package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import java.util.Map;

public final class EventTokens {

    public static final Companion companion = new Companion();

    private static final Map<String, String> eventTokens =
            MapBuilder.build(
                    MapEntryFactory.entry("cs_bonus_success", "pnkar8"),
                    MapEntryFactory.entry("cs_bonus_success_red", "ewd555"),
                    MapEntryFactory.entry("cs_bonus_success_sube", "ubusd5"),
                    MapEntryFactory.entry("cs_hybrid_ik_success_ononay", "jwg999"),
                    MapEntryFactory.entry("cs_hybrid_ik_success_red", "smslfn"),
                    MapEntryFactory.entry("cs_hybrid_ik_success_sube", "ptpgmb"),
                    MapEntryFactory.entry("cs_pegasus_classic_success", "8axiv3"),
                    MapEntryFactory.entry("cs_pegasus_classic_success_red", "n05bti"),
                    MapEntryFactory.entry("cs_pegasus_classic_success_sube", "qhpq44"),
                    MapEntryFactory.entry("cs_pegasus_premium_success", "wlhixx"),
                    MapEntryFactory.entry("cs_pegasus_premium_success_red", "87xqdz"),
                    MapEntryFactory.entry("cs_pegasus_premium_success_sube", "m0owrt"),

                    MapEntryFactory.entry("activation_start", "1pjebs"),
                    MapEntryFactory.entry("applications_eturuncu_success", "mc06ge"),
                    MapEntryFactory.entry("ass_def_rmndr_investfx_sellingrate_up_ok", "ta0v0c"),
                    MapEntryFactory.entry("ass_def_rmndr_investfx_selldown_ok  ", "bd3mc1"),
                    MapEntryFactory.entry("cards_nakit_avans_success", "an5v55"),
                    MapEntryFactory.entry("cards_payment_other_bank_success", "8ass27"),
                    MapEntryFactory.entry("cards_payment_other_ing_success", "bkqe48"),
                    MapEntryFactory.entry("cards_payment_own_ing_success", "e80c22"),
                    MapEntryFactory.entry("cards_recorded_transfers_success", "4vavt4"),
                    MapEntryFactory.entry("cards_taksitli_nakit_avans_success", "efnjht"),
                    MapEntryFactory.entry("edevlet_giris_sifre_success", "eko0jd"),
                    MapEntryFactory.entry("exchange_buy_success", "lj0c53"),
                    MapEntryFactory.entry("exchange_sell_success", "23wrsx"),
                    MapEntryFactory.entry("investments_fon_buy_success", "n7wjyp"),
                    MapEntryFactory.entry("investments_fon_sell_success", "xlj6ap"),
                    MapEntryFactory.entry("investments_fx_arbitraj_success", "248fow"),
                    MapEntryFactory.entry("investments_fx_buy_exchange_success", "9w3oe0"),
                    MapEntryFactory.entry("investments_fx_sell_exchange_success", "nfl62z"),
                    MapEntryFactory.entry("investments_repo_success", "zhj005"),
                    MapEntryFactory.entry("login", "ocrbgb"),
                    MapEntryFactory.entry("logout", "i19hrv"),
                    MapEntryFactory.entry("payment_bill_orders_new_success", "ezh9r1"),
                    MapEntryFactory.entry("payment_bill_recorded_success", "z22hku"),
                    MapEntryFactory.entry("payment_bill_success", "xmuak1"),
                    MapEntryFactory.entry("payments_corporate_duty_success", "yxmev2"),
                    MapEntryFactory.entry("payments_corporate_mtv_success", "p0c11e"),
                    MapEntryFactory.entry("payments_corporate_sgk_success", "pprs4v"),
                    MapEntryFactory.entry("payments_corporate_traffic_success", "z2kykd"),
                    MapEntryFactory.entry("payments_gsm_success", "xc89q4"),
                    MapEntryFactory.entry("transfer_eft_iban_success", "e4jvzf"),
                    MapEntryFactory.entry("transfer_eft_regular", "k50h3r"),
                    MapEntryFactory.entry("transfer_havale_regular_success", "78wj73"),
                    MapEntryFactory.entry("transfer_havale_to_cardnumber_success", "hc3gkq"),
                    MapEntryFactory.entry("transfer_to_myaccount_success", "168vc8"),
                    MapEntryFactory.entry("turuncu_ekstra", "m3jgjb"),
                    MapEntryFactory.entry("turuncu_ekstra_detail", "twf0ux"),
                    MapEntryFactory.entry("turuncu_ekstra_success", "n1tk0y"),
                    MapEntryFactory.entry("cs_tkmh", "gdsknk"),
                    MapEntryFactory.entry("cs_tkmh_confirm", "1mbmjf"),
                    MapEntryFactory.entry("cs_tkmh_odemeplani", "5aa0f5"),
                    MapEntryFactory.entry("cs_tkmh_success", "e75kk9"),
                    MapEntryFactory.entry("cs_tkmh", "gdsknk"),
                    MapEntryFactory.entry("cs_tkmh_confirm", "1mbmjf"),
                    MapEntryFactory.entry("cs_tkmh_odemeplani", "5aa0f5"),
                    MapEntryFactory.entry("cs_tkmh_success", "e75kk9"),
                    MapEntryFactory.entry("forecast_mevcutdurum", "cphcj0"),
                    MapEntryFactory.entry("pesinetaksit_confirm", "naq7m0"),
                    MapEntryFactory.entry("pesinetaksit", "nzsbew"),
                    MapEntryFactory.entry("pesinetaksit_success", "7vacsp"),
                    MapEntryFactory.entry("harcamaharitam", "j2sdt5"),
                    MapEntryFactory.entry("cs_hybrid_success_ononay", "jwg999"),
                    MapEntryFactory.entry("cs_hybrid_success_red", "smslfn"),
                    MapEntryFactory.entry("cs_hybrid_success_sube", "ptpgmb")
            );

    public static final Map getEventTokens() {
        return eventTokens;
    }

    public static final class Companion {

        private Companion() {
        }

        public static final class DeeplinkResponseListener implements OnDeeplinkResponseListener {

            final Context context;

            @Override
            public final boolean launchReceivedDeeplink(Uri uri) {
                Intent intent = new Intent(context, XTURLHandler.class);
                intent.setData(uri);
                intent.setAction("android.intent.action.VIEW");
                Adjust.appWillOpenUrl(intent.getData(), context);
                context.startActivity(intent);
                return false;
            }

            public DeeplinkResponseListener(Context context) {
                this.context = context;
            }
        }
    }
}
