package unnamed;

import com.vcpcs10.vcbp.core.vcbpcards.profile.ContactlessPaymentData;
import com.vcpcs10.vcbp.core.vcbpcards.profile.Records;

/**
 * Every state registers on the bus when built, and each command step builds a new state. flowType
 * 2 ends the transaction here: the listener is notified and getStatus replaces the session state.
 */
public final class ReadRecordState extends AbstractCardState {
	public ReadRecordState(final ProcessContext session) {
		super(session);

		if (session.flowType == 2) {
			session.session().listener.onSuccess(session.session().response);
			getStatus();
		}
	}

	@Override
	protected final McbpBuffer processReadRecord(final McbpBuffer command) {
		switch (session.flowType) {
			case 1: {
				ReadRecordRequest rrq = new ReadRecordRequest(command);

				byte p1 = command.getByte(2);
				byte p2 = command.getByte(3);

				// P1 must be non-zero and the low three bits of P2 must be 4. The upper five bits
				// of P2 carry the file number.
				if (p1 == 0 || (byte) (p2 & 0x07) != 0x04)
					return responseFactory.ofShort(27270);

				byte sfi = rrq.getRefControl();
				// The shift drops the three low bits, leaving the file number. This flow serves
				// only file 1, record 1.
				if ((sfi >>>= 3) != 0x01)
					return responseFactory.ofShort(27272);

				byte recordNbr = rrq.getRecordNumber();
				if (recordNbr != 0x01)
					return responseFactory.ofShort(27272);

				ContactlessPaymentData pod = session.profile.getContactlessPaymentData();

				McbpBuffer sd = updateTrack2(pod.getTrack2EquivalentData(), session.session().response.aidData);
				// updateTrack2 returns null for any short or unparsable input, and that gets the
				// same reply as a wrong record.
				if (sd == null || sd.getLength() == 0)
					return responseFactory.ofShort(27272);

				McbpBuffer msg = TlvBuilder.wrapWithByteTag((byte) 87, sd);

				String cardholderName = pod.getCardholderNameSurname();
				if (cardholderName != null && cardholderName.length() > 0)
					msg.append(TlvBuilder.wrapWithIntTag(24352, responseFactory.ofText(cardholderName)));

				// The reply parts are built before getStatus releases the transaction buffers and
				// swaps the state.
				session.session().listener.onSuccess(session.session().response);

				getStatus();

				return TlvBuilder.wrapWithByteTag((byte) 112, msg).copy().append(responseFactory.ofShort(-28672));
			}

			case 2: {
				new ReadRecordRequest(command);

				byte p1 = command.getByte(2);
				byte p2 = command.getByte(3);

				if (p1 == 0 || (byte) (p2 & 0x07) != 0x04)
					return responseFactory.ofShort(27270);

				// The transaction already finished in the constructor, so any well-formed read
				// here is refused.
				return responseFactory.ofShort(27272);
			}

			case 3: {
				ReadRecordRequest rrq = new ReadRecordRequest(command);

				byte p1 = command.getByte(2);
				byte p2 = command.getByte(3);

				if (p1 == 0 || (byte) (p2 & 0x07) != 0x04)
					return responseFactory.ofShort(27270);

				byte sfi = rrq.getRefControl();
				sfi >>>= 3;

				byte recordNbr = rrq.getRecordNumber();
				if (recordNbr == (byte) 0xFF)
					return responseFactory.ofShort(27272);

				Records[] aRecord = session.profile.getContactlessPaymentData().getRecords();
				if (aRecord == null || aRecord.length == 0)
					return responseFactory.ofShort(27272);

				McbpBuffer response = null;
				// There is no break, so when several records match the same file and number, the
				// last one wins.
				for (int i = 0; i < aRecord.length; i++) {
					if (aRecord[i].getRecordNumber() == recordNbr)
						if (aRecord[i].getSFI() == sfi)
							response = aRecord[i].getRecordValue();
				}

				if (response == null || response.getLength() == 0)
					return responseFactory.ofShort(27272);

				// Only file 2, record 4 gets the dynamic template. Other records go out as stored,
				// with the success trailer.
				if (sfi != 2 || recordNbr != 4)
					return response.copy().append(responseFactory.ofShort(-28672));

				ContactlessPaymentData pod = session.profile.getContactlessPaymentData();

				final McbpBuffer entry = pod.getApplicationExpirationDate();
				if (entry == null || entry.getLength() == 0)
					return responseFactory.ofShort(27272);

				final McbpBuffer pan = pod.getPAN();
				if (pan == null || pan.getLength() == 0)
					return responseFactory.ofShort(27272);

				final McbpBuffer entryCountry = session.profile.getCardRiskManagementData().getIssuerCountryCode();
				if (entryCountry == null || entryCountry.getLength() == 0)
					return responseFactory.ofShort(27272);

				// All required fields are checked before anything is appended, so a failure never
				// returns a partial template.
				if (session.signature == null)
					return responseFactory.ofShort(27272);

				McbpBuffer msg = TlvBuilder.wrapWithIntTag(24356, entry);
				msg.append(TlvBuilder.wrapWithByteTag((byte) 90, pan));
				msg.append(TlvBuilder.wrapWithIntTag(40711, TagConstants.APPLICATION_USAGE_CONTROL));
				msg.append(TlvBuilder.wrapWithIntTag(40809, session.odaResult));
				msg.append(TlvBuilder.wrapWithIntTag(24360, entryCountry));
				msg.append(TlvBuilder.wrapWithIntTag(40779, session.signature));

				McbpBuffer requesterId = pod.getTokenRequesterID();
				if (requesterId != null && requesterId.getLength() > 0)
					msg.append(TlvBuilder.wrapWithIntTag(40729, requesterId));

				session.session().listener.onSuccess(session.session().response);

				getStatus();

				return TlvBuilder.wrapWithByteTag((byte) 112, msg).copy().append(responseFactory.ofShort(-28672));
			}
		}

		return responseFactory.ofShort(27272);
	}

	@Override
	public final int getState() {
		return StateId.READ_RECORD;
	}
}
