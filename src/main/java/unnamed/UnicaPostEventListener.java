/*
 * Callbacks for the post-event response, or a payload-free error signal.
 */
package unnamed;

import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse;

public interface UnicaPostEventListener extends BaseView {

  void onPostEvent(UnicaPostEventResponse unicaPostEventResponse);

  void onPostEventError();
}
