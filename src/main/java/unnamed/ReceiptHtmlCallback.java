package unnamed;

import com.dorvevel.networking.model.request.receipt.GetReceiptHtmlResponse;

/**
 * Callbacks for GetReceiptHtml request
 * 
 * {@model GetReceiptHtmlResponse}
 */
public interface ReceiptHtmlCallback extends RequestListener {

    /**
     * Callback for get receipt html
     * 
     * @param model
     *            The model
     */
    void onReceiptHtml(GetReceiptHtmlResponse model);
}
