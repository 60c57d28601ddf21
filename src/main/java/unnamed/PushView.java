/*
 * Display contract for push screens, adding list, detail, swipe, action and progress operations to
 * BaseView.
 */
package unnamed;

public interface PushView extends BaseView {

    void refreshPushList();

    void clearPush();

    void hideDetails();

    void setEnabled(boolean enabled);

    void setSwipeEnabled(boolean enabled);

    void showDate(final String sendingDate);

    void showMessage(final String message);

    void showTitle(final String title);

    void showSubtitle(final String visible);

    void showIcon(final String iconUrl);

    void showPushDetails();

    void finishView();

    void setActionVisible(boolean visible);

    void dismissPush();

    /**
     * PushActionPresenter calls this only for pushes that have not been shown yet.
     */
    void showPushAction(final String actionChoice, final String actionValue, final String actionDescription);

    void showEmptyState();

    void setLoading(boolean loading);

    void showProgress();

    void hideProgress();

}
