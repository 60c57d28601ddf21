package unnamed;

import com.vcpcs10.vcbp.core.vcbpcards.profile.ContactlessPaymentData;
import com.vcpcs10.vcbp.core.vcbpcards.profile.DC_CP_VPW;

public abstract class AbstractCardState implements CardService2 {
	protected final BufferFactory responseFactory = BufferFactory.instance;
	protected final CryptoEngine cryptoService = CryptoEngine.INSTANCE;
	/**
	 * Registration happens once per instance, as part of field initialisation.
	 */
	protected final BusRegistration dispatcher = BusProvider.get().register(this);

	protected final ProcessContext session;

	public AbstractCardState(final ProcessContext session) {
		this.session = session;
	}

	@Override
	public final int applyVpw(final DC_CP_VPW profile) {
		return StatusCode.NOT_SUPPORTED;
	}

	@Override
	public final int runTransaction(final TransactionParams flow, final ResponseListener response, final Status2 input, final McbpBuffer result) {
		return StatusCode.NOT_SUPPORTED;
	}

	@Override
	public final int send(final byte keyIndex, final McbpBuffer luk) {
		session.session().setKey(keyIndex, luk);
		return StatusCode.OK;
	}

	/**
	 * This can run when currentState is already null. It always ends by installing a fresh
	 * VpwState.
	 */
	@Override
	public final int getStatus() {
		ProcessContext context = session;
		if (context.currentState != null) {
			TransactionParams params = context.currentState;
			ByteUtils.release(params.luk);
			ByteUtils.release(params.keyInfo);
			ByteUtils.release(params.accountIndex);
			context.currentState = null;
		}

		TransactionState state = session.session();
		ByteUtils.release(state.amountAuthorized);
		ByteUtils.release(state.amountOther);
		ByteUtils.release(state.terminalCountryCode);
		ByteUtils.release(state.transactionCurrencyCode);
		ByteUtils.release(state.transactionDate);
		ByteUtils.release(state.unpredictableNumber);
		ByteUtils.release(state.cvmResult);
		state.amountAuthorized = null;
		state.amountOther = null;
		state.terminalCountryCode = null;
		state.transactionCurrencyCode = null;
		state.transactionDate = null;
		state.unpredictableNumber = null;
		state.cvmResult = null;
		state.keyIndex = 0;
		ByteUtils.release(state.cryptogram);

		TransactionResult result = state.response;
		ByteUtils.release(result.aidData);
		ByteUtils.release(result.applicationCryptogram);
		ByteUtils.release(result.cryptogramInformationData);
		ByteUtils.release(result.issuerApplicationData);
		ByteUtils.release(result.cardTransactionQualifiers);
		ByteUtils.release(result.formFactorIndicator);
		ByteUtils.release(result.customerExclusiveData);
		ByteUtils.release(result.track2Data);
		result.resultCode = 0;

		session.state = new VpwState(session, session.profile);
		return StatusCode.OK;
	}

	@Override
	public final McbpBuffer encrypt(final McbpBuffer input) {
		short inst = input.getShort();

		switch (inst) {
			case 164:
				return processSelect(input);

			case 178:
				return processReadRecord(input);

			case -32600:
				return processGpo(input);

			case -32566:
				return responseFactory.ofShort(27264);

		}

		// Any instruction not matched above gets this generic reply.
		return responseFactory.ofShort(27904);
	}

	protected McbpBuffer processReadRecord(final McbpBuffer input) {
		return responseFactory.ofShort(27265);
	}

	protected McbpBuffer processGpo(final McbpBuffer input) {
		return responseFactory.ofShort(27265);
	}

	/**
	 * Byte 4 is masked to 0..255 so lengths above 127 are not negative. For example, 0x8C gives
	 * 140. Callers catch any copy failure.
	 */
	protected final McbpBuffer readLengthPrefixed(final McbpBuffer input) {
		McbpBuffer response;
		short lc = (short) ((short) 0x00FF & input.getByte(4));

		response = responseFactory.ofLength(lc);
		response.copyFrom(input, lc);

		return response;
	}

