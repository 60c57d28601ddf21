/*
 * Declares the Retrofit endpoints for bet payments, mobile top-ups and their orders, the paths
 * with the osym segment, customs tax debts, commission sales and recorded top-ups. Each method
 * only builds a Call, and no HTTP request goes out until the caller runs execute() or enqueue() on
 * it. Every response body is parsed into a CompositionResponse around the type argument, so
 * changing that argument changes what the converter reads. Each GET method takes no arguments and
 * sends no body. Each POST method sends its one @Body object through the configured converter.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.ConfirmBetPaymentRequest;
import com.dorvevel.networking.model.common.ConfirmBetPaymentResponse;
import com.dorvevel.networking.model.common.ExecuteBetPaymentRequest;
import com.dorvevel.networking.model.common.ExecuteBetPaymentResponse;
import com.dorvevel.networking.model.common.GetBetAllCompanyListResponse;
import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse;
import com.dorvevel.networking.model.request.payment.CancelMobileTopUpOrderRequest;
import com.dorvevel.networking.model.request.payment.CancelMobileTopUpOrderResponse;
import com.dorvevel.networking.model.request.payment.ConfirmCustomsDutyPaymentRequest;
import com.dorvevel.networking.model.request.payment.ConfirmCustomsDutyPaymentResponse;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpOrderRequest;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpOrderResponse;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.ConfirmStudentExamPaymentRequest;
import com.dorvevel.networking.model.request.payment.ConfirmStudentExamPaymentResponse;
import com.dorvevel.networking.model.request.payment.ExecuteCommissionPackageSalesRequest;
import com.dorvevel.networking.model.request.payment.ExecuteCommissionPackageSalesResponse;
import com.dorvevel.networking.model.request.payment.ExecuteCustomsDutyPaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteCustomsDutyPaymentResponse;
import com.dorvevel.networking.model.request.payment.ExecuteDeleteRecordedMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpOrderRequest;
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpOrderResponse;
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.ExecuteStudentExamPaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteStudentExamPaymentResponse;
import com.dorvevel.networking.model.request.payment.GetCustomsDutyDebtListRequest;
import com.dorvevel.networking.model.request.payment.GetCustomsDutyDebtListResponse;
import com.dorvevel.networking.model.request.payment.GetCustomsPaymentTypeListResponse;
import com.dorvevel.networking.model.request.payment.GetStudentExamListResponse;
import com.dorvevel.networking.model.request.payment.GetStudentExamPaymentDetailRequest;
import com.dorvevel.networking.model.request.payment.GetStudentExamPaymentDetailResponse;
import com.dorvevel.networking.model.request.payment.GetTopUpOrderListResponse;
import com.dorvevel.networking.model.request.payment.GetTopUpOrderPackageListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.ExecuteDeleteRecordedMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;
import com.dorvevel.networking.model.response.payment.GetMobileTopUpPackageListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation from these annotations at runtime. A new method needs an
 * HTTP-method annotation and a Call return type, or Retrofit rejects it when the method is parsed.
 */
public interface PaymentService {

	/**
	 * None of the paths here starts with a slash, so Retrofit resolves each one relative to the
	 * base URL and keeps the path segments that URL ends with.
	 */
	@GET("payment/list")
	Call<CompositionResponse<GetCorporatePaymentsListResponse>> getCorporatePaymentList();

	@GET("payment/allcompanies")
	Call<CompositionResponse<GetAllCompaniesResponse>> getAllCompanies();
	 
	@GET("payment/bet/list/company")
	Call<CompositionResponse<GetBetAllCompanyListResponse>> getBetCompanyList();
	
	/**
	 * Execute and confirm are separate Calls with their own request and response types. Nothing in
	 * this interface carries data from an execute response into the matching confirm request, so
	 * the caller has to link the two.
	 */
	@POST("payment/bet/execute")
	Call<CompositionResponse<ExecuteBetPaymentResponse>> executeBetPayment(@Body ExecuteBetPaymentRequest request);

	@POST("payment/bet/confirm")
	Call<CompositionResponse<ConfirmBetPaymentResponse>> confirmBetPayment(@Body ConfirmBetPaymentRequest request);
	
	/**
	 * This path sits under record/gsm, not payment/gsm, so it does not share a prefix with the
	 * other top-up endpoints even though it uses the same gsm segment.
	 */
	@GET("record/gsm/list")
	Call<CompositionResponse<GetRecordedMobileTopUpListResponse>> getRecordedMobileTopUpList();
	
