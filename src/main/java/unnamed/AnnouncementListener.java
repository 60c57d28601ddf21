/*
 * Callback contract for announcement results: a loaded list, an empty result, or a retry signal.
 */
package unnamed;

import com.dorvevel.networking.model.response.announcement.ListAnnouncementsResponse;

public interface AnnouncementListener extends BaseView {

  void onAnnouncementsEmpty();

  void onAnnouncementsLoaded(ListAnnouncementsResponse listAnnouncementsResponse);

  void onAnnouncementsRetry();
}
