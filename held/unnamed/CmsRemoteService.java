/*
 * Handles an HTTP-based remote management protocol for card profiles stored on the device.
 * checkCMS and registerToCMS post device and activation fields in clear text to an activate
 * endpoint, and registerToCMSSecure posts the same fields encrypted; each maps the HTTP status to
 * a result code. openRemoteSession first checks a pushed request against the stored session keys,
 * sends an authentication code, and derives per-session MAC and encryption keys. It then loops:
 * each server message is checked, decrypted and turned into a CMSActivationTask.
 * buildByteProofResponse answers it, and that reply becomes the next message, so a task built on
 * one turn runs at the start of the next. Tasks change profiles through mpa.owner and report
 * through publishDetail.
 */
package unnamed;

import com.sacbpp.remotemanagement.CMSActivationData;
import com.sacbpp.remotemanagement.CMSActivationTask;
import com.sacbpp.remotemanagement.CMSConfiguration;
import com.sacbpp.remotemanagement.CMSInitializationInfo;
import com.sacbpp.remotemanagement.CMSRegisterResult;
import com.sacbpp.remotemanagement.CMSSecureActivationData;
import com.sacbpp.remotemanagement.CMSSecureRegisterResult;
import com.sacbpp.remotemanagement.CMSService;
import com.sacbpp.remotemanagement.CMSToken;
import com.sacbpp.remotemanagement.FnGenAuthCode;
import com.sacbpp.remotemanagement.FnGenMSKey;
import com.sacbpp.remotemanagement.ProofContainer;
import com.sacbpp.remotemanagement.RNS_MPA_ID;
import com.sacbpp.remotemanagement.SACBPPNotificationManager;
import com.sacbpp.remotemanagement.ServiceRequest;
import com.sacbpp.remotemanagement.ServiceRequestUtils;
import com.sacbpp.remotemanagement.ServiceResponse;
import com.vcpcs10.vcbp.core.lde.data.DC_ID;
import com.vcpcs10.vcbp.core.lde.data.DC_LUK;
import com.vcpcs10.vcbp.core.lde.data.mobilecheck.DC_CP_Logs;
import com.vcpcs10.vcbp.core.lde.data.mobilecheck.DC_CP_Tx_Log;
import com.vcpcs10.vcbp.core.lde.data.mobilecheck.MPA_Data;
import com.vcpcs10.vcbp.core.lde.data.mobilecheck.MPA_SpecificData;
import com.vcpcs10.vcbp.core.lde.data.mobilecheck.MobileCheckResponse;
import com.vcpcs10.vcbp.core.vcbpcards.profile.DC_CP;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Implements CMSService using injected collaborators; no network call happens at construction,
 * only bus registration.
 */
