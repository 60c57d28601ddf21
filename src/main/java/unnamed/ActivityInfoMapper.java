/*
 * Maps screens to info codes and shows the info text for a code. The constructor fills
 * activityInfoCodes once. Each key is an activity's fully qualified class name, alone or followed
 * by a suffix such as a digit or a type marker, so one screen class can carry several codes.
 * showInfo takes an info code directly, without consulting the map, and asks InfoService for it.
 * It then opens InfoActivity with the returned header and content, while the waiting dialog and
 * error handling run through the owning BaseActivity and the inherited handleError.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.siramatik.SiramatikActivity;
import com.dorvevel.ingmobil.activity.hce.activity.HceCardListActivity;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.activity.accounts.time_deposit.TimeDepositAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.transaction.AccountTransactionActivity;
import com.dorvevel.ingmobil.activity.accounts.open_demand.OpenDemandAccountActivity;
import com.dorvevel.ingmobil.activity.info.InfoActivity;
import com.dorvevel.ingmobil.activity.calculation_tools.OrangeCalculatorActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.ExchangeActivity;
import com.dorvevel.ingmobil.activity.activation.SortExternalMenuActivity;
import com.dorvevel.ingmobil.activity.cards.VirtualCardDetailActivity;
import com.dorvevel.ingmobil.activity.cards.advance.AdvanceActivity;
import com.dorvevel.ingmobil.activity.cards.review.CardReviewActivity;
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanDetailActivity;
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanListActivity;
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanRepaymentListActivity;
import com.dorvevel.ingmobil.activity.dashboard.smart_dashboard.BESDetailActivity;
import com.dorvevel.ingmobil.activity.dashboard.smart_dashboard.CustomerPolicyInformationDetailActivity;
import com.dorvevel.ingmobil.activity.help.HelpPasswordActivity;
import com.dorvevel.ingmobil.activity.investments.depositrate.BankDepositRatesActivity;
import com.dorvevel.ingmobil.activity.investments.portfolio.PortfolioActivity;
import com.dorvevel.ingmobil.activity.investments.portfolio.RepoDetailActivity;
import com.dorvevel.ingmobil.activity.investments.survey.RiskProfileSurveyActivity;
import com.dorvevel.ingmobil.activity.kkb.KKBReportActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinActivity;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanPaymentActivity;
import com.dorvevel.ingmobil.activity.pos.PosDetailActivity;
import com.dorvevel.ingmobil.activity.pos.PosListActivity;
import com.dorvevel.ingmobil.activity.pos.PosTransactionListActivity;
import com.dorvevel.ingmobil.R;
import android.content.Intent;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.info.GetInfoResponse;

import java.util.HashMap;

/**
 * Activity (ekran) - INFO kodu eşleşmesi tutan sınıf.
 *
 */
public final class ActivityInfoMapper extends BasePresenter
{
    /**
     * Keys are matched as exact strings, so a caller must build them the same way:
     * CardPaymentsActivity.class.getName() + "2" gives the class name with "2" appended and no
     * separator. Several keys share one code, such as the three LoanListActivity keys or both
     * card-detail screens, so a code cannot be traced back to a single screen. The field is public
     * and mutable, so entries added or replaced elsewhere affect every later lookup on this
     * instance.
     */
    public HashMap<String, InfoCodeEnum> activityInfoCodes;

    /**
     * The screen this mapper belongs to; it is the Context for the InfoActivity intent and hosts
     * the waiting dialog, and every callback of a showInfo request calls back into it.
     */
    BaseActivity activity;
    /**
     * One InfoService per mapper, reused by every showInfo call.
     */
    private InfoService infoService;

