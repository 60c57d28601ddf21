/*
 * Shows the assistant menu, where three buttons open the calendar screen or a category list for
 * notifications or smart actions. The smart-actions button is hidden when isCorpUser() returns
 * true. When the view is created, a membership request is sent through a presenter built around
 * this fragment, which implements LoadingView.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.assistant.CalendarActivity;
import com.dorvevel.ingmobil.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.OaMenuEnum;

public final class AssistantMenuFragment extends BaseFragment implements View.OnClickListener, LoadingView {
  private View smartActionsButton;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    view.findViewById(R.id.actionNotify).setOnClickListener(this);
    // Kept in a field because its visibility may change just below, while the other two buttons
    // only need a click listener.
    smartActionsButton = view.findViewById(R.id.actionSmartActions);
    smartActionsButton.setOnClickListener(this);
    view.findViewById(R.id.actionCalendar).setOnClickListener(this);

    // GONE also frees the button's space in the layout.
    if (isCorpUser()) {
      smartActionsButton.setVisibility(View.GONE);
    }

    MembershipPresenter membershipPresenter = new MembershipPresenter(this);

    // Fetches the user's notification service info from the server
    MembershipRequests clientHelper = new MembershipRequests();
    clientHelper.isMemberOfAssistant(membershipPresenter);
  }

  @Override
  public int getContentView() {
    return R.layout.fragment_assistant_menu;
  }

  @Override
  public void onClick(final View v) {
    // Chooses the screen by view id, so clicks from any other view do nothing.
    if (v.getId() == R.id.actionCalendar) {
      startActivity(new Intent(getContext(), CalendarActivity.class));
    } else if (v.getId() == R.id.actionSmartActions) {
      startActivity(AssistantIntents.createCategoryListIntent(getActivity(), OaMenuEnum.SmartActions));
    } else if (v.getId() == R.id.actionNotify) {
      startActivity(AssistantIntents.createCategoryListIntent(getActivity(), OaMenuEnum.Notify));
    }
  }

  @Override
  public void setLoading(final boolean loading) {
    // Passing true shows a one-button alert with an empty title. Passing false shows nothing and
    // closes no dialog.
    if (loading) {
      ((BaseActivity) getActivity()).createAlertDialog("", getString(R.string.assistant_landing_dialog_title), getString(R.string.ok_label), null, false).show();
    }
  }

  /**
   * Left empty, so any call to it shows no progress dialog.
   */
  @Override public void showProgressDialog(String message, final boolean cancellable, final DialogInterface.OnCancelListener onCancelListener) {

  }
}
