package unnamed;

import com.vcpcs10.vcbp.core.vcbpcards.profile.DC_CP_VPW;

public final class SelectState extends AbstractCardState {
	public SelectState(final ProcessContext session) {
		super(session);
	}

	@Override
	protected final McbpBuffer processSelect(final McbpBuffer command) {
		byte p1 = command.getByte(2);
		byte p2 = command.getByte(3);

		if (p1 != 4 || p2 != 0)
			return responseFactory.ofShort(27270);

		McbpBuffer fileName;
		try {
			fileName = readLengthPrefixed(command);
		} catch (Exception e) {
			return responseFactory.ofShort(26368);
		}

		DC_CP_VPW profile = session.profile;

		StringBuilder sb = new StringBuilder();
		sb.append("processSelect Trying to Select ").append(fileName.toHex());

		// The primary AID is checked first, so if both AIDs are equal the primary FCI is returned.
		if (fileName.contentEquals(profile.getContactlessPaymentData().getAID())) {
			session.state = new GpoProcessor(session);

			return profile.getContactlessPaymentData().getPaymentFCI().copy().append(responseFactory.ofShort(-28672));
		}

		if (fileName.contentEquals(profile.getContactlessPaymentData().getAlternateAID())) {
			session.state = new GpoProcessor(session);

			return profile.getContactlessPaymentData().getAlternatePaymentFCI().copy().append(responseFactory.ofShort(-28672));
		}

		// An unknown name leaves the session in ErrorState until a new PPSE select succeeds.
		session.state = new ErrorState(session);

		sb = new StringBuilder();
		sb.append("processSelect File Not Found ").append(fileName.toHex());

		return responseFactory.ofShort(27266);
	}

	@Override
	public final int getState() {
		return StateId.SELECT;
	}
}
