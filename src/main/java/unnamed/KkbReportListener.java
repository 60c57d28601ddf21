/*
 * Callbacks for the report confirm response, and a payload-free close signal.
 */
package unnamed;

import com.dorvevel.networking.model.response.kkb.ConfirmKKBReportResponse;

public interface KkbReportListener extends BaseView {

  void onKkbReportClosed();

  void onKkbReportConfirmed(ConfirmKKBReportResponse confirmKKBReportResponse);
}
