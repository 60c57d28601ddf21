package unnamed;

/**
 * Each presenter builds its own AtmBranchListLoader. The view is package-visible because
 * ChannelListPresenterCallback and CloseOnlyCallback call it directly.
 */
public final class ChannelListPresenter extends BasePresenter {

    public AtmBranchListLoader channelModel;
    ChannelListListener view;

    public ChannelListPresenter(ChannelListListener view) {
        super(view);
        this.channelModel = new AtmBranchListLoader();
        this.view = view;
    }

}
