/*
 * Stand-in for the contactless-payment SDK's card manager of the second card scheme: holds its
 * remote-management client (service), token list (cardProvider), payment handler and the token
 * the app made current (selectedCard).
 */
package unnamed;

import com.sacbpp.remotemanagement.RNSService;

public class VcbpCardSet {
    final RNSService rnsService;
    final SecureStore store;
    public final CmsServiceImpl service;
    public final TaskRunnerSource runners;
    public final TokenListProvider cardProvider;
    public final VcbpPaymentManager paymentHandler;
    public CardSlot selectedCard;

    public VcbpCardSet(RNSService rnsService, SecureStore store, CmsServiceImpl service, TaskRunnerSource runners,
            TokenListProvider cardProvider, VcbpPaymentManager paymentHandler) {
        this.rnsService = rnsService;
        this.store = store;
        this.service = service;
        this.runners = runners;
        this.cardProvider = cardProvider;
        this.paymentHandler = paymentHandler;
    }

    public void setCurrentCard(CardSlot slot) {
        selectedCard = slot;
    }
}
