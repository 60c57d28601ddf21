/*
 * Single callback that receives the start-session response.
 */
package unnamed;

import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

public interface UnicaStartSessionListener extends BaseView {

  void onStartSession(UnicaStartSessionResponse unicaStartSessionResponse);
}
