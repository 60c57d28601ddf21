/*
 * Shows one explanation card with a title, message and image, taken from arguments that
 * newInstance packs under the four keys and onCreate reads back. Tapping the image notifies the
 * host through DismissListener. The public selected flag, message fields, indicator and message
 * view let a caller mark the card as chosen; onCreateView applies the flag once, when the view is
 * built.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.R;
import com.dorvevel.ingmobil.activity.my_page.dashboard_selection.DashboardSelectionActivity;

public final class ExplanationDialogFragment extends BaseFragment {

  /**
   * Null unless the host is a DashboardSelectionActivity, so image taps do nothing under any other
   * host.
   */
  private DismissListener listener;

  public interface DismissListener {
    void onDismissClicked();
  }

  private static String titleKey = "title";
  private static String messageKey = "message";
  private static String messageWhenSelectedKey = "messageWhenSelected";
  private static String imageResIdKey = "imageResId";

  private String title;
  public String message;
  public String messageWhenSelected;
  private int imageResId;
  /**
   * Read only in onCreateView, so it must be set before the view is built to affect the first
   * render.
   */
  public boolean selected;

  public View selectedIndicator;
  public TextView messageView;

  public static ExplanationDialogFragment newInstance(String title, String message,
      String messageWhenSelected, int imageResId) {
    Bundle args = new Bundle();
    args.putString(titleKey, title);
    args.putString(messageKey, message);
    args.putString(messageWhenSelectedKey, messageWhenSelected);
    args.putInt(imageResIdKey, imageResId);

    ExplanationDialogFragment fragment = new ExplanationDialogFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    if (context instanceof DashboardSelectionActivity) {
      // The cast assumes that activity implements DismissListener.
      listener = (DismissListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();

    listener = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      title = getArguments().getString(titleKey);
      message = getArguments().getString(messageKey);
      messageWhenSelected = getArguments().getString(messageWhenSelectedKey);
      imageResId = getArguments().getInt(imageResIdKey);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View myInflater = inflater.inflate(com.dorvevel.ingmobil.R.layout.fragment_explanation_dialog, container, false);

    TextView titleView = (TextView) myInflater.findViewById(R.id.title);
    messageView = (TextView) myInflater.findViewById(com.dorvevel.ingmobil.R.id.explanationMessage);
    ImageView imageView = (ImageView) myInflater.findViewById(com.dorvevel.ingmobil.R.id.explanationImage);

    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onDismissClicked();
        }
      }
    });

    selectedIndicator = myInflater.findViewById(com.dorvevel.ingmobil.R.id.explanationSelectedIndicator);

    titleView.setText(title);
    // Overwritten just below according to selected.
    messageView.setText(message);
    imageView.setImageResource(imageResId);

    // For example, selected true shows the indicator and messageWhenSelected; false hides the
    // indicator and shows message.
    selectedIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
    messageView.setText(selected ? messageWhenSelected : message);

    return myInflater;
  }
}
