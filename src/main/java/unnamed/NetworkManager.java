/*
 * Keeps one shared Retrofit client and one proxy per backend service interface for the whole app.
 * init builds the Gson converter and asks OkHttpFactory for the default client (type 0: header
 * interceptor, 90-second timeouts, pinning unless disabled). It then creates every service from
 * that one Retrofit instance. Callers reach the services through getInstance and either the public
 * fields or the getters, which return the same references. Nothing is built before init, so
 * retrofit and every service field are null until it has run.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.ingmobil.api.service.ActivationService;
import com.dorvevel.ingmobil.api.service.ApplicationService;
import com.dorvevel.ingmobil.api.service.ApprovalService;
import com.dorvevel.ingmobil.api.service.AtmBranchService;
import com.dorvevel.ingmobil.api.service.BranchTransactionService;
import com.dorvevel.ingmobil.api.service.CalculationToolsService;
import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.ingmobil.api.service.ChatBotService;
import com.dorvevel.ingmobil.api.service.ContractService;
import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.ingmobil.api.service.EOrangeService;
import com.dorvevel.ingmobil.api.service.HceService;
import com.dorvevel.ingmobil.api.service.InsuranceService;
import com.dorvevel.ingmobil.api.service.InvestmentService;
import com.dorvevel.ingmobil.api.service.LoanService;
import com.dorvevel.ingmobil.api.service.MobileIVRService;
import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.ingmobil.api.service.OnBoardingService;
import com.dorvevel.ingmobil.api.service.OrangeAssistantService;
import com.dorvevel.ingmobil.api.service.OrangeExtraService;
import com.dorvevel.ingmobil.api.service.PaymentService;
import com.dorvevel.ingmobil.api.service.PosService;
import com.dorvevel.ingmobil.api.service.ProductService;
import com.dorvevel.ingmobil.api.service.PushService;
import com.dorvevel.ingmobil.api.service.ReceiptService;
import com.dorvevel.ingmobil.api.service.RecordedTransactionsService;
import com.dorvevel.ingmobil.api.service.RegularTransferService;
import com.dorvevel.ingmobil.api.service.TransferService;
import com.dorvevel.ingmobil.api.service.UnicaService;
import com.dorvevel.ingmobil.api.service.UserOperationsService;
import com.dorvevel.ingmobil.api.service.UserService;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkManager {
    /**
     * Created eagerly when the class loads. The private constructor makes it the only instance,
     * and it builds nothing until init is called.
     */
    private static final NetworkManager INSTANCE = new NetworkManager();
    private ManagedResource state = new ManagedResource("idling");
    /**
     * Set by init and public, so any caller can create further service proxies from the same
     * client and converter. It is null before init.
     */
    public Retrofit retrofit;
    /**
     * Each service field is public and most are also returned by a getter. activationService,
     * approvalService and posService have no getter, so callers read those fields directly. A
     * second init replaces every field with a new proxy on a new client.
     */
    public ApplicationService applicationService;
    public ActivationService activationService;
    public ApprovalService approvalService;
    public AccountService accountService;
    public PaymentService paymentService;
    public AtmBranchService atmBranchService;
    public CardService cardService;
    public TransferService transferService;
    public PosService posService;
    public ProductService productService;
    public UserOperationsService userOperationsService;
    public CalculationToolsService calculationToolsService;
    public PushService pushService;
    public OnBoardingService onBoardingService;
    public CorporateLoanService corporateLoanService;
    public ReceiptService receiptService;
    public UnicaService unicaService;
    public HceService hceService;
    public UserService userService;
    public InvestmentService investmentService;
    public InsuranceService insuranceService;
    public ChatBotService chatBotService;
    public LoanService loanService;
    public OrangeExtraService orangeExtraService;
    public OrangeAssistantService orangeAssistantService;
    public ObizzQuickPosService obizzQuickPosService;
    public EOrangeService eOrangeService;
    public RecordedTransactionsService recordedTransactionsService;
    public RegularTransferService regularTransferService;
    public ContractService contractService;
    public BranchTransactionService branchTransactionService;
    public MobileIVRService mobileIVRService;

    /**
     * Returns the same object on every call, with no lazy creation or locking involved.
     */
    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Like every getter below, this returns the field as it stands: null before init, and the
     * proxy from the most recent init after it.
     */
    public final ApplicationService getApplicationService() {
        return this.applicationService;
    }

    public final AccountService getAccountService() {
        return this.accountService;
    }

    public final PaymentService getPaymentService() {
        return this.paymentService;
    }

    public final AtmBranchService getAtmBranchService() {
        return this.atmBranchService;
    }

    public final LoanService getLoanService() {
        return this.loanService;
    }

    public final CardService getCardService() {
        return this.cardService;
    }

    public final TransferService getTransferService() {
        return this.transferService;
    }

    public final UserOperationsService getUserOperationsService() {
        return this.userOperationsService;
    }

    public final ProductService getProductService() {
        return this.productService;
    }

    public final CalculationToolsService getCalculationToolsService() {
        return this.calculationToolsService;
    }

    public final PushService getPushService() {
        return this.pushService;
    }

    public final InsuranceService getInsuranceService() {
        return this.insuranceService;
    }

    public final ChatBotService getChatBotService() {
        return this.chatBotService;
    }

    public final ReceiptService getReceiptService() {
        return this.receiptService;
    }

    public final UnicaService getUnicaService() {
        return this.unicaService;
    }

    public final HceService getHceService() {
        return this.hceService;
    }

    public final UserService getUserService() {
        return this.userService;
    }

    public final InvestmentService getInvestmentService() {
        return this.investmentService;
    }

    public final OnBoardingService getOnBoardingService() {
        return this.onBoardingService;
    }

    public final CorporateLoanService getCorporateLoanService() {
        return this.corporateLoanService;
    }

    public final ObizzQuickPosService getObizzQuickPosService() {
        return this.obizzQuickPosService;
    }

    public final OrangeExtraService getOrangeExtraService() {
        return this.orangeExtraService;
    }

    public final OrangeAssistantService getOrangeAssistantService() {
        return this.orangeAssistantService;
    }

    public final EOrangeService getEOrangeService() {
        return this.eOrangeService;
    }

    public final RecordedTransactionsService getRecordedTransactionsService() {
        return this.recordedTransactionsService;
    }

    public final RegularTransferService getRegularTransferService() {
        return this.regularTransferService;
    }

    public final ContractService getContractService() {
        return this.contractService;
    }

    public final BranchTransactionService getBranchTransactionService() {
        return this.branchTransactionService;
    }

    public final MobileIVRService getMobileIVRService() {
        return this.mobileIVRService;
    }

    /**
     * Builds the Retrofit client on the app's server address and every service from it. The
     * application calls this once when it starts.
     */
    public final void init(Context context, String baseUrl) {
        // Registers DateTypeAdapter for java.util.Date, so every Date field in requests and
        // replies goes through that adapter instead of Gson's default date handling.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        // Retrofit requires a base URL that ends in a slash, so one is appended. A baseUrl of
        // "host/api" becomes "host/api/", and relative paths in the service interfaces resolve
        // under it. Client type 0 selects OkHttpFactory's default client, whose HeaderInterceptor
        // adds the session headers to every service call.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(OkHttpFactory.Factory.create(context, 0))
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Answers reach their callbacks on the main thread, where the screens handle them.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
        // Each create returns a proxy whose annotated methods become calls over this Retrofit's
        // client, its converter and its main-thread callback executor. These lines are independent
        // of each other, so their order does not matter. A new service interface needs its field,
        // a line here and, if wanted, a getter.
        applicationService = retrofit.create(ApplicationService.class);
        activationService = retrofit.create(ActivationService.class);
        approvalService = retrofit.create(ApprovalService.class);
        accountService = retrofit.create(AccountService.class);
        paymentService = retrofit.create(PaymentService.class);
        atmBranchService = retrofit.create(AtmBranchService.class);
        cardService = retrofit.create(CardService.class);
        transferService = retrofit.create(TransferService.class);
        posService = retrofit.create(PosService.class);
        productService = retrofit.create(ProductService.class);
        userOperationsService = retrofit.create(UserOperationsService.class);
        calculationToolsService = retrofit.create(CalculationToolsService.class);
        pushService = retrofit.create(PushService.class);
        onBoardingService = retrofit.create(OnBoardingService.class);
        corporateLoanService = retrofit.create(CorporateLoanService.class);
        receiptService = retrofit.create(ReceiptService.class);
        unicaService = retrofit.create(UnicaService.class);
        hceService = retrofit.create(HceService.class);
        userService = retrofit.create(UserService.class);
        investmentService = retrofit.create(InvestmentService.class);
        insuranceService = retrofit.create(InsuranceService.class);
        chatBotService = retrofit.create(ChatBotService.class);
        loanService = retrofit.create(LoanService.class);
        orangeExtraService = retrofit.create(OrangeExtraService.class);
        orangeAssistantService = retrofit.create(OrangeAssistantService.class);
        obizzQuickPosService = retrofit.create(ObizzQuickPosService.class);
        eOrangeService = retrofit.create(EOrangeService.class);
        recordedTransactionsService = retrofit.create(RecordedTransactionsService.class);
        regularTransferService = retrofit.create(RegularTransferService.class);
        contractService = retrofit.create(ContractService.class);
        branchTransactionService = retrofit.create(BranchTransactionService.class);
        mobileIVRService = retrofit.create(MobileIVRService.class);
    }

    /**
     * Private so that INSTANCE stays the only NetworkManager.
     */
    private NetworkManager() {
    }
}
