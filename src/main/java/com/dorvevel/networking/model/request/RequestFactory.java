package com.dorvevel.networking.model.request;

import com.dorvevel.networking.model.request.activation.GenerateAndSendOtpRequest;
import com.dorvevel.networking.model.request.activation.OtpActivationRequest;
import com.dorvevel.networking.model.request.activation.PinActivationRequest;
import com.dorvevel.networking.model.request.activation.StartActivationRequest;
import com.dorvevel.networking.model.request.map.ListAtmBranchRequest;

/**
 * Static builders that only copy their arguments onto a new request. Nothing is checked, so nulls
 * reach the request as given. The header must already be initialised, because none of these
 * builders fills it in.
 */
public class RequestFactory {

	/**
	 * Creates a OTP Activation request
	 * @param header Pre-initialized {@link RequestHeader}
	 * @param smsOtp Sms OTP
	 * @param kpsInfo KPS Info
	 * @param kpsNumber KPS Number
	 * @return The request
	 */
	public static OtpActivationRequest CreateOtpActivationRequest( final RequestHeader header, final String smsOtp,
														 final String kpsInfo, final int kpsNumber ) {
		final OtpActivationRequest request = new OtpActivationRequest();
		request.setHeader( header );
		request.setSmsOtp( smsOtp );
		request.setKpsInfo( kpsInfo );
		// kpsNumber is an int, so any leading zeros are lost. For example, a number typed as "007"
		// is sent as 7.
		request.setKpsNumber( kpsNumber );
		return request;
	}

	/**
	 * Creates a Pin Activation request
	 * @param header Pre-initialized {@link RequestHeader}
	 * @param pin User's desired password
	 * @return The request
	 */
	public static PinActivationRequest CreatePinActivationRequest( final RequestHeader header, final String pin ) {
		// Sets only the header and the pin. Any other field of the request keeps its default.
		final PinActivationRequest request = new PinActivationRequest();
		request.setHeader( header );
		request.setPin( pin );
		return request;
	}

	/**
	 * Creates a Generate and send OTP request
	 * @param header Pre-initialized {@link RequestHeader}
	 * @return The request
	 */
	public static GenerateAndSendOtpRequest CreateGenerateAndSendOTPRequest( final RequestHeader header ) {
		// Header only. The request carries no other input.
		final GenerateAndSendOtpRequest request = new GenerateAndSendOtpRequest();
		request.setHeader( header );
		return request;
	}

	/**
	 * Creates a Start Activation request
	 * @param header Pre-initialized {@link RequestHeader}
	 * @param pmVersion PM version
	 * @param tckn User's Citizen no
	 * @param gsmCountryCode User's phone country code
	 * @param gsmOperatorCode  User's phone operator code
	 * @param gsmNumber  User's phone number
	 * @param clientTime current local time of client
	 * @return The request
	 */
	public static StartActivationRequest CreateStartActivationRequest( final RequestHeader header, final String pmVersion,
																		final String tckn, final int gsmCountryCode,
																		final int gsmOperatorCode, final String gsmNumber,
																		final String clientTime ) {
		final StartActivationRequest request = new StartActivationRequest();
		request.setHeader( header );
		request.setPMVersion( pmVersion );
		request.setTckn( tckn );
		// The country and operator codes are ints and lose leading zeros, while gsmNumber stays a
		// String and keeps its text as given.
		request.setGsmCountryCode( gsmCountryCode );
		request.setGsmOperatorCode( gsmOperatorCode );
		request.setGsmNumber( gsmNumber );
		// clientTime is stored as the caller's text. No formatting or time-zone handling happens
		// here.
		request.setClientTime( clientTime );

		return request;
	}

	/**
	 * Creates an ATM branch List request
	 * @param header Pre-initialized {@link RequestHeader}
	 * @return The request
	 */
	public static ListAtmBranchRequest CreateListAtmBranchRequest( final RequestHeader header ) {
		// Header only, like the OTP generation builder.
		final ListAtmBranchRequest request = new ListAtmBranchRequest();
		request.setHeader( header );
		return request;
	}
}