	// Packs six decimal digits from the cipher output: first the nibbles 0-9, then nibbles 10-15 reduced by 10.
	private McbpBuffer packBcdDigits() {
		short dataIndex;
		short byteIndex;
		short count;
		McbpBuffer temp = null;

		byte dataBuff[] = new byte[3];

		try {
			temp = cryptoService.process(TagConstants.CIPHER_KEY, session.currentState.luk);
		} catch (CryptoException ce) {
			return null;
		}

		for (byteIndex = 0; byteIndex < 3; byteIndex++)
			dataBuff[byteIndex] = 0;

		dataIndex = 0;

		for (byteIndex = 0; byteIndex < 8; byteIndex++) {
			byte byteValue = temp.getByte(byteIndex);

			byte value = (byte) (0x000F & byteValue >> 4);
			if (value <= 9) {
				if (dataIndex % 2 > 0) {
					// On an odd index, the earlier digit moves to the high nibble before the new
					// one is ORed in.
					dataBuff[dataIndex / 2] <<= 4;
				}

				dataBuff[dataIndex / 2] |= value;

				dataIndex++;

				if (dataIndex >= 6)
					break;
			}

			value = (byte) (0x000F & byteValue);
			if (value <= 9) {
				if (dataIndex % 2 > 0) {
					dataBuff[dataIndex / 2] <<= 4;
				}

				dataBuff[dataIndex / 2] |= value;

				dataIndex++;

				if (dataIndex >= 6)
					break;
			}
		}

		if (dataIndex < 6) {
			for (count = 0; count < 8; count++) {
				byte byteValue = temp.getByte(count);

				byte value = (byte) (0x000F & byteValue >> 4);
				if (value >= 10) {
					if (dataIndex % 2 > 0) {
						dataBuff[dataIndex / 2] <<= 4;
					}

					dataBuff[dataIndex / 2] |= (byte) (value - 10);

					dataIndex++;

					if (dataIndex >= 6)
						break;
				}

				value = (byte) (0x000F & byteValue);
				if (value >= 10) {
					if (dataIndex % 2 > 0) {
						dataBuff[dataIndex / 2] <<= 4;
					}

					dataBuff[dataIndex / 2] |= (byte) (value - 10);

					dataIndex++;

					if (dataIndex >= 6)
						break;
				}
			}
		}

		return responseFactory.wrap(dataBuff, 3);
	}

	protected McbpBuffer processSelect(final McbpBuffer input) {
		byte p1 = input.getByte(2);
		byte p2 = input.getByte(3);

		if (p1 != 4 || p2 != 0)
			return responseFactory.ofShort(27270);

		McbpBuffer fileName;
		try {
			fileName = readLengthPrefixed(input);
		} catch (Exception e) {
			return responseFactory.ofShort(26368);
		}

		DC_CP_VPW profile = session.profile;

		McbpBuffer payload;

		if (fileName.contentEquals(TagConstants.PPSE_NAME)) {
			session.state = new SelectState(session);

			payload = profile.getContactlessPaymentData().getPPSE_FCI();

			return payload.copy().append(responseFactory.ofShort(-28672));
		}

		session.state = new ErrorState(session);

		return responseFactory.ofShort(27266);
	}

