package unnamed;

/**
 * The view that runs the EFT campaign check and its execution through EftPresenter (missing class, written from its caller: it only shows and dismisses the waiting dialog).
 */
public interface EftCampaignView extends TransactionCallback {
}
