/*
 * Builds and enqueues the two instant password requests. startInstantPassword sends a card, the
 * phone number, the citizen number and the customer number, and passes the response's fields to a
 * FormStepListener. confirmInstantPassword sends those fields back with the PIN and the
 * maiden-name answers, and hands the returned user id to a FormPresenterCallback. Each method
 * calls onBeforeRequest before doing any other work, and each request takes its header from the
 * session's requestHeader.copy().
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.activation.InstantPasswordConfirmRequest;
import com.dorvevel.networking.model.request.activation.InstantPasswordEntryRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.InstantPasswordConfirmResponse;
import com.dorvevel.networking.model.response.activation.InstantPasswordEntryResponse;

import java.util.List;

public final class InstantPasswordService {
    public void startInstantPassword(String cardNumber, String phoneNumber, String citizenNumber, long customer, final FormStepListener listener) {
        // onBeforeRequest fires before encryption, so an encryption failure must still end the
        // waiting state, which the catch below does.
        listener.onBeforeRequest();

        Card card = new Card();
        // With a null number the request still carries a Card, but with no number set and not
        // marked as encrypted.
        if (cardNumber != null) {
            try {
                card.setCardNumber(INGApplication.getInstance().crypt.encrypt(cardNumber));
                card.setIsEncrypted(true);
            } catch (Exception e) {
                // If encryption throws, the listener gets onAfterRequest but no error callback and
                // no step callback, and no request is sent.
                listener.onAfterRequest();
                return;
            }
        }
        // AmountFormatter2 parses the phone string into a PhoneNumber model before it goes on the
        // request.
        PhoneNumber mobilePhoneNo = AmountFormatter2.parsePhoneNumber(phoneNumber);
        InstantPasswordEntryRequest request = new InstantPasswordEntryRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader.copy());
        request.setCard(card);
        request.setPhoneNumber(mobilePhoneNo);
        request.setCitizenNumber(citizenNumber);
        request.setCustomerNo(customer);
        NetworkManager.getInstance().activationService.startInstantPassword(request).
                enqueue(new ResponseCallback(listener) {
                    @Override
                    public void onSuccess(Object o) {
                        CompositionResponse response = (CompositionResponse) o;
                        // The payload is cast to InstantPasswordEntryResponse. Its eight fields
                        // are passed to onStepCompleted in the order the listener declares them.
                        InstantPasswordEntryResponse entryResponse = (InstantPasswordEntryResponse) response.getResponse();
                        Card respCard = entryResponse.getCard();
                        int customerNo = entryResponse.getCustomerNo();
                        int cardCustomerNo = entryResponse.getCardCustomerNo();
                        boolean ismUserCodeExists = entryResponse.ismUserCodeExists();
                        String userId = entryResponse.getUserId();
                        int blockageControl = entryResponse.getmBlockageControl();
                        List<Integer> motherMaidenIndexList = entryResponse.getMotherMaidenIndexList();
                        long transactionId = entryResponse.getTransactionId();
                        listener.onStepCompleted(respCard, customerNo, cardCustomerNo, ismUserCodeExists, userId, blockageControl, motherMaidenIndexList, transactionId);
                    }
                });
    }

    public void confirmInstantPassword(Card card, long customerNo, int cardCustomerNumber, String phoneNumber, String pin, String userId, int motherMaidenNameIndex1, int motherMaidenNameIndex2, String motherMaidenNameValue1, String motherMaidenNameValue2, boolean userCodeExists, int blockageControl, long transactionId, final FormPresenterCallback listener) {
        // Unlike startInstantPassword, this method has no early-return path between
        // onBeforeRequest and enqueueing the request.
        listener.onBeforeRequest();

        PhoneNumber mobilePhoneNo = AmountFormatter2.parsePhoneNumber(phoneNumber);
        InstantPasswordConfirmRequest request = new InstantPasswordConfirmRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader.copy());
        request.setCard(card);
        // customerNo is a long here, while the first step reports an int that widens when callers
        // pass it on.
        request.setCustomerNo(customerNo);
        request.setCardCustomerNumber(cardCustomerNumber);
        request.setPhoneNumber(mobilePhoneNo);
        request.setPin(pin);
        request.setmUserId(userId);
        // Callers that skip the maiden-name check pass indexes of 0 and null values, as
        // InstantPasswordEntryListener does.
        request.setmMotherMaidenNameIndex1(motherMaidenNameIndex1);
        request.setmMotherMaidenNameIndex2(motherMaidenNameIndex2);
        request.setmMotherMaidenNameValue1(motherMaidenNameValue1);
        request.setmMotherMaidenNameValue2(motherMaidenNameValue2);
        request.setmUserCodeExists(userCodeExists);
        request.setmBlockageControl(blockageControl);
        request.setTransactionId(transactionId);
        NetworkManager.getInstance().activationService.confirmInstantPassword(request).
                enqueue(new ResponseCallback(listener) {
                    @Override
                    public void onSuccess(Object o) {
                        // The success payload is unwrapped from CompositionResponse, and only its
                        // user id is passed on.
                        InstantPasswordConfirmResponse confirmResponse = (InstantPasswordConfirmResponse) ((CompositionResponse) o).getResponse();
                        String userId = confirmResponse.getUserId();
                        listener.onUserIdReceived(userId);
                    }
                });
    }
}
