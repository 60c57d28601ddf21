package unnamed;

/**
 * Callback for loaded installments, delivered as a primitive int array.
 */
public interface InstallmentsListener extends RequestListener
{
    /**
     * Calls when installments are loaded.
     *
     * @param installments list of loaded installments.
     */
    void onInstallmentsLoaded(int[] installments);
}