	// Rebuilds the track 2 hex string: counter digits at position 24, packed digits at position 31.
	protected final McbpBuffer updateTrack2(final McbpBuffer track2Entity, final McbpBuffer payload) {
		if (track2Entity == null)
			return null;

		try {
			String refString = track2Entity.toHex();
			if (refString == null)
				return null;

			if (24 > refString.length())
				return null;

			String tempString = refString.substring(0, 24);

			String atcString = session.currentState.accountIndex.toHex();
			if (atcString == null)
				return null;

			if (atcString.length() + 24 > refString.length())
				return null;

			// If the account hex is "0012" and the payload short is 345, this gives 12 + 345,
			// written as "0000357". Hex letters make parseInt throw, which returns null.
			String accountString = atcString.substring(1);
			String counterString = String.format("%05d", payload.getShort());

			String newString = tempString + String.format("%07d", Integer.parseInt(accountString) + Integer.parseInt(counterString));
			newString = newString + refString.substring(atcString.length() + 24 - 1);

			if (31 > refString.length())
				return null;

			tempString = newString.substring(0, 31);

			// A null from packBcdDigits throws here and is turned into null by the catch.
			String bcdString = packBcdDigits().toHex();
			if (bcdString == null)
				return null;

			if (bcdString.length() + 31 > refString.length())
				return null;

			tempString = tempString + bcdString;
			tempString = tempString + newString.substring(bcdString.length() + 31);

			return responseFactory.ofHex(tempString);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The cipher input is aidData, then the stored cryptogram, then aidData with its first two
	 * bytes inverted. The copy keeps the first part unaltered.
	 */
	private McbpBuffer computeCryptogram() {
		TransactionState state = session.session();

		McbpBuffer inc1 = state.response.aidData.copy();
		McbpBuffer temp = inc1.copy();

		temp.append(state.cryptogram);

		inc1.invertByte(0);
		inc1.invertByte(1);

		temp.append(inc1);

		try {
			return cryptoService.process(temp, session.currentState.luk);
		} catch (CryptoException ce) {
			StringBuilder sb = new StringBuilder();
			sb.append("generateCryptogramIAD Error [").append(ce.getMessage()).append("]");

			return null;
		}
	}

	protected final McbpBuffer processCvm(final McbpBuffer command) {
		McbpBuffer cvc = TagConstants.CVM_CAPABILITIES;
		ContactlessPaymentData payment = session.profile.getContactlessPaymentData();
		TransactionState state = session.session();

		McbpBuffer ctq = TagConstants.CTQ;
		McbpBuffer cvr = TagConstants.CVM_RESULTS;

		byte ttq1 = command.getByte(7);
		byte ttq2 = command.getByte(8);
		byte ttq3 = command.getByte(9);

		StringBuilder sb = new StringBuilder();
		sb.append("CVMProcessing In  ttq [").append(String.format("%02X%02X%02X", ttq1, ttq2, ttq3)).append("] ctq [").append(ctq.toHex()).append("] cvr [").append(cvr.toHex()).append("] cap [").append(cvc.toHex()).append("]");

		ctq.andByte(0, (byte) 0x3F);
		ctq.andByte(1, (byte) 0x7F);
		cvr.setByte(0, (byte) 0x00);

		// Chooses the CVM from the terminal qualifiers (bytes 7-9) and the card's CVM capabilities.
		if ((ttq2 & 0x40) != 0) {
			// The first test catches bit 0x80 of capability byte 2, because the byte sign-extends.
			if ((ttq1 & 4) != 0 && ((cvc.getByte(2) & ~0x7f) != 0 || (cvc.getByte(2) & 0x40) != 0)) {
				ctq.orByte(0, (byte) -128);
				cvr.orByte(0, (byte) 96);
				cvr.orByte(0, (byte) 14);
			} else if ((ttq3 & 0x40) != 0 && (cvc.getByte(2) & 8) != 0) {
				ctq.orByte(1, (byte) -128);
				cvr.orByte(0, (byte) 0x00);
				cvr.orByte(0, (byte) 16);
				cvr.orByte(0, (byte) 80);
				cvr.orByte(0, (byte) 0x00);
			} else if ((ttq1 & 2) != 0 && (cvc.getByte(2) & 0x10) != 0) {
				ctq.orByte(0, (byte) 64);
				cvr.orByte(0, (byte) 96);
				cvr.orByte(0, (byte) 13);
			} else {
				ctq.setByte(1, (byte) 0x00);
				cvr.setByte(0, (byte) 0x00);
			}
		} else {
			ctq.setByte(1, (byte) 0x00);
			cvr.setByte(0, (byte) 0x00);
		}

		// Bit 0x20 of result byte 1 is set whatever CVM was chosen.
		cvr.orByte(1, (byte) 32);

		sb = new StringBuilder();
		sb.append("CVMProcessing Out ctq [").append(ctq.toHex()).append("] cvr [").append(cvr.toHex()).append("] cap [").append(cvc.toHex()).append("]");

		payment.setCTQ(ctq);
		state.cvmResult = cvr;

		try {
			ContactlessPaymentData pod = session.profile.getContactlessPaymentData();
			TransactionState transaction = session.session();

			sb = new StringBuilder();
			sb.append("generateIAD cvmEntered   : [").append(String.format("%02X", transaction.keyIndex)).append("]");

			if (pod.getIAD() == null) {
				return null;

			}

			String iadString = pod.getIAD().toHex();
			if (iadString == null) {
				return null;

			}
			// The IAD must hold at least 62 hex characters before the substitutions below.
			if (iadString.length() < 62) {
				return null;

			}
			String accountString = session.currentState.accountIndex.toHex();
			if (accountString == null) {
				return null;

			}

			// The account index replaces the IAD digits from position 26.
			String tempString = iadString.substring(0, 26) + accountString;
			String modifiedIad = tempString + iadString.substring(accountString.length() + 26);

			// The key index is ORed into a copy, so the shared CVM_RESULTS buffer keeps its value.
			McbpBuffer cvmData = transaction.cvmResult.copy();

			sb = new StringBuilder();
			sb.append("generateIAD cvr          : [").append(cvmData.toHex()).append("]");

			cvmData.orByte(0, transaction.keyIndex);

			sb = new StringBuilder();
			sb.append("generateIAD cvr          : [").append(cvmData.toHex()).append("]");

			transaction.cvmResult = cvmData;

			sb = new StringBuilder();
			sb.append("generateIAD iad          : [").append(modifiedIad).append("]");

			// Keeps the first six hex characters, inserts the CVM result, and resumes at position
			// 18.
			tempString = modifiedIad.substring(0, 6) + cvmData.toHex();

			// With no key index or no stored cryptogram, the IAD tail is kept. Otherwise its last
			// 16 hex characters are replaced by the computed cryptogram.
			if (transaction.keyIndex == 0 || transaction.cryptogram == null)
				iadString = tempString + modifiedIad.substring(18);
			else {
				tempString = tempString + modifiedIad.substring(18, modifiedIad.length() - 16);

				sb = new StringBuilder();
				sb.append("generateIAD cvmData      : [").append(transaction.cryptogram.toHex()).append("]");

				// A null from computeCryptogram throws here, and the catch makes this method
				// return null.
				iadString = tempString + computeCryptogram().toHex();
			}

			sb = new StringBuilder();
			sb.append("generateIAD modifiediad  : [").append(iadString).append("]");

			return responseFactory.ofHex(iadString);
		} catch (Exception e) {
			return null;
		}
	}

}
