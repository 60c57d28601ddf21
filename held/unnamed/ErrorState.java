package unnamed;

/**
 * Refuses READ RECORD and GPO with one fixed reply. SELECT still reaches the base handler, which
 * can move back to SelectState.
 */
public final class ErrorState extends AbstractCardState {
	public ErrorState(final ProcessContext session) {
		super(session);
	}

	@Override
	protected final McbpBuffer processReadRecord(final McbpBuffer command) {
		return responseFactory.ofShort(27013);
	}

	@Override
	protected final McbpBuffer processGpo(final McbpBuffer command) {
		return responseFactory.ofShort(27013);
	}

	@Override
	public final int getState() {
		return StateId.SELECT;
	}
}