	/**
	 * Deletion is a POST carrying a request body, not an HTTP DELETE.
	 */
	@POST("record/gsm/delete")
	Call<CompositionResponse<ExecuteDeleteRecordedMobileTopUpResponse>> deleteRecordedMobileTopUp(@Body ExecuteDeleteRecordedMobileTopUpRequest request);
	
	/**
	 * This is a different endpoint and response type from mobileTopUpOrderPackageList below
	 * (payment/gsm/packages versus payment/gsm/order/package), so the two lists must not be
	 * swapped.
	 */
	@GET("payment/gsm/packages")
	Call<CompositionResponse<GetMobileTopUpPackageListResponse>> mobileTopUpPackageList();
	
	/**
	 * The top-up order endpoints share the payment/gsm/order prefix. The order list alone lives at
	 * payment/gsm/orders.
	 */
	@POST("payment/gsm/order/cancel")
	Call<CompositionResponse<CancelMobileTopUpOrderResponse>> cancelMobileTopUpOrder(@Body CancelMobileTopUpOrderRequest request);
	
	@POST("payment/gsm/order/execute")
	Call<CompositionResponse<ExecuteMobileTopUpOrderResponse>> executeMobileTopUpOrder(@Body ExecuteMobileTopUpOrderRequest request);
	
	@POST("payment/gsm/execute")
	Call<CompositionResponse<ExecuteMobileTopUpResponse>> executeMobileTopUp(@Body ExecuteMobileTopUpRequest request);

	@POST("payment/gsm/confirm")
	Call<CompositionResponse<ConfirmMobileTopUpResponse>> confirmMobileTopUp(@Body ConfirmMobileTopUpRequest request);
	
	/**
	 * Unlike the bet, gsm, osym and customs groups, this commission call has no confirm
	 * counterpart in this interface. A single Call covers it.
	 */
	@POST("payment/commission/execute")
	Call<CompositionResponse<ExecuteCommissionPackageSalesResponse>> executeCommissionPayment(@Body ExecuteCommissionPackageSalesRequest request);

    @GET("payment/gsm/orders")
    Call<CompositionResponse<GetTopUpOrderListResponse>> getMobileTopUpOrderList();

    @GET("payment/gsm/order/package")
    Call<CompositionResponse<GetTopUpOrderPackageListResponse>> mobileTopUpOrderPackageList();

    @POST("payment/gsm/order/confirm")
    Call<CompositionResponse<ConfirmMobileTopUpOrderResponse>> confirmMobileTopUpOrder(@Body ConfirmMobileTopUpOrderRequest request);
    
    /**
     * The four endpoints with the osym segment pair one GET list with three POSTs. Each POST takes
     * its own request type.
     */
    @GET("payment/osym/examlist")
    Call<CompositionResponse<GetStudentExamListResponse>> getExamList();
    
    /**
     * The detail lookup uses POST, so its criteria travel in the JSON body and not in the query
     * string.
     */
    @POST("payment/osym/paymentdetail")
    Call<CompositionResponse<GetStudentExamPaymentDetailResponse>> getOsymPaymentDetail(@Body GetStudentExamPaymentDetailRequest request);
    
    @POST("payment/osym/confirmpayment")
    Call<CompositionResponse<ConfirmStudentExamPaymentResponse>> confirmOsymExamPayment(@Body ConfirmStudentExamPaymentRequest request);
    
    @POST("payment/osym/executepayment")
    Call<CompositionResponse<ExecuteStudentExamPaymentResponse>> executeOsymExamPayment(@Body ExecuteStudentExamPaymentRequest request);

	/**
	 * Only these four customs tax paths carry the v2 segment. Moving them off it would point them
	 * at different server routes from the rest of this group.
	 */
	@GET("payment/v2/customstax/type")
	Call<CompositionResponse<GetCustomsPaymentTypeListResponse>> getCustomsDutyPaymentTypeList();

	/**
	 * The debt list is fetched with POST, so its filter values are sent in the request body.
	 */
	@POST("payment/v2/customstax/debts")
	Call<CompositionResponse<GetCustomsDutyDebtListResponse>> getDebtList(@Body GetCustomsDutyDebtListRequest request);

	@POST("payment/v2/customstax/execute")
	Call<CompositionResponse<ExecuteCustomsDutyPaymentResponse>> executeDebtPayment(@Body ExecuteCustomsDutyPaymentRequest request);

	@POST("payment/v2/customstax/confirm")
	Call<CompositionResponse<ConfirmCustomsDutyPaymentResponse>> confirmDebtPayment(@Body ConfirmCustomsDutyPaymentRequest request);
}
