package unnamed;

/**
 * The channel-list service that each ChannelListPresenter builds; ChannelListHandler and
 * ChannelListErrorListener keep it beside their callback. Its callers only create and hold it.
 */
public final class AtmBranchService2 {
}