public final class CmsRemoteService
    implements CMSService
{
  /**
   * Parses incoming service requests, activation data, card profiles and keys, and serializes
   * outgoing proof containers and responses.
   */
  private final ServiceMessageParser serviceParser;
  /**
   * Package-visible and may be null; publishDetail checks it before each use.
   */
  final SACBPPNotificationManager notificationManager;

  private final CMSConfiguration cmsConfig;
  private final DeviceInfo deviceInfo;
  private final HttpTransport transport;
  /**
   * Its owner is the profile manager that tasks query and change; readKeys supplies the key lists
   * counted in proofs and device information, and processLuk stores incoming keys.
   */
  public final KeyManager mpa;
  /**
   * Set only through registerUIListener; openRemoteSession reads it after the message loop ends.
   */
  private UIListener uiListener;
  /**
   * Supplies the stored MAC and encryption keys, the server base URL and the identifier sent as
   * cmsMPAId in session requests.
   */
  private final ProfileState mpaContext;
  /**
   * Shared BufferFactory singleton, used for hex decoding of server messages and for building
   * proof bytes.
   */
  private final BufferFactory byteCodec = BufferFactory.instance;
  private final CryptoEngine cryptoService;
  /**
   * Its first, second and third values become the status, version and RFU fields of the device
   * information report.
   */
  private StringTriple mpaInfo;
  /**
   * Result of registering this instance with the bus, kept for the instance's lifetime.
   */
  private final BusRegistration subscription;

  /**
   * Stores every collaborator as given, then registers with the BusProvider singleton as the last
   * step, after all fields are set.
   */
  public CmsRemoteService(HttpTransport transportIn,
             CMSConfiguration configOfCMS,
             DeviceInfo deviceIn,
             ServiceMessageParser parserIn,
             KeyManager managerMPAin,
             ProfileState mpaContextIn, CryptoEngine cryptoPrimitives,
             SACBPPNotificationManager notificationManagerIn,
             StringTriple mpaInfoIn)
  {
    this.transport = transportIn;
    this.cmsConfig = configOfCMS;
    this.deviceInfo = deviceIn;
    this.serviceParser = parserIn;
    this.mpa = managerMPAin;
    this.mpaContext = mpaContextIn;
    this.cryptoService = cryptoPrimitives;
    this.notificationManager = notificationManagerIn;
    this.mpaInfo = mpaInfoIn;

    this.subscription = BusProvider.getInstance().register(this);
  }

  /**
   * Builds the request against the base URL passed in mobileId, sends the first argument as
   * activationCode and fixed marker values for userId, mobileId and sdkVersion, and copies the
   * device fields unchanged.
   */
  @Override
  public final CheckResult checkCMS(String userId, String mobileId) {
    CheckResult localCheckResult = null;
    HttpRequest testHttpRequest = this.transport.createRequest(mobileId + "/api/activate");
    testHttpRequest.addParameter("issuerIdentifier", this.cmsConfig.issuerIdentifier());
    testHttpRequest.addParameter("userId", "CHECKCMS");
    testHttpRequest.addParameter("activationCode", userId);
    testHttpRequest.addParameter("mobileId", "RNSID");
    testHttpRequest.addParameter("sdkVersion", "cmsSDKVersion");
    testHttpRequest.addParameter("osName", deviceInfo.osName);
    testHttpRequest.addParameter("osVersion", deviceInfo.osVersion);
    testHttpRequest.addParameter("osFirmwarebuild", deviceInfo.osFirmwareBuild);
    testHttpRequest.addParameter("manufacturer", deviceInfo.manufacturer);
    testHttpRequest.addParameter("model", deviceInfo.model);
    testHttpRequest.addParameter("product", deviceInfo.product);
    testHttpRequest.addParameter("osUniqueIdentifier", deviceInfo.osUniqueIdentifier);
    testHttpRequest.addParameter("imei", deviceInfo.imei);
    testHttpRequest.addParameter("macAddress", deviceInfo.macAddress);
    testHttpRequest.addParameter("nfcSupport", deviceInfo.nfcSupport);
    testHttpRequest.addParameter("screenSize", deviceInfo.screenSize);
    HttpPacket testHttpResponse = this.transport.getClient().execute(testHttpRequest);
    // 200 becomes SUCCESS or FAILURE depending on the body, 404 becomes URL_NOT_FOUND, 400, 401
    // and 500 become SERVER_ERROR, and any other status becomes NETWORK_ERROR; a 503, for example,
    // reports NETWORK_ERROR.
    switch (testHttpResponse.statusCode)
    {

    case 200: //   success case
      // The comparison is exact and case-sensitive, so a body of "success" or "SUCCESS\n" gives
      // FAILURE.
      if (testHttpResponse.body.asString().equals("SUCCESS"))
      {
        localCheckResult = new CheckResult(CheckStatus.SUCCESS);
      }
      else
      {
        localCheckResult = new CheckResult(CheckStatus.FAILURE);
      }
      break;

    case 404: //   URL can't be found
      localCheckResult = new CheckResult(CheckStatus.URL_NOT_FOUND);
      break;

    case 401:
    case 400:
    case 500: //   error case
      localCheckResult = new CheckResult(CheckStatus.SERVER_ERROR);
      if (testHttpResponse.body != null) {
        byte[] test = testHttpResponse.body.getBytes();
        // The server's error body becomes the message, decoded with the platform default charset.
        localCheckResult.errorMessage = new String(test);
      }
      break;
    default:
      localCheckResult = new CheckResult(CheckStatus.NETWORK_ERROR);
    }

    return localCheckResult;
  }

  /**
   * Posts the caller's real activation values plus the device fields to the configured init URL,
   * then parses a 200 body as a service request whose data holds the activation data.
   */
  @Override
  public final CMSRegisterResult registerToCMS(String userId, String activationPIN, String rnsId, String sdkVersion) {
    CMSRegisterResult localCMSRegisterResult = null;

    HttpRequest localHttpRequest = this.transport.createRequest(this.cmsConfig.urlInit() + "/api/activate");
    localHttpRequest.addParameter("issuerIdentifier", this.cmsConfig.issuerIdentifier());
    localHttpRequest.addParameter("userId", userId);
    localHttpRequest.addParameter("activationCode", activationPIN);
    localHttpRequest.addParameter("mobileId", rnsId);
    localHttpRequest.addParameter("sdkVersion", sdkVersion);
    localHttpRequest.addParameter("osName", this.deviceInfo.osName);
    localHttpRequest.addParameter("osVersion", this.deviceInfo.osVersion);
    localHttpRequest.addParameter("osFirmwarebuild", this.deviceInfo.osFirmwareBuild);
    localHttpRequest.addParameter("manufacturer", this.deviceInfo.manufacturer);
    localHttpRequest.addParameter("model", this.deviceInfo.model);
    localHttpRequest.addParameter("product", this.deviceInfo.product);
    localHttpRequest.addParameter("osUniqueIdentifier", this.deviceInfo.osUniqueIdentifier);
    localHttpRequest.addParameter("imei", this.deviceInfo.imei);
    localHttpRequest.addParameter("macAddress", this.deviceInfo.macAddress);
    localHttpRequest.addParameter("nfcSupport", this.deviceInfo.nfcSupport);
    localHttpRequest.addParameter("screenSize", this.deviceInfo.screenSize);
    HttpPacket localHttpResponse = this.transport.getClient().execute(localHttpRequest);
      switch (localHttpResponse.statusCode)
      {
      case 200: // this is success case
        try {
          SecureBuffer localDC_BufferStandard1 = localHttpResponse.body;
          ServiceRequest sRegisterRequest = this.serviceParser.parseServiceRequest(localDC_BufferStandard1);
          CMSActivationData data = this.serviceParser.parseActivationData(sRegisterRequest.getServiceData());

          localCMSRegisterResult = new CMSRegisterResult(data);
        } catch (Exception error1) {
          localCMSRegisterResult = new CMSRegisterResult(ResultCode.ERROR_CRYPTO);
        }

        break;

      case 404:
        localCMSRegisterResult = new CMSRegisterResult(ResultCode.ERROR_URL);
        break;

      // 400 and 401 share one branch and 500 has its own, but all three give ERROR_SACBPP with the
      // body text as the message; 404 gives ERROR_URL, and any other status gives ERROR_NETWORK.
      case 401:
      case 400:
        localCMSRegisterResult = new CMSRegisterResult(ResultCode.ERROR_SACBPP);
        if (localHttpResponse.body != null) {
          localCMSRegisterResult.setErrorMessage(new String(localHttpResponse.body.getBytes()));
        }
        break;

      case 500:
      localCMSRegisterResult = new CMSRegisterResult(ResultCode.ERROR_SACBPP);
      if (localHttpResponse.body != null) {
        localCMSRegisterResult.setErrorMessage(new String(localHttpResponse.body.getBytes()));
      }
      break;

      default:
        localCMSRegisterResult = new CMSRegisterResult(ResultCode.ERROR_NETWORK);
      }
    return localCMSRegisterResult;

  }

  /**
   * Same exchange as registerToCMS but with each field encrypted by buildActivationRequest;
   * mobileId supplies the key material and CMS_PublicKey is the value encrypted first.
   */
  @Override
  public final CMSSecureRegisterResult registerToCMSSecure(String userId,
                                                           String activationPIN, String rnsId,
                                                           String sdkVersion, String randomKey,
                                                           String mobileId, final String cmsPublicKey,
                                                           final String username, final String CMS_PublicKey)
  {
    CMSSecureRegisterResult localCMSRegisterResult = null;

    HttpRequest localHttpRequest = buildActivationRequest(userId, activationPIN, rnsId, sdkVersion, mobileId, CMS_PublicKey);
    // A null request means one of the encryption steps threw, so ERROR_CRYPTO is returned without
    // any network call.
    if (localHttpRequest == null) {
      return new CMSSecureRegisterResult(ResultCode.ERROR_CRYPTO);
    }

    HttpPacket localHttpResponse = this.transport.getClient().execute(localHttpRequest);
    switch (localHttpResponse.statusCode)
    {
    case 200:
      try {
        SecureBuffer localDC_BufferStandard1 = localHttpResponse.body;
        ServiceRequest sRegisterRequest = this.serviceParser.parseServiceRequest(localDC_BufferStandard1);

        CMSSecureActivationData data = this.serviceParser.parseSecureActivationData(sRegisterRequest.getServiceData());

        // The caller's username is carried into the result alongside the parsed secure activation
        // data.
        localCMSRegisterResult = new CMSSecureRegisterResult(data, username);
      } catch (Exception localException1) {
        localCMSRegisterResult = new CMSSecureRegisterResult(ResultCode.ERROR_CRYPTO);
      }

      break;
    case 404:
      localCMSRegisterResult = new CMSSecureRegisterResult(ResultCode.ERROR_URL);

      break;
    // Status mapping matches registerToCMS: 404 gives ERROR_URL, 400, 401 and 500 give
    // ERROR_SACBPP with the body text, and anything else gives ERROR_NETWORK.
    case 401:
    case 400:
      localCMSRegisterResult = new CMSSecureRegisterResult(ResultCode.ERROR_SACBPP);

      if (localHttpResponse.body != null) {
        localCMSRegisterResult.setErrorMessage(new String(localHttpResponse.body.getBytes()));
      }

      break;
    case 500:
      localCMSRegisterResult = new CMSSecureRegisterResult(ResultCode.ERROR_SACBPP);

      if (localHttpResponse.body != null) {
        localCMSRegisterResult.setErrorMessage(new String(localHttpResponse.body.getBytes()));
      }
      break;
    default:
      localCMSRegisterResult = new CMSSecureRegisterResult(ResultCode.ERROR_NETWORK);
    }

    return localCMSRegisterResult;
  }

  /**
   * Reports the outcome only through callback, which may be null. onFailed covers failures before
   * the message loop, onProcessingError covers exceptions inside it, and onCompleted covers every
   * other end of the loop.
   */
  @Override
  public final void openRemoteSession(final SecureBuffer requestData, final SessionCallback callback) {
    // An uninitialized card store ends the session before the request is even sliced.
    if (this.mpa.owner.getCardState() == ServiceInitState.UNINITIALIZED) {
      if (callback != null) {
        callback.onFailed();
      }

      return;
    }

    try {
      // request layout: header (14) | encrypted session data (32) | MAC (8) | optional session id (8)
      SecureBuffer sessionHeader = requestData.slice(0, 14);
      SecureBuffer encryptedSession = requestData.slice(14, 46);
      SecureBuffer sessionMac = requestData.slice(46, 54);
      // A session id is present only when the request holds at least 62 bytes; a 54-byte request
      // gives null, and the proofs sent later then carry no sessionID parameter.
      SecureBuffer sessionId = requestData.getLength() >= 62 ? requestData.slice(54, 62) : null;

      SecureBuffer computedMac;
      try {
        SecureBuffer macKey = this.mpaContext.sessionKeys.macKey.copy();
        // The MAC is computed over the 32 encrypted bytes only, with the copy() result of the
        // stored MAC key, and that buffer is wiped right after.
        computedMac = this.cryptoService.mac(encryptedSession, macKey);
        macKey.wipe();
      } catch (CryptoException macError) {
        if (callback != null) {
          new StringBuilder("VCBP_PROTOCOL;AESCBCMAC ").append(macError.getMessage());
          callback.onFailed();
        }
        return;
      }

      // Arrays.equals needs equal length and content, so a computed MAC of a different length also
      // fails.
      if (!Arrays.equals(computedMac.getBytes(), sessionMac.getBytes())) {
        if (callback != null) {
          callback.onFailed();
        }
        return;
      }

      SecureBuffer decryptedSession;
      try {
        // Decryption uses the stored encryption key itself, not a copy.
        decryptedSession = this.cryptoService.aesDecrypt(encryptedSession, this.mpaContext.sessionKeys.encryptionKey, false);
      } catch (CryptoException aesError) {
        if (callback != null) {
          new StringBuilder("VCBP_PROTOCOL;AES ").append(aesError.getMessage());
          callback.onFailed();
        }
        return;
      }

      // Bytes 3 to 32 of the plaintext, 29 bytes, form the session id; it feeds both the
      // authentication code and both session-key derivations.
      SecureBuffer cmsSessionId = decryptedSession.slice(3, 32);

      SecureBuffer deviceFingerprint;
      try {
        deviceFingerprint = this.deviceInfo.getFingerprint();
      } catch (CryptoException fingerprintError) {
        if (callback != null) {
          new StringBuilder("VCBP_PROTOCOL;FINGERPRINT ").append(fingerprintError.getMessage());
          callback.onFailed();
        }
        return;
      }

      SecureBuffer authenticationCode;
      try {
        // The code binds the stored MPA id, this session id and the device fingerprint; a failure
        // in any input or in generation ends with onFailed.
        authenticationCode =
          new FnGenAuthCode().withSACBPPCryptoService(this.cryptoService).withCMSMPA_ID(this.mpaContext.cmsMpaId).withSessionID(cmsSessionId).withDeviceFingerPrint(deviceFingerprint).generateCode();
      }
      catch (Exception authCodeError) {
        if (callback != null) {
          new StringBuilder("VCBP_PROTOCOL:AUTHCODE ").append(authCodeError.getMessage());
          callback.onFailed();
        }
        return;
      }

      String CMS_URL = this.mpaContext.cmsUrl;
      String issuerIdentifier = this.cmsConfig.issuerIdentifier();
      // Both identifiers are sent as hex text.
      String mpaIdentifier = this.mpaContext.cmsMpaId.toHex();
      String authCode = authenticationCode.toHex();

      String authURL = CMS_URL + "/api/notification/authenticate";
      HttpRequest authRequest = this.transport.createRequest(authURL);

      authRequest.addParameter("issuerIdentifier", issuerIdentifier);
      authRequest.addParameter("cmsMPAId", mpaIdentifier);
      authRequest.addParameter("authenticationCode", authCode);

      // The reply to this authenticate call is the first server message the loop processes; a
      // network exception here reaches the outer catch.
      HttpPacket authenticationResponse = this.transport.getClient().execute(authRequest);
      // A fresh token per session holds the receive counter checked below and the send counter
      // that buildByteProofResponse increments.
      CMSToken token = new CMSToken();

      SecureBuffer macSessionKey;
      SecureBuffer encryptionSessionKey;
      try {
        // Each session key comes from this session id and one stored key, the MAC key and the
        // encryption key; both must exist before any message is read.
        macSessionKey = new FnGenMSKey().withService(this.cryptoService).withSessionID(cmsSessionId).withKey(this.mpaContext.sessionKeys.macKey).generateMSKey();

        encryptionSessionKey = new FnGenMSKey().withService(this.cryptoService).withSessionID(cmsSessionId).withKey(this.mpaContext.sessionKeys.encryptionKey).generateMSKey();
      }
      catch (Exception sessionKeyError) {
        if (callback != null) {
          new StringBuilder("VCBP_PROTOCOL:SESSION KEY ").append(sessionKeyError.getMessage());
          callback.onFailed();
        }
        return;
      }

      // Holds the task built on the previous turn. It runs only when the next server reply is 200,
      // so a task whose proof is answered with another status never executes.
      CMSActivationTask task = null;
      // Each turn either sends a proof and continues with its reply, or breaks; there is no other
      // exit.
      while (true) {
        try {
          if (authenticationResponse.statusCode == 200) {
            if (task != null) {
              task.execute();
            }
            // The body is hex text decoding to the frame counter (3) | encrypted payload | MAC
            // (8), the same layout buildByteProofResponse sends.
            String responseText = new String(authenticationResponse.body.getBytes());
            // message layout: counter (3) | encrypted payload | MAC (8)
            SecureBuffer message = byteCodec.ofHex(responseText);
            SecureBuffer counterBytes = message.slice(0, 3);
            SecureBuffer encryptedPayload = message.slice(3, message.getLength() - 8);
            SecureBuffer payloadMac = message.slice(message.getLength() - 8, message.getLength());

            // The three counter bytes are ASCII hex digits; bytes "01F" give 31.
            int counter = Integer.parseInt(BufferFactory.instance.toText(counterBytes), 16);
            // Only a counter strictly above the last accepted one is processed; a repeated or
            // older counter ends the loop with onCompleted and nothing is parsed.
            if (token.getRef_C2M() < counter) {
              token.setRef_C2M(counter);

              // A MAC mismatch also ends the loop with onCompleted, not with an error callback;
              // the counter has already been raised by then.
              if (Arrays.equals(this.cryptoService.mac(encryptedPayload, macSessionKey).getBytes(), payloadMac.getBytes()))
              {
                // The received counter is passed into decryption, so the plaintext depends on the
                // counter value as well as the key.
                SecureBuffer cmsToken = this.cryptoService.aesCrypt(encryptedPayload, encryptionSessionKey, counter, true, false);

                ServiceRequest sParseRequest = this.serviceParser.parseServiceRequest(cmsToken);

                // ERROR or RESULT in any letter case marks the end of the exchange; the loop then
                // falls through to onCompleted.
                if (!sParseRequest.getServiceID().equalsIgnoreCase("ERROR")
                    && !sParseRequest.getServiceID().equalsIgnoreCase("RESULT"))
                {
                  token.setServiceRequest(sParseRequest);
                  new StringBuilder("MESSAGE CONTAINS Token is ").append(token.getServiceRequest().getServiceID());
                  // Some cases act at once while parsing (PROVISIONCP stores the profile,
                  // PROVISIONLUK and PROVISIONMULTIPLELUK process keys), and others defer all
                  // changes to execute, which runs after the server answers the proof.
                  switch (ServiceRequestUtils.getServiceRequestIntValue(token.getServiceRequest().getServiceID()))
                  {
                  case CHANGEMOBILEPIN: {
                    // The identifier is parsed through the shared ParserHolder instance, not the
                    // injected serviceParser.
                    final SecureBuffer profileIdentifier = ((ServiceMessageParser) ParserHolder.instance)
                        .parseIdentifier(BufferFactory.instance.ofText(token.getServiceRequest().getServiceData())).getData();
                    // Disables the profile only when the store is initialized and the id is valid;
                    // event 4 is published in every case.
                    task = new CMSActivationTask()
                    {
                      @Override
                      public final void execute() throws CryptoException {
                        KeyManager manager = CmsRemoteService.this.mpa;
                        if (manager.owner.getCardState() == ServiceInitState.UNINITIALIZED) {
                          int result = StatusChangeResult.NOT_INITIALIZED;
                        } else if (!DC_ID.isValid(profileIdentifier)) {
                          int result = StatusChangeResult.INVALID_ID;
                        } else {
                          manager.owner.disableProfile(profileIdentifier);
                        }
                        publishDetail(profileIdentifier.toHex(), 4);
                      }

                      @Override
                      public final Object getResult() {
                        return profileIdentifier.toHex();
                      }

                      @Override
                      public final String getJobId() {
                        return "CHANGEMOBILEPIN";
                      }
                    };
                    break;
                  }
                  // Deletion needs an initialized store, a valid id, an entry in the profiles map
                  // and a READY status; event 1 is published whatever the outcome.
                  case DELETE: {
                    final SecureBuffer profileIdentifier = ((ServiceMessageParser) ParserHolder.instance)
                        .parseIdentifier(BufferFactory.instance.ofText(token.getServiceRequest().getServiceData())).getData();
                    task = new CMSActivationTask()
                    {
                      @Override
                      public final void execute() throws CryptoException {
                        KeyManager manager = CmsRemoteService.this.mpa;
                        String capID = profileIdentifier.toHex();
                        if (manager.owner.getCardState() == ServiceInitState.UNINITIALIZED) {
                          int result = DeleteResult.NOT_INITIALIZED;
                        } else if (DC_ID.isValid(capID)) {
                          ProfileManager profileManager = manager.owner;
                          // The hex id is turned back into a buffer so disableProfile receives a
                          // buffer while the map and the card session are keyed by hex text.
                          SecureBuffer currentProfileIdentifier = BufferFactory.instance.ofHex(capID);
                          if (profileManager.profiles.get(currentProfileIdentifier.toHex()) == null) {
                            int result = DeleteResult.NOT_FOUND;
                          } else if (profileManager.cardSession.getProfileStatus(currentProfileIdentifier.toHex()) == ProfileStatus.READY) {
                            int disableStatus = profileManager.disableProfile(currentProfileIdentifier);
                            int deleteStatus = profileManager.cardSession.deleteProfile(currentProfileIdentifier.toHex());
                            // The map entry is removed even when disable or delete does not return
                            // OK.
                            profileManager.profiles.remove(currentProfileIdentifier.toHex());
                            if (disableStatus == StatusChangeResult.OK && deleteStatus == DeleteResult.OK) {
                              int result = DeleteResult.OK;
                            } else {
                              int result = DeleteResult.FAILED;
                            }
                          } else {
                            int result = DeleteResult.FAILED;
                          }
                        } else {
                          int result = DeleteResult.FAILED;
                        }
                        publishDetail(profileIdentifier.toHex(), 1);
                      }

                      @Override
                      public final Object getResult() {
                        return profileIdentifier.toHex();
                      }

                      @Override
                      public final String getJobId() {
                        return "DELETE";
                      }
                    };
                    break;
                  }
                  case GETDEVICEINFORMATION:
                    task = buildDeviceInformationTask();
                    break;
                  case PROVISIONCP: {
                    SecureBuffer cardProfileData = BufferFactory.instance.ofText(token.getServiceRequest().getServiceData());

                    // The profile data is parsed twice, each time from its own copy of the buffer,
                    // once for the id and once for the ATC.
                    final String capID = this.serviceParser.parseCardProfile(cardProfileData.copy()).getDC_ID().toHex();

                    SecureBuffer ATC = this.serviceParser.parseCardProfile(cardProfileData.copy()).getATC();
                    final KeyManager cmsMPA = this.mpa;
                    ServiceInitState state = cmsMPA.owner.getCardState();
                    if (state == ServiceInitState.UNINITIALIZED) {
                      int result = ProvisionResult.NOT_INITIALIZED;
                    } else if (!DC_ID.isValid(capID)) {
                      int result = ProvisionResult.INVALID_ID;
                    } else {
                      // The profile is stored in the card session now, before the proof is sent;
                      // execute later loads it into the map.
                      cmsMPA.owner.cardSession.addCardProfile(capID, cardProfileData, ATC);
                    }
                    task = new CMSActivationTask()
                    {
                      @Override
                      public final void execute() throws CryptoException {
                        KeyManager manager = CmsRemoteService.this.mpa;
                        // execute checks only the id, not the initialization state, then loads the
                        // stored profile and its state.
                        if (!DC_ID.isValid(capID)) {
                          int result = ProvisionResult.INVALID_ID;
                        } else {
                          ProfileManager profileManager = manager.owner;
                          // Map.put replaces any existing entry with the same id.
                          profileManager.profiles.put(capID, new CardProfileEntry(capID,
                              profileManager.cardSession.loadProfile(capID), profileManager.cardSession.loadProfileState(capID)));
                          profileManager.cardSession.activateProfile(capID);
                        }
                        publishDetail(capID, 3);
                      }

                      @Override
                      public final Object getResult() {
                        return capID;
                      }

                      @Override
                      public final String getJobId() {
                        return "PROVISIONCP";
                      }
                    };
                    break;
                  }
                  case PROVISIONLUK: {
                    SecureBuffer cardLukInput = BufferFactory.instance.ofText(token.getServiceRequest().getServiceData());
                    String lukSerial = new String(cardLukInput.getBytes());
                    DC_LUK cardLuk = this.serviceParser.parseLuk(lukSerial);
                    // The profile id is the first 34 hex characters, 17 bytes, of the key id; a
                    // shorter id throws here and the loop ends with onProcessingError.
                    final String lukProfileIdentifier = cardLuk.getDC_LUK_ID().toHex().substring(0, 34);
                    // The key is processed before the proof is built, so the key count in the
                    // proof already includes it.
                    this.mpa.processLuk(cardLuk);
                    task = new CMSActivationTask()
                    {
                      @Override
                      public final Object getResult() {
                        return lukProfileIdentifier;
                      }

                      @Override
                      public final void execute() {
                        publishDetail(lukProfileIdentifier, 2);
                      }

                      @Override
                      public final String getJobId() {
                        return "PROVISIONLUK";
                      }
                    };
                    break;
                  }
                  case PROVISIONMULTIPLELUK:
                    task = buildProvisionMultipleLukTask(BufferFactory.instance.ofText(token.getServiceRequest().getServiceData()));
                    break;
                  case RESETMPA:
                    // Resetting happens only in execute, after the server has answered the proof;
                    // getResult is null and buildByteProofResponse never reads it for this case.
                    task = new CMSActivationTask()
                    {
                      @Override
                      public final void execute() {
                        CmsRemoteService.this.mpa.resetCards();
                        publishDetail("WALLET_TAG", 7);
                      }

                      @Override
                      public final String getJobId() {
                        return "RESETMPA";
                      }

                      @Override
                      public final Object getResult() {
                        return null;
                      }
                    };
                    break;
                  // RESUME re-activates the profile when the card is initialised and the id is valid.
                  case RESUME: {
                    final SecureBuffer profileIdentifier = ((ServiceMessageParser) ParserHolder.instance)
                        .parseIdentifier(BufferFactory.instance.ofText(token.getServiceRequest().getServiceData())).getData();
                    task = new CMSActivationTask()
                    {
                      @Override
                      public final void execute() throws CryptoException {
                        KeyManager manager = CmsRemoteService.this.mpa;
                        // No status is recorded for the rejected cases; event 5 is published
                        // either way.
                        if (manager.owner.getCardState() != ServiceInitState.UNINITIALIZED && DC_ID.isValid(profileIdentifier)) {
                          manager.owner.cardSession.activateProfile(profileIdentifier.toHex());
                        }
                        publishDetail(profileIdentifier.toHex(), 5);
                      }

                      @Override
                      public final Object getResult() {
                        return profileIdentifier.toHex();
                      }

                      @Override
                      public final String getJobId() {
                        return "RESUME";
                      }
                    };
                    break;
                  }
                  // Same checks as CHANGEMOBILEPIN, but published with event 6.
                  case SUSPEND: {
                    final SecureBuffer profileIdentifier = ((ServiceMessageParser) ParserHolder.instance)
                        .parseIdentifier(BufferFactory.instance.ofText(token.getServiceRequest().getServiceData())).getData();
                    task = new CMSActivationTask()
                    {
                      @Override
                      public final void execute() throws CryptoException {
                        KeyManager manager = CmsRemoteService.this.mpa;
                        if (manager.owner.getCardState() == ServiceInitState.UNINITIALIZED) {
                          int result = StatusChangeResult.NOT_INITIALIZED;
                        } else if (!DC_ID.isValid(profileIdentifier)) {
                          int result = StatusChangeResult.INVALID_ID;
                        } else {
                          manager.owner.disableProfile(profileIdentifier);
                        }
                        publishDetail(profileIdentifier.toHex(), 6);
                      }

                      @Override
                      public final Object getResult() {
                        return profileIdentifier.toHex();
                      }

                      @Override
                      public final String getJobId() {
                        return "SUSPEND";
                      }
                    };
                    break;
                  }
                  default:
                    // No task is kept, so nothing executes on the next turn.
                    task = null;
                    break;
                  }
                  // The proof's reply replaces authenticationResponse, and continue sends that
                  // reply through the same checks as the first message.
                  authenticationResponse = buildByteProofResponse(token, task, encryptionSessionKey, macSessionKey, sessionId);
                  continue;
                }
              }
            }
          }
          // Reached when the reply is not 200 or a message was rejected by the counter, MAC or
          // service id checks.
          if (callback != null) {
            callback.onCompleted();
          }
          break;
        } catch (Exception processingError) {
          if (processingError.getMessage() != null) {
            new StringBuilder("VCBP_PROTOCOL;EXCEPTION_OCCURRED:").append(processingError.getMessage());
          }
          if (callback != null) {
            callback.onProcessingError();
          }
          break;
        }
      }

      // Session material is wiped once the loop ends on either path.
      token.wipe();
      macSessionKey.wipe();
      encryptionSessionKey.wipe();
      cmsSessionId.wipe();
      decryptedSession.wipe();
      sessionHeader.wipe();
      encryptedSession.wipe();
      sessionMac.wipe();
      // task here is the last task built, which may not have run.
      if (this.uiListener != null && task != null && task.getJobId() != null) {
        ServiceRequestUtils.getServiceRequestIntValue(task.getJobId());
      }
    } catch (Exception sessionError) {
      if (callback != null) {
        new StringBuilder("VCBP_PROTOCOL:EXCEPTION_OCCURRED").append(sessionError.getMessage());
        callback.onFailed();
      }
    }
  }

  /**
   * Replaces any earlier listener; null is accepted.
   */
  @Override
  public final void registerUIListener(UIListener userBillManager)
  {
    this.uiListener = userBillManager;
  }

  // given information, builds an encrypted activation request to be sent to the CMS
  private HttpRequest buildActivationRequest(String userID, String code, String mobileIdentifier, String sdkVersion, String cmsCode, String cmsPublicKey)
  {
    // cmsCode is sent as-is as randomkeywithcmspublic. The public key is encrypted with cmsCode
    // decoded by ofEncoded, and every other field with cmsCode decoded by ofHex; each ciphertext
    // is sent as Base64.
    HttpRequest testMachineMachiningRequest = this.transport.createRequest(this.cmsConfig.urlInit() + "/api/activate");

    testMachineMachiningRequest.addParameter("randomkeywithcmspublic", cmsCode);
    try
    {
      CryptoEngine cryptoEngine = CryptoEngine.instance;

      BufferFactory manager = BufferFactory.instance;

      SecureBuffer codeSalt =
        cryptoEngine.encrypt(manager.ofEncoded(cmsPublicKey), manager.ofEncoded(cmsCode));

      testMachineMachiningRequest.addParameter("encryptedmpapublic", codeSalt.toBase64());

      SecureBuffer issuerSalt =
        cryptoEngine.encrypt(manager.ofText(this.cmsConfig.issuerIdentifier()), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("issuerIdentifier", issuerSalt.toBase64());

      SecureBuffer userSalt = cryptoEngine.encrypt(manager.ofText(userID), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("userId", userSalt.toBase64());

      SecureBuffer codeSalted = cryptoEngine.encrypt(manager.ofText(code), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("activationCode", codeSalted.toBase64());

      SecureBuffer mobileIdentifierSalt = cryptoEngine.encrypt(manager.ofText(mobileIdentifier), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("mobileId", mobileIdentifierSalt.toBase64());

      SecureBuffer sdkVersionSalt = cryptoEngine.encrypt(manager.ofText(sdkVersion), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("sdkVersion", sdkVersionSalt.toBase64());

      SecureBuffer salt1 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.osName), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("osName", salt1.toBase64());

      SecureBuffer salt2 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.osVersion), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("osVersion", salt2.toBase64());

      SecureBuffer salt3 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.osFirmwareBuild), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("osFirmwarebuild", salt3.toBase64());

      SecureBuffer salt4 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.manufacturer), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("manufacturer", salt4.toBase64());

      SecureBuffer salt5 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.model), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("model", salt5.toBase64());

      SecureBuffer salt6 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.product), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("product", salt6.toBase64());

      SecureBuffer salt7 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.osUniqueIdentifier), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("osUniqueIdentifier", salt7.toBase64());

      SecureBuffer salt8 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.imei), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("imei", salt8.toBase64());

      SecureBuffer salt9 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.macAddress), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("macAddress", salt9.toBase64());

      SecureBuffer salt10 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.nfcSupport), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("nfcSupport", salt10.toBase64());

      SecureBuffer salt11 = cryptoEngine.encrypt(manager.ofText(this.deviceInfo.screenSize), manager.ofHex(cmsCode));

      testMachineMachiningRequest.addParameter("screenSize", salt11.toBase64());

      return testMachineMachiningRequest;
    } catch (Exception localException5) {}
    return null;
  }

  @Override
  public CMSInitializationInfo sendInformation(RNS_MPA_ID id, DeviceInfo deviceIn)
  {
    // Always throws; callers must not rely on this call.
    throw new UnsupportedOperationException("Not supported with current CMS implementation");
  }

  private HttpPacket buildByteProofResponse(CMSToken token, CMSActivationTask activationTask, SecureBuffer aesKeyForEncryption, SecureBuffer macKey, SecureBuffer sessionID)
    throws CryptoException
  {
    // The send counter is raised before use, so each proof in a session is encrypted under a new
    // counter value.
    token.increment_M2C();

    SecureBuffer attestationResultBytes = this.byteCodec.ofLength(0);

    ServiceRequestUtils.ServiceRequestEnum requestEnum = ServiceRequestUtils.getServiceRequestIntValue(token.getServiceRequest().getServiceID());
    switch (requestEnum)
    {
    // For these seven requests the proof is byte 104, the digest of "OK", one count byte and one
    // ATC start byte per key held for the task's result id; the result must be a String.
    case CHANGEMOBILEPIN: case DELETE: case PROVISIONCP: case PROVISIONLUK: case PROVISIONMULTIPLELUK: case RESUME: case SUSPEND:
    {
      attestationResultBytes.appendByte((byte) 104);

      attestationResultBytes.append(this.cryptoService.digest(new ByteBufImpl("OK".getBytes(Charset.forName("UTF-8")))));

      String containerID = (String) activationTask.getResult();

      List<DC_LUK> associatedLukList = this.mpa.readKeys(containerID);

      // Only the low 8 bits of the count are kept; 3 keys give 0x03, and 300 keys give 44.
      attestationResultBytes.appendByte((byte) (associatedLukList.size() & 0xFF));

      for (DC_LUK nextLuk : associatedLukList)
      {
        attestationResultBytes.appendByte(nextLuk.getDC_LUK_CONTENT().getATC_Start());
      }

      associatedLukList.clear();

      break;
    }
    case GETDEVICEINFORMATION:
    case RESETMPA:
      // For these two requests the proof is the "OK" digest alone; any other request sends an
      // empty proof.
      attestationResultBytes.append(this.cryptoService.digest(new ByteBufImpl("OK".getBytes(Charset.forName("UTF-8")))));

      break;
    default:
      break;
    }

    ProofContainer containerEntry = new ProofContainer();

    // The proof is stored as hex before its buffer is wiped.
    containerEntry.setActivationProof(attestationResultBytes.toHex());

    containerEntry.setDeviceInformation(null);

    attestationResultBytes.wipe();

    if (requestEnum == ServiceRequestUtils.ServiceRequestEnum.GETDEVICEINFORMATION)
    {
      // Only here is the task's result a MobileCheckResponse; it is serialized into the container
      // as the device information.
      MobileCheckResponse response = (MobileCheckResponse) activationTask.getResult();

      containerEntry.setDeviceInformation(this.serviceParser.serialize(response));
    }
    else
    {
      containerEntry.setDeviceInformation(null);
    }

    String containerToTransmit = this.serviceParser.serialize(containerEntry);

    ServiceResponse serviceResponse = new ServiceResponse();

    serviceResponse.setServiceData(containerToTransmit);

    serviceResponse.setServiceResponseCode("OK");

    // The original request ID is echoed so the server can match this response to its request.
    serviceResponse.setServiceRequestID(token.getServiceRequest().getServiceRequestID());

    String responseToTransmit = this.serviceParser.serialize(serviceResponse);

    // The serialized response is encrypted under the session key with the send counter, and the
    // MAC is taken over the ciphertext.
    SecureBuffer ase = this.cryptoService.aesCrypt(new ByteBufImpl(responseToTransmit.getBytes()), aesKeyForEncryption, token.getM2C_Counter(), false, true);

    SecureBuffer cbcMac = this.cryptoService.mac(ase, macKey);

    byte[] counterHex = BufferFactory.instance.toHex(token.getM2C_Counter()).getBytes();

    // counter as three hex characters, left-padded with '0'
    byte[] paddedCounter = new byte[3];
    // Example: if the counter's hex text is "A", it becomes "00A"; two characters get one '0' (48)
    // in front, and three are copied unchanged.
    switch (counterHex.length)
    {
    case 1:
      paddedCounter[0] = 48;
      paddedCounter[1] = 48;
      paddedCounter[2] = counterHex[0];

      break;
    case 2:
      paddedCounter[0] = 48;
      paddedCounter[1] = counterHex[0];
      paddedCounter[2] = counterHex[1];

      break;
    case 3:
      paddedCounter[0] = counterHex[0];
      paddedCounter[1] = counterHex[1];
      paddedCounter[2] = counterHex[2];

      break;
    default:
      break;
    }

    // The frame is the padded counter (3) | ciphertext | MAC, the layout openRemoteSession expects
    // from the server.
    SecureBuffer transmitByteArray = new ByteBufImpl(paddedCounter);

    transmitByteArray.append(ase);

    transmitByteArray.append(cbcMac);

    ase.wipe();
    cbcMac.wipe();

    HttpRequest metaRequest = this.transport.createRequest(this.mpaContext.cmsUrl + "/api/activation/proof");

    metaRequest.addParameter("issuerIdentifier", this.cmsConfig.issuerIdentifier());

    metaRequest.addParameter("cmsMPAId", this.mpaContext.cmsMpaId.toHex());

    metaRequest.addParameter("proofRequest", transmitByteArray.toHex());

    // Added only when the pushed request carried the optional 8-byte session id.
    if (sessionID != null) {
      metaRequest.addParameter("sessionID", sessionID.toHex());
    }

    switch (requestEnum)
    {
    }

    transmitByteArray.wipe();

    // The reply is returned unread, and the caller's loop processes it as the next server message.
    return this.transport.getClient().execute(metaRequest);
  }

  /**
   * Gathers everything when the task is built, so execute does nothing and the proof carries a
   * snapshot taken before the reply.
   */
  private CMSActivationTask buildDeviceInformationTask()
    throws CryptoException
  {
    MPA_SpecificData localMPA_SpecificData = new MPA_SpecificData();

    localMPA_SpecificData.setRFU(this.mpaInfo.third);

    localMPA_SpecificData.setStatus(this.mpaInfo.first);

    localMPA_SpecificData.setVersion(this.mpaInfo.second);

    Map<String, DC_CP> cardProfileInfoByID = this.mpa.owner.cardSession.getCardProfiles();

    // The array is sized to the profile count and filled in keySet iteration order through index
    // i.
    DC_CP_Logs[] cardLogEntries = new DC_CP_Logs[cardProfileInfoByID.size()];

    int i = 0;

    for (String eachProfileIdentifier : cardProfileInfoByID.keySet())
    {
      List<DC_LUK> lukGroupDataList = this.mpa.readKeys(eachProfileIdentifier);

      DC_CP_Logs cardProfileMetadata = new DC_CP_Logs();
      cardProfileMetadata.setDC_ID(eachProfileIdentifier);

      // Only the number of keys per profile is reported, not the keys themselves.
      cardProfileMetadata.setNumberOfKeysLoaded(lukGroupDataList.size());

      lukGroupDataList.clear();

      List<TransactionLogEntry> eachCardProfileTxLogs = this.mpa.owner.cardSession.getTransactionLogs(eachProfileIdentifier);

      // Profiles with no logs get null transaction data, not an empty array.
      if (!eachCardProfileTxLogs.isEmpty())
      {
        DC_CP_Tx_Log[] cardSessionLogs = new DC_CP_Tx_Log[eachCardProfileTxLogs.size()];

        for (int k = 0; k < cardSessionLogs.length; k++)
        {
          cardSessionLogs[k] = new DC_CP_Tx_Log();

          TransactionLogEntry cardSessionData = eachCardProfileTxLogs.get(k);

          // Binary log fields are sent as hex text; format, dcId and the two flag fields are
          // copied unchanged.
          cardSessionLogs[k].setAmount(cardSessionData.amount.toHex());
          cardSessionLogs[k].setApplicationCryptogram(cardSessionData.applicationCryptogram.toHex());
          cardSessionLogs[k].setATC(cardSessionData.atc.toHex());
          cardSessionLogs[k].setCryptogramFormat(cardSessionData.cryptogramFormat);
          cardSessionLogs[k].setCurrencyCode(cardSessionData.currencyCode.toHex());
          cardSessionLogs[k].setDate(cardSessionData.date.toHex());
          cardSessionLogs[k].setDcID(cardSessionData.dcId);
          cardSessionLogs[k].setHostingMEJailbroken(cardSessionData.hostingMeJailbroken);
          cardSessionLogs[k].setRecentAttack(cardSessionData.recentAttack);
        }

        cardProfileMetadata.setTransactionData(cardSessionLogs);
      }
      else
      {
        cardProfileMetadata.setTransactionData(null);
      }

      cardLogEntries[i] = cardProfileMetadata;
      i++;
    }

    MPA_Data localMPA_Data = new MPA_Data();

    localMPA_Data.setCardProfiles(cardLogEntries);

    localMPA_Data.setMobileDeviceData(this.deviceInfo);

    localMPA_Data.setMPA_SpecificData(localMPA_SpecificData);

    final MobileCheckResponse response = new MobileCheckResponse();

    // The response is tagged with the stored MPA id as hex.
    response.setCMSMPA_ID(this.mpaContext.cmsMpaId.toHex());

    response.setMPA_Data(localMPA_Data);

    return new CMSActivationTask() {
      @Override
      public final Object getResult()
      {
        return response;
      }

      @Override
      public final void execute() {}

      @Override
      public final String getJobId()
      {
        return "GETDEVICEINFORMATION";
      }
    };
  }

  private CMSActivationTask buildProvisionMultipleLukTask(SecureBuffer task)
  {
    // The raw service data is decoded with the platform default charset before it is parsed into a
    // key array.
    String diagnosticOutputString = new String(task.getBytes());

    DC_LUK[] cardLookupKeyList = this.serviceParser.parseLuks(diagnosticOutputString);

    String lastProfileIdentifier = null;
    // Every key is processed at once and in order; a failure part way leaves the earlier keys
    // already processed.
    for (DC_LUK cardLookupKey : cardLookupKeyList)
    {
      // Each key's profile id is its first 34 hex characters, and only the last one is kept as the
      // task's result, so with an empty list the result is null.
      lastProfileIdentifier = cardLookupKey.getDC_LUK_ID().toHex().substring(0, 34);

      this.mpa.processLuk(cardLookupKey);
    }
    final String ret = lastProfileIdentifier;
    return new CMSActivationTask()
    {
      @Override
      public final Object getResult()
      {
        return ret;
      }

      @Override
      public final void execute()
      {
        // Publishes event 2, the same event PROVISIONLUK uses.
        publishDetail(ret, 2);
      }

      @Override
      public final String getJobId()
      {
        return "PROVISIONMULTIPLELUK";
      }
    };
  }

  /**
   * Asks the server to start a mobile check; the argument, when not null, is sent as cardProfileId
   * and the reply is ignored.
   */
  @Override
  public final void goOnlineForSync(String cmsMPAIdentifier)
  {
    String cmsMPAID = this.mpaContext.cmsMpaId.toHex();
    String x = this.mpaContext.cmsUrl + "/api/requestMobileCheck";

    HttpRequest metaRequest = this.transport.createRequest(x);

    metaRequest.addParameter("issuerIdentifier", this.cmsConfig.issuerIdentifier());

    metaRequest.addParameter("cmsMPAId", cmsMPAID);

    if (cmsMPAIdentifier != null) {
      metaRequest.addParameter("cardProfileId", cmsMPAIdentifier);
    }

    this.transport.getClient().execute(metaRequest);

  }

  /**
   * Prefixes the id with "VCBP1.0:"; with no notification manager the event is dropped without
   * error.
   */
  private void publishDetail(String profileIdentifier, int eventType)
  {
    if (this.notificationManager != null) {
      this.notificationManager.publishDetail("VCBP1.0:" + profileIdentifier, eventType);
    }
  }
}
