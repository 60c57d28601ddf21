/*
 * Sets up the card payment stack when the device offers NFC host card emulation, then keeps one
 * card selected across two sources: the MCBP cards of SAMPAApplication.w() and the VCBP tokens of
 * SAMPAApplication.x(), merged into a CardRegistry. Selection runs reloadCards, then selectCard
 * (directly, through saveAndSelect, or from a notification), then syncSelection, which hands the
 * chosen card to the payment handler of its kind. selectedIndex and the two services' current
 * cards are the shared state. handlePushMessage routes push types to a broadcast, a payment screen
 * or a background task.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorvevel.ingmobil.activity.hce.activity.HcePaymentActivity;
import com.dorvevel.ingmobil.activity.hce.activity.SMDefaultActivity;
import com.dorvevel.ingmobil.activity.hce.smh.SMHCEService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.sacbpp.api.SAMPAApplication;
import com.sacbpp.remotemanagement.SACBPPNotificationManager;

public final class HceManager {
    public boolean hceReady;
    public CardRegistry cardList;
    /**
     * Index of the selected entry in cardList; -1 means nothing is selected.
     */
    int selectedIndex;

    private Context context;
    private SAMPAApplication application;
    private AppBootstrap sessionManager;

    public HceManager(SAMPAApplication application) {
        this.cardList = null;
        this.selectedIndex = -1;
        this.hceReady = false;
        this.context = application;
        this.application = application;
        // Without NFC HCE none of the set-up below runs: no services are wired and cardList stays
        // null.
        if (AmountFormatter2.hasNfcHce((Context) application)) {
            this.sessionManager = new AppBootstrap();
            AppBootstrap.initialize();
            SAMPAApplication.a(this.application);
            SAMPAApplication.a((Context) this.application);
            // The MCBP tap mode is stored as 2 and then set on the controller; commit writes the
            // preference synchronously before the controller is configured.
            this.application.getSharedPreferences("HCE_PARAMETERS", Context.MODE_PRIVATE).edit().putInt("tapModeMCBP", 2).commit();
            PaymentController mcbpCoordinator = SAMPAApplication.t();
            new StringBuilder().append(mcbpCoordinator.getClass().getCanonicalName()).append(" setMCBPTapMode 2");
            mcbpCoordinator.mcbpTapMode = 2;
            // An out-of-range MCBP mode (above 3 or below 0) falls back to 0; the 2 set just above
            // is kept.
            if (mcbpCoordinator.mcbpTapMode > 3 || mcbpCoordinator.mcbpTapMode < 0) {
                mcbpCoordinator.mcbpTapMode = 0;
            }
            this.application.getSharedPreferences("HCE_PARAMETERS", Context.MODE_PRIVATE).edit().putInt("tapModeVCBP", 0).commit();
            PaymentController vcbpCoordinator = SAMPAApplication.t();
            new StringBuilder().append(vcbpCoordinator.getClass().getCanonicalName()).append(" setVCBPTapMode 0");
            vcbpCoordinator.vcbpTapMode = 0;
            // VCBP accepts 0 to 2, so the 0 set above passes unchanged.
            if (vcbpCoordinator.vcbpTapMode > 2 || vcbpCoordinator.vcbpTapMode < 0) {
                vcbpCoordinator.vcbpTapMode = 0;
            }
            DefaultRemoteConfig remoteConfig = new DefaultRemoteConfig();
            DefaultRemoteConfig.setRemoteUrl("");
            DefaultRemoteConfig.setIssuerId("YOUR_APP_ID");
            PaymentController coordinator = SAMPAApplication.t();
            // Automatic syncing is off; cards are synced explicitly through syncCards, as at the
            // end of this constructor and after each notification.
            coordinator.autoSync = false;

            PaymentController mc = SAMPAApplication.t();
            HceHttpClientFactory httpClientFactory = new HceHttpClientFactory();
            // A single notification sink is shared by both remote services built below: publish
            // ignores its messages, and publishDetail reacts to card events.
            SACBPPNotificationManager notificationManager = new SACBPPNotificationManager() {
                @Override
                public final void publish(String s, String s2) {}

                @Override
                public final void publishDetail(String s, int eventCode) {
                    // Reloading first also resets the selection to the first entry, so the cases
                    // below re-select from fresh data.
                    HceManager.this.reloadCards();
                    switch (eventCode) {
                        case 2:
                            HceManager manager = HceManager.this;
                            // Re-selection runs only when the registry's value at the selected
                            // index is 0, or when there is no registry.
                            if ((manager.cardList == null ? 0 : manager.cardList.getValueAt(manager.selectedIndex)) == 0) {
                                HceManager manager2 = HceManager.this;
                                // Characters 8 to 23 of the message (16 characters) serve as a
                                // card prefix. The first card whose id (MCBP) or name (VCBP)
                                // starts with them is selected, and that match ends the search.
                                String truncated = s.substring(8, 24);
                                for (int i = 0; i < manager2.cardList.getCount(); i++) {
                                    String id = null;
                                    if (manager2.cardList.getKindAt(i) == TapModes.MODE_MCBP) {
                                        id = ((PaymentCard) manager2.cardList.getEntry(i)).getId();
                                    } else if (manager2.cardList.getKindAt(i) == TapModes.MODE_VCBP) {
                                        id = ((CardSlot) manager2.cardList.getEntry(i)).getName();
                                    }
                                    if (id != null && id.length() >= truncated.length() && id.substring(0, truncated.length()).equals(truncated)) {
                                        manager2.selectCard(manager2.findCard(id));
                                        break;
                                    }
                                }
                                // The current selection is pushed to the payment handlers whether
                                // or not a match was found.
                                HceManager.this.syncSelection();
                            }
                            break;
                        case 3:
                            // Characters 8 to 41 (34 characters) are stored as the default card id
                            // and then selected.
                            HceManager.this.saveAndSelect(s.substring(8, 42));
                            HceManager.this.syncSelection();
                            break;
                    }
                    // After every event, including unhandled codes, the cards are synced, and the
                    // running HCE service, if there is one, refreshes its default card.
                    SAMPAApplication.t().syncCards();
                    if (SMHCEService.getInstance() != null) {
                        SMHCEService.getInstance().refreshDefaultCard();
                    }
                }
            };
            // Version triple passed to both remote services.
            StringTriple tripleVersion = new StringTriple();
            tripleVersion.first = "";
            tripleVersion.second = "1.0";
            tripleVersion.third = "";
            // Device descriptor that uses IMEI as its identifier and sets "ANY" for the model,
            // brand, manufacturer and serial filters.
            DeviceInfo deviceFactory = new DeviceFingerprint(this.context);
            deviceFactory.identifierType = "IMEI";
            deviceFactory.modelFilter = "ANY";
            deviceFactory.brandFilter = "ANY";
            deviceFactory.manufacturerFilter = "ANY";
            deviceFactory.serialFilter = "ANY";
            DeviceInfo deviceInfo = deviceFactory;
            McbpHolder mcbpHolder = mc.mcbpHolder;
            HceHttpClientFactory httpClientFactory2 = httpClientFactory;
            SACBPPNotificationManager notificationManager2 = notificationManager;
            StringTriple tripleVersion2 = tripleVersion;
            DeviceInfo deviceInfo2 = deviceInfo;
            DefaultRemoteConfig defaultRemoteConfig = remoteConfig;
            // The MCBP service must be stored in mcbpHolder.cardRegistry before the CardManager
            // below is built, because that constructor reads the field.
            McbpServiceImpl mcbpServiceImpl = new McbpServiceImpl(httpClientFactory2, defaultRemoteConfig, deviceInfo2, new McbpRequestFactory(), mcbpHolder.mcbpRemoteService.serviceUrl, mcbpHolder.mcbpRemoteService.clientKey, mcbpHolder.keyProvider, notificationManager2, tripleVersion2);
            mcbpHolder.cardRegistry = mcbpServiceImpl;
            VcbpHolder vcbpHolder = mc.vcbpHolder;
            // Likewise, vcbpKeys must be assigned here because the VcbpCardSet below reads it.
            vcbpHolder.vcbpKeys = new CmsServiceImpl(httpClientFactory2, defaultRemoteConfig, deviceInfo2, new CmsServiceParser(), vcbpHolder.vcbpRemoteService.serviceUrl, vcbpHolder.vcbpRemoteService.clientKey, vcbpHolder.keyProvider, notificationManager2, tripleVersion2);
            // One task runner source is shared by both card managers.
            DefaultTaskRunnerSource taskRunnerSource = new DefaultTaskRunnerSource();
            // Both payment managers route to SMHCEService and SMDefaultActivity.
            DefaultPaymentManager paymentManager = new DefaultPaymentManager(mc.context, mc.mcbpHolder.mcbpRemoteService, SMHCEService.class, SMDefaultActivity.class);
            VcbpPaymentManager vcbpPaymentManager = new VcbpPaymentManager(mc.context, mc.vcbpHolder.vcbpRemoteService, SMHCEService.class, SMDefaultActivity.class);
            mc.mcbpHolder.sessionManager = new CardManager(mc.rnsService, new ProvisioningTaskFactory(), mc.mcbpHolder.cardRegistry, taskRunnerSource, mc.mcbpHolder.mcbpRemoteService.cardProvider, paymentManager);
            mc.vcbpHolder.vcbpRegistry = new VcbpCardSet(mc.rnsService, new ProvisioningTaskFactory(), mc.vcbpHolder.vcbpKeys, taskRunnerSource, mc.vcbpHolder.vcbpRemoteService.cardService, vcbpPaymentManager);
            mc.getPaymentState();
            mc.syncCards();
            // A missing push token is stored as "EMPTY", so the registration id set here is not
            // null.
            String registrationId = INGApplication.getInstance().storage.getPushToken();
            PaymentController registrationCoordinator = SAMPAApplication.t();
            String storedId = registrationId == null ? "EMPTY" : registrationId;
            registrationCoordinator.rnsService.registrationId = storedId;
            // The lifecycle callbacks are kept in the application's field p and registered for all
            // of its activities.
            this.application.p = new TapModeLifecycleCallbacks();
            this.application.registerActivityLifecycleCallbacks(this.application.p);
            // Builds cardList and selects the first entry, if there is one.
            reloadCards();
        }
    }

    /**
     * Both payment handlers are cleared first, so at most one of them holds a card; the selected
     * card then goes to the handler of its kind, and with no selection both stay empty.
     */
    public final void syncSelection() {
        SAMPAApplication.x().paymentHandler.clear();
        SAMPAApplication.w().paymentHandler.clear();
        if (getSelectedType() == TapModes.MODE_MCBP) {
            SAMPAApplication.w().paymentHandler.select((PaymentCard) getSelectedCard());
        }
        if (getSelectedType() == TapModes.MODE_VCBP) {
            SAMPAApplication.x().paymentHandler.select((CardSlot) getSelectedCard());
        }
    }

    /**
     * Both current cards are cleared first. A null card leaves no card and index -1.
     */
    public final void selectCard(Object card) {
        SAMPAApplication.w().setCurrentCard((PaymentCard) null);
        SAMPAApplication.x().setCurrentCard((CardSlot) null);
        if (card == null) {
            this.selectedIndex = -1;
            return;
        }
        try {
            // A CardSlot fails the PaymentCard cast before the call runs, so a VCBP card reaches
            // the fallback without being set on the MCBP service.
            SAMPAApplication.w().setCurrentCard((PaymentCard) card);
            this.selectedIndex = this.cardList.indexOfName(((PaymentCard) card).getId());
        } catch (Exception e) {
            // A card of neither type, or any exception in this fallback, leaves the index at -1.
            try {
                SAMPAApplication.x().setCurrentCard((CardSlot) card);
                this.selectedIndex = this.cardList.indexOfName(((CardSlot) card).getName());
            } catch (Exception e2) {
                this.selectedIndex = -1;
            }
        }
    }

    /**
     * Stores aid as the default HCE card, then selects the entry that findCard returns for it; a
     * null result makes selectCard clear the selection.
     */
    public final void saveAndSelect(String aid) {
        INGApplication.getInstance().storage.setDefaultHceCard(aid);
        selectCard(findCard(aid));
    }

    /**
     * Needs a non-null cardList; the name comes from the registry at selectedIndex, which may be
     * -1.
     */
    public final String getSelectedCardId() {
        return this.cardList.getNameAt(this.selectedIndex);
    }

    public final Object findCard(String cardId) {
        return this.cardList.findEntry(cardId);
    }

    /**
     * Returns MODE_NONE when there is no registry; otherwise the registry reports the kind at
     * selectedIndex, even when that index is -1.
     */
    private byte getSelectedType() {
        byte type = TapModes.MODE_NONE;
        if (this.cardList == null) {
            return type;
        }
        return this.cardList.getKindAt(this.selectedIndex);
    }

    /**
     * The card comes from the service of the selected kind, not from cardList; any other kind
     * gives null.
     */
    private Object getSelectedCard() {
        if (getSelectedType() == TapModes.MODE_MCBP) {
            return SAMPAApplication.w().selectedCard;
        }
        if (getSelectedType() == TapModes.MODE_VCBP) {
            return SAMPAApplication.x().selectedCard;
        }
        return null;
    }

    /**
     * Reloads both sources into cardList, creating it on the first call and updating it
     * afterwards, and returns the entry count. The index becomes 0 when there are entries and -1
     * otherwise; the services' current cards are not changed here.
     */
    public final int reloadCards() {
        SAMPAApplication.w().cardProvider.clear();
        SAMPAApplication.x().cardProvider.clear();
        this.selectedIndex = -1;
        if (this.cardList == null) {
            this.cardList = new CardRegistry(SAMPAApplication.w().cardProvider.getCards(), SAMPAApplication.x().cardProvider.getTokens());
        } else {
            this.cardList.setCards(SAMPAApplication.w().cardProvider.getCards());
            this.cardList.setTokens(SAMPAApplication.x().cardProvider.getTokens());
        }
        if (this.cardList.getCount() > 0) {
            this.selectedIndex = 0;
        }
        return this.cardList.getCount();
    }

    /**
     * Returns null when neither service holds a selected card; otherwise it returns the MCBP id or
     * the VCBP name for the selected kind, or null for any other kind.
     */
    public final String getSelectedCardNumber() {
        if (SAMPAApplication.w().selectedCard == null && SAMPAApplication.x().selectedCard == null) {
            return null;
        }
        if (getSelectedType() == TapModes.MODE_MCBP) {
            return SAMPAApplication.w().selectedCard.getId();
        }
        if (getSelectedType() == TapModes.MODE_VCBP) {
            return SAMPAApplication.x().selectedCard.getName();
        }
        return null;
    }

    /**
     * Clears the stored default card, then both services' handlers and current cards, before
     * reloading; afterwards the index can point at the first entry while no card is current.
     */
    public final void reset() {
        INGApplication.getInstance().storage.setDefaultHceCard("");
        SAMPAApplication.x().paymentHandler.clear();
        SAMPAApplication.x().setCurrentCard((CardSlot) null);
        SAMPAApplication.w().paymentHandler.clear();
        SAMPAApplication.w().setCurrentCard((PaymentCard) null);
        SAMPAApplication.b(true);
        reloadCards();
    }

    /** The DCID of the card active for payments: the one activateCard stored as the default card. */
    public final String getActiveDcid() {
        return INGApplication.getInstance().storage.preferences.getString("KEY_DEFAULT_HCE_CARD", null);
    }

    /**
     * Reads the registration id through SAMPAApplication.y(); a null id gives an empty string.
     */
    public static String getActiveToken() {
        if (SAMPAApplication.y().rnsService.registrationId == null) {
            return "";
        }
        return SAMPAApplication.y().rnsService.registrationId;
    }

    /**
     * Order matters: reloading first resets the index, so the selection of aid must come after it.
     * The selection is then pushed to the handlers and the cards are synced, and a running HCE
     * service refreshes its default card.
     */
    public final void activateCard(String aid) {
        reloadCards();
        saveAndSelect(aid);
        syncSelection();
        SAMPAApplication.t().syncCards();
        if (SMHCEService.getInstance() != null) {
            SMHCEService.getInstance().refreshDefaultCard();
        }
        SAMPAApplication.b(false);
    }

    /**
     * Push types: "05" marks HCE as activated and falls through into "01", "06" opens the payment
     * screen, "04" processes the data in the background, and any other type is ignored.
     */
    public final void handlePushMessage(String type, String data) {
        StringBuilder sb = new StringBuilder("Hce push received: ");
        sb.append(type).append("\n").append(data);
        ErrorLogger.logInfo();
        switch (type) {
            case "05":
                SharedPreferences.Editor pEdit = INGApplication.getInstance().storage.preferences.edit();
                pEdit.putBoolean("HCE_ACTIVATED", true);
                pEdit.apply();
                // "01" ile aynı yayın da gönderilir
            case "01":
                ReceiverRegistry.sendBroadcast(this.context, "com.dorvevel.ingmobil.activity.hce");
                return;
            case "06":
                // No data means no screen; malformed JSON still opens the screen, with null
                // transaction info.
                if (data != null) {
                    Gson gson = new Gson();
                    try {
                        TransactionInfo info = gson.fromJson(data, TransactionInfo.class);
                        HcePaymentActivity.launch(this.context, info);
                        return;
                    } catch (JsonSyntaxException e) {
                        HcePaymentActivity.launch(this.context, null);
                        return;
                    }
                } else {
                    return;
                }
            case "04":
                INGApplication.getInstance();
                // Runs on the shared thread pool, away from the calling thread; the case then
                // falls through into default and returns.
                new PushAsyncTask(data, (byte) 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            default:
                return;
        }
    }

    /**
     * Push mesajını arka planda RemoteMessageHandler'a iletir.
     */
    static final class PushAsyncTask extends AsyncTask {
        private final String message;

        PushAsyncTask(String message, byte b) {
            this(message);
        }

        private PushAsyncTask(String message) {
            this.message = message;
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            // A null message does nothing, and an empty one or one without a space gives two empty
            // arguments. Otherwise only the first two space-separated parts are passed: "abc def
            // ghi" gives "abc" and "def", and "abc " gives "abc" and "" because limit -1 keeps the
            // trailing empty part.
            if (this.message != null) {
                if ("".equals(this.message) || !this.message.contains(" ")) {
                    RemoteMessageHandler.processMessage("", "");
                } else {
                    String[] split = this.message.split(" ", -1);
                    RemoteMessageHandler.processMessage(split[0], split[1]);
                }
            }
            return null;
        }
    }
}