    public ActivityInfoMapper(BaseActivity activity)
    {
        // The base presenter also receives the activity; the handleError used in onResponseError
        // is inherited from it.
        super(activity);

        this.activity = activity;

        infoService = new InfoService();

        activityInfoCodes = new HashMap<>();

        // Some keys are literal class-name strings rather than built from a class reference; such
        // a key only matches while the literal equals that class's getName() result, so renaming
        // or moving the class would leave it unmatched with no compile error.
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity", InfoCodeEnum.Hesaplar_Hesap_Ac_E_Turuncu);
        activityInfoCodes.put(OpenDemandAccountActivity.class.getName(), InfoCodeEnum.Hesaplar_Hesap_Ac);
        activityInfoCodes.put(TimeDepositAccountActivity.class.getName(), InfoCodeEnum.Hesaplar_Hesap_Ac_Vadeli_Mevduat_Hs);
        activityInfoCodes.put(AccountTransactionActivity.class.getName(), InfoCodeEnum.Hesaplar_Hesap_Hareketleri);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.accounts.closure.AccountClosureActivity", InfoCodeEnum.Hesaplar_Hesap_Kapat);
        // Numbered suffixes separate modes of the same screen; the four CardPaymentsActivity keys
        // differ only in their last character, "0" to "3".
        activityInfoCodes.put(CardPaymentsActivity.class.getName() + "0", InfoCodeEnum.Kartlar_Borc_Odeme_Kendi_Kredi_Kartim);
        activityInfoCodes.put(CardPaymentsActivity.class.getName() + "1", InfoCodeEnum.Kartlar_Borc_Odeme_Baska_ING_Karti);
        activityInfoCodes.put(CardPaymentsActivity.class.getName() + "2", InfoCodeEnum.Kartlar_Borc_Odeme_Baska_Banka_Kredi_Karti);
        activityInfoCodes.put(CardPaymentsActivity.class.getName() + "3", InfoCodeEnum.Kartlar_Borc_Odeme_Kayitlilarim);
        activityInfoCodes.put(AdvanceActivity.class.getName() + "0", InfoCodeEnum.Kartlar_Nakit_Avans_Nakit_Avans);
        activityInfoCodes.put(AdvanceActivity.class.getName() + "1", InfoCodeEnum.Kartlar_Nakit_Avans_TNA);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity" + "0", InfoCodeEnum.Kartlar_Havale_EFT_Kredi_Kartina_EFT);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity" + "1", InfoCodeEnum.Kartlar_Havale_EFT_Ibana_EFT);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity" + "2", InfoCodeEnum.Kartlar_Havale_EFT_Ibana_Havale);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity" + "3", InfoCodeEnum.Kartlar_Havale_EFT_Kayitlilarim);
        activityInfoCodes.put(LoanPaymentActivity.class.getName(), InfoCodeEnum.Odemeler_Kredi_Odemeleri);
        activityInfoCodes.put(PaymentBillActivity.class.getName() + "0", InfoCodeEnum.Odemeler_Fatura_Odemeleri);
        activityInfoCodes.put(PaymentBillActivity.class.getName() + "1", InfoCodeEnum.Odemeler_Fatura_Odemeleri_Kayitli_Fatura_Odemeleri);
        activityInfoCodes.put(PaymentBillActivity.class.getName() + "2", InfoCodeEnum.Odemeler_Fatura_Odemeleri_Otomatik_Odeme_Talimatlari);
        // The choice between the two codes is made once, when the mapper is built, from isCorp at
        // that moment; a later change to isCorp is not reflected in this entry.
        // INGApplication.getInstance() must already be available when the constructor runs.
        activityInfoCodes.put(ExchangeActivity.class.getName() + "0", INGApplication.getInstance().isCorp ? InfoCodeEnum.Yatirimlar_FX : InfoCodeEnum.Yatirimlar_Doviz_Islemleri_Doviz_Alis);
        activityInfoCodes.put(ExchangeActivity.class.getName() + "1", InfoCodeEnum.Yatirimlar_Doviz_Islemleri_Doviz_Satis);
        activityInfoCodes.put(PortfolioActivity.class.getName() + "0", InfoCodeEnum.Yatirimlar_Yatirim_Portfoyum_Fon_Goruntuleme);
        activityInfoCodes.put(PortfolioActivity.class.getName() + "1", InfoCodeEnum.Yatirimlar_Yatirim_Portfoyum_Bono_Tahvil_Goruntuleme);
        activityInfoCodes.put(BankDepositRatesActivity.class.getName(), InfoCodeEnum.Yatirimlar_Mevduat_Oranlari);
        activityInfoCodes.put(KKBReportActivity.class.getName(), InfoCodeEnum.Basvurular_Findeks_Risk_Raporu);
        activityInfoCodes.put(MobilePinActivity.class.getName(), InfoCodeEnum.Yardim_Istiyorum_Cep_Sifre);
        // The "2" key for this screen sits apart from its "0" and "1" keys further down; a HashMap
        // ignores insertion order, so only the full key string matters.
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity" + "2", InfoCodeEnum.Hesaplar_Hesap_Aktiflestir);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardActivity", InfoCodeEnum.Sim_Kart_Bloke_Kaldirma);
        // Type-marked keys such as "0type:premium" are separate entries from the plain "0" key
        // below; a lookup with one never falls back to the other, so a caller wanting the typed
        // code must append the exact marker text after "0".
        activityInfoCodes.put(CardReviewActivity.class.getName() + "0type:premium", InfoCodeEnum.Pegasus_Premium_Detay);
        activityInfoCodes.put(CardReviewActivity.class.getName() + "0type:private", InfoCodeEnum.Private_Banking_Detay);
        activityInfoCodes.put(CardReviewActivity.class.getName() + "0", InfoCodeEnum.Kredi_Kartlarim_Kart_Detayi);
        activityInfoCodes.put(CardReviewActivity.class.getName() + "1", InfoCodeEnum.Kartlar_Incele);
        activityInfoCodes.put(CardReviewActivity.class.getName() + "2", InfoCodeEnum.Kredi_Kartlarim_Donemici_Islemler);
        activityInfoCodes.put(CardReviewActivity.class.getName() + "3", InfoCodeEnum.Kredi_Kartlarim_Taksitlerim);
        activityInfoCodes.put(CardReviewActivity.class.getName() + "4", InfoCodeEnum.Kredi_Kartlarim_Bekleyen_Islemler);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity" + "0", InfoCodeEnum.Limit_Ayarlari);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity" + "1", InfoCodeEnum.Yetki_Ayarlari);
        // Shares its code with the CardReviewActivity "0" key, so both screens show the same info.
        activityInfoCodes.put(VirtualCardDetailActivity.class.getName(), InfoCodeEnum.Kredi_Kartlarim_Kart_Detayi);
        activityInfoCodes.put(SortExternalMenuActivity.class.getName(), InfoCodeEnum.Dis_Menu_Siralama);
        activityInfoCodes.put(SiramatikActivity.class.getName(), InfoCodeEnum.Siramatik);
        activityInfoCodes.put(RepoDetailActivity.class.getName(), InfoCodeEnum.Repo_Detay);
        activityInfoCodes.put(RiskProfileSurveyActivity.class.getName(), InfoCodeEnum.Risk_Profil_Anketi_Execute);
        activityInfoCodes.put(OrangeCalculatorActivity.class.getName(), InfoCodeEnum.ETuruncu_Hesaplama_Araci);

        activityInfoCodes.put("com.dorvevel.ingmobil.activity.fast_track.FastTrackRemainingActivity", InfoCodeEnum.Kalan_Hakkim);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.fast_track.FastTrackActivity", InfoCodeEnum.FastTrack_Giris);
        // The suffix is the string form that concatenation produces for Region.DOMESTIC or
        // Region.ABROAD, so a caller must append the same Region value in the same way to hit
        // these keys.
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.fast_track.FastTrackQrCodeActivity" + Region.DOMESTIC, InfoCodeEnum.Pegasus_YurtIci_QR);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.fast_track.FastTrackQrCodeActivity" + Region.ABROAD, InfoCodeEnum.Pegasus_YurtDisi_QR);

        activityInfoCodes.put(CustomerPolicyInformationDetailActivity.class.getName(), InfoCodeEnum.Dashboard_Detay_Sigorta);

        // All three LoanListActivity suffixes resolve to CreditPayment, so a lookup succeeds for
        // "0", "1" or "2", but a suffix is still required because the bare class name has no
        // entry.
        activityInfoCodes.put(LoanListActivity.class.getName()+"0", InfoCodeEnum.CreditPayment);
        activityInfoCodes.put(LoanListActivity.class.getName()+"1", InfoCodeEnum.CreditPayment);
        activityInfoCodes.put(LoanListActivity.class.getName()+"2", InfoCodeEnum.CreditPayment);

        activityInfoCodes.put(BESDetailActivity.class.getName(), InfoCodeEnum.Dashboard_Detay_BES);

        activityInfoCodes.put(CorpLoanListActivity.class.getName(), InfoCodeEnum.Corporate_Credit_List);
        activityInfoCodes.put(CorpLoanDetailActivity.class.getName(), InfoCodeEnum.Corporate_Credit_Detail);

        activityInfoCodes.put("com.dorvevel.ingmobil.activity.cheques.ChequeListActivity", InfoCodeEnum.Cek_Listesi);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.cheques.ChequePortfolioDetailActivity", InfoCodeEnum.Cek_Detay);
        activityInfoCodes.put("com.dorvevel.ingmobil.activity.cheques.ChequeDetailActivity", InfoCodeEnum.Cek_Defter_Detay);

        // HelpPasswordActivity has only the suffixed keys "0" and "1"; its bare name is not
        // mapped.
        activityInfoCodes.put(HelpPasswordActivity.class.getName() + "0", InfoCodeEnum.Ilk_Kez_Sifre_Aliyorum);
        activityInfoCodes.put(HelpPasswordActivity.class.getName() + "1", InfoCodeEnum.Ilk_Kez_Sifre_Aliyorum_2);

        activityInfoCodes.put(PosListActivity.class.getName(), InfoCodeEnum.Pos_Cihazlarim);
        activityInfoCodes.put(PosDetailActivity.class.getName(), InfoCodeEnum.Pos_Cihazlarim_Detay);
        activityInfoCodes.put(PosTransactionListActivity.class.getName(), InfoCodeEnum.Pos_Islem_Hareketleri);

        activityInfoCodes.put(HceCardListActivity.class.getName(), InfoCodeEnum.HCECardList);

        activityInfoCodes.put(CorpLoanRepaymentListActivity.class.getName(), InfoCodeEnum.CorporateCreditPayment);
    }

    /**
     * Fetches the info for the given code and, on success, opens InfoActivity with the header
     * under "title" and the content under "info". Each call starts a new request through the
     * shared InfoService, and its callback methods act on the activity captured at construction.
     */
    public final void showInfo(final InfoCodeEnum infoCode) {
        infoService.fetchInfo(infoCode, new InfoCallback() {
            @Override
            public void onInfoReceived(CompositionResponse<GetInfoResponse> infoResponse) {
                // A response whose info model is null opens nothing and shows no message;
                // getResponse() is dereferenced without a check, so it is expected to be non-null.
                if (infoResponse.getResponse().getInfoModel() != null) {
                    Intent intent = new Intent(activity, InfoActivity.class);
                    intent.putExtra("title", infoResponse.getResponse().getInfoModel().getHeader());
                    intent.putExtra("info", infoResponse.getResponse().getInfoModel().getContent());
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onBeforeRequest() {
                // Shown when the request starts and closed in onAfterRequest, so the pair brackets
                // the request on the owning activity.
                activity.showWaitingDialog(R.string.wait_dialog_message);
            }

            @Override
            public void onAfterRequest() {
                activity.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // The error is cast to INGError before it reaches the inherited handleError, so
                // any other error type arriving here throws ClassCastException.
                handleError((INGError) error);
            }
        });
    }
}
