/*
 * Opens bill payment screens from a deep link path and an order id. openBillDeepLink builds a
 * BillOrderView whose callbacks carry the flow. An order detail starts a newsfeed bill list
 * request whose result opens PaymentBillActivity, and order info opens the stepped order form. The
 * waiting dialog and errors go to the caller's BaseView. reset, onPushReceived and checkLocation
 * have no effect.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.dorvevel.ingmobil.activity.payment.bill.CreateBillPaymentOrderPresenter;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.BillOrderDetail;
import com.dorvevel.networking.model.common.BillOrderInfoModel;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.request.news_feed.GetBillListFromPaymentRecordRequest;
import com.dorvevel.networking.model.response.news_feed.GetBillListFromPaymentRecordResponse;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;

/**
 * Routes bill deep links to payment screens. Each call creates its own interactor, held only
 * for that call.
 */
public class BillPaymentNavigator {

    public static final String TAG = "cno";


    public static void reset() {

    }

    /** A push came (the older push SDK's XTNotifier): like reset, there is nothing kept to drop. */
    public static void onPushReceived(Context context) {
    }

    public static void checkLocation(Context context, Location location) {
        if (context != null && location != null) {
            return;
        }
    }

    public static void openBillDeepLink(String path, final Context context, String orderId ,final BaseView baseView) {

        // Its dismissWaitingDialog does nothing, so a dialog opened through this view stays up
        // until the bill list view dismisses it or onError does.
        BillPaymentPresenter.BillOrderView view = new BillPaymentPresenter.BillOrderView() {
            @Override
            public void showWaitingDialog() {
                baseView.showWaitingDialog();
            }

            @Override
            public void dismissWaitingDialog() {

            }

            @Override
            public void onError(INGError error) {
                baseView.dismissWaitingDialog();
                baseView.onError(error);
            }

            @Override
            public void showBillOrderDetail(final BillOrderDetail billOrderDetail) {
                final BillListPresenter billPresenter = new BillListPresenter(new BillListView() {
                    @Override
                    public void showBillList(GetBillListFromPaymentRecordResponse response) {
                        // When there are no bills the callback ends quietly: no screen is opened
                        // and nothing is shown.
                        if (response.getBills().size() > 0) {
                            Intent paymentBillIntent = new Intent(context, PaymentBillActivity.class);
                            String company = billOrderDetail.getCorporation();

                            paymentBillIntent.putExtra("EXTRA_COMPANY_NAME", company);
                            paymentBillIntent.putExtra("NEWS_FEED_BILL_INFO_MODEL", response.getBillInfo());
                            paymentBillIntent.putExtra("NEWS_FEED_BILL_PARTIAL_PAYMENT", response.isPartialPaymentAvailable());

                            // The payment screen gets a company model that carries only the short
                            // name, plus a GetBillListResponse rebuilt from the newsfeed
                            // response's bills and identification.
                            BillCompanyListItemModel billCompanyListItemModel = new BillCompanyListItemModel();
                            billCompanyListItemModel.setShortName(company);
                            paymentBillIntent.putExtra("NEWS_FEED_BILL_COMPANY_LIST_ITEM_MODEL", billCompanyListItemModel);
                            paymentBillIntent.putExtra("EXTRA_IS_FROM_REMINDER_NEWS_FEED", true);
                            GetBillListResponse billListResponse = new GetBillListResponse();
                            billListResponse.setBills(response.getBills());
                            billListResponse.setIdentification(response.getIdentification());

                            paymentBillIntent.putExtra("EXTRA_BILL_LIST_RESPONSE", billListResponse);

                            context.startActivity(paymentBillIntent);
                        }
                    }

                    @Override
                    public void showWaitingDialog() {
                        baseView.showWaitingDialog();
                    }

                    @Override
                    public void dismissWaitingDialog() {
                        baseView.dismissWaitingDialog();
                    }
                    @Override
                    public void onError(INGError error) {
                        baseView.dismissWaitingDialog();
                        baseView.onError(error);
                    }
                });


                // Joins the subscriber numbers with a pipe: values 123 and 456 give "123|456", and
                // an empty list gives an empty string.
                StringBuilder subscriberNoBuilder = new StringBuilder();

                if (billOrderDetail.getSubscriberNo().size() > 0) {
                    for (int i = 0; i < billOrderDetail.getSubscriberNo().size(); i++) {
                        if (i > 0) {
                            subscriberNoBuilder.append("|");
                        }
                        subscriberNoBuilder.append(billOrderDetail.getSubscriberNo().get(i).getValue());
                    }
                }

                Account account = billOrderDetail.getAccount();
                Card card = billOrderDetail.getCard();
                int companyId = billOrderDetail.getCompanyId();
                String subsNo = subscriberNoBuilder.toString();
                BillRequests billRequest = billPresenter.billRequests;

                BillListCallback callback = new BillListCallbackImpl(billPresenter);
                // The request carries the account, the card and the company id as payment code,
                // with no bill number, under the session's request header.
                GetBillListFromPaymentRecordRequest request = new GetBillListFromPaymentRecordRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                request.setAccount(account);
                request.setBillNo(null);
                request.setCard(card);
                request.setPaymentCode(companyId);
                request.setSubscriberNo(subsNo);
                try {
                    // onBeforeRequest runs before the post so the waiting dialog is up. If
                    // building or sending the request throws, onAfterRequest in the catch closes
                    // the dialog again.
                    callback.onBeforeRequest();
                    ApiService apiClient = INGApplication.getInstance().apiClient;
                    BillListResponseHandler successCallback = new BillListResponseHandler(billRequest, callback);
                    BillListErrorHandler errorCallback = new BillListErrorHandler(billRequest, callback);
                    // The success and error handlers both receive the presenter's billRequests and
                    // a callback built around billPresenter.
                    apiClient.client.postJson(apiClient.baseUrl + "/payment/bills/newsfeed",
                            apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()),
                            successCallback, errorCallback, request.getResponseType());
                } catch (Exception e) {
                    callback.onAfterRequest();
                }
            }

            @Override
            public void showBillOrderInfo(BillOrderInfoModel billOrderInfoModel) {
                // A null model opens nothing. Otherwise the stepped form starts with the High
                // authentication level and CreateBillPaymentOrderPresenter as its presenter class,
                // prefilled with the category, company and subscriber number.
                if (billOrderInfoModel != null) {
                    Intent intent = new Intent(context, NSteppedFormActivity.class);
                    intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High});
                    intent.putExtra("presenterClass", CreateBillPaymentOrderPresenter.class);
                    intent.putExtra("billCategoryId", billOrderInfoModel.getBillType());
                    intent.putExtra("billCategoryDescription", billOrderInfoModel.getBillTypeDescription());
                    intent.putExtra("billCompany", billOrderInfoModel.getCompanyDetail());
                    intent.putExtra("billSubscriptionNumber", billOrderInfoModel.getBillSubscriberNo());
                    context.startActivity(intent);
                }
            }
        };

        final BillPaymentPresenter billRequest = new BillPaymentPresenter(view);
        // path must not be null, because a switch on a null String throws a NullPointerException.
        // Any path other than the two cases does nothing.
        switch (path) {
            case "ingmobile://billlpddelayedforlist":
                billRequest.getBillOrderDetail(orderId);
                break;
            case "ingmobile://addbillorder":
                // A null or empty order id skips the info request and starts the intent built by
                // CreateBillPaymentOrderPresenter.createIntent.
                if (orderId != null && !orderId.isEmpty()) {
                    billRequest.getBillOrderIndo(orderId);
                } else {
                    context.startActivity(CreateBillPaymentOrderPresenter.createIntent(context));
                }

                break;
        }
    }
}
