package unnamed;

/**
 * Each presenter builds its own AtmBranchService2. The view is package-visible because
 * ChannelListPresenterCallback and CloseOnlyCallback call it directly.
 */
public final class ChannelListPresenter extends BasePresenter {

    public AtmBranchService2 channelModel;
    ChannelListListener view;

    public ChannelListPresenter(ChannelListListener view) {
        super(view);
        this.channelModel = new AtmBranchService2();
        this.view = view;
    }

}
