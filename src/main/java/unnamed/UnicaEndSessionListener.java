/*
 * Single callback that receives the end-session response.
 */
package unnamed;

import com.dorvevel.networking.model.response.unica.UnicaEndSessionResponse;

public interface UnicaEndSessionListener extends BaseView {

  void onEndSession(UnicaEndSessionResponse unicaEndSessionResponse);
}
