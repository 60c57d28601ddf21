/*
 * Shows whether a PIN operation succeeded and then hands control back to the host through one
 * callback. Creating the fragment starts a five-second timer that calls `onTimeout`. Pressing OK
 * calls the same callback at once. Pausing cancels the timer, and resuming restarts it with the
 * full five seconds. Destroying the fragment removes the timer. The host activity must implement
 * `PinResultListener`.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class PinResultFragment extends BaseFragment {
    public static final String TAG= "bth";
    private TextView messageView;
    private Button okButton;
    private boolean pinResult;
    /**
     * This is set only when `onPause` cancels the timer. `onResume` reposts the timer only when
     * the flag is set, so the first resume after `onCreate` does not post a second timer.
     */
    private boolean timeoutPaused;
    PinResultListener listener;

    /**
     * `onCreate` replaces this handler, and the handler created there is the one that holds the
     * posted task.
     */
    Handler handler = new Handler();
    private Runnable timeoutTask = new Runnable() {
        public final void run() {
            // The timer ends the screen the same way the OK button does.
            listener.onTimeout();
        }
    };

    public PinResultFragment() {
    }

    public static PinResultFragment newInstance(boolean pinResult) {
        PinResultFragment fragment = new PinResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("pin_result", pinResult);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // A missing flag counts as false, so the failure message is shown.
            pinResult = getArguments().getBoolean("pin_result", false);
        }
        handler = new Handler();
        // 5*1000 ms is five seconds counted from creation, not from when the view appears.
        handler.postDelayed(timeoutTask, 5*1000);
    }

    public void onDestroy() {
        super.onDestroy();
        if(handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    public void onPause() {
        super.onPause();
        if(handler != null) {
            // The timer does not keep its remaining time: pausing after three seconds and resuming
            // later waits a fresh five seconds.
            handler.removeCallbacks(timeoutTask);
            timeoutPaused = true;
        }
    }

    public void onResume() {
        super.onResume();
        if(handler != null && timeoutPaused) {
            timeoutPaused = false;
            // The delay is the full five seconds again; removing then reposting keeps at most one
            // pending task.
            handler.postDelayed(timeoutTask, 5*1000);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(isAuthorized()) {
            messageView = (TextView) view.findViewById(R.id.messageView_pin_result);
            okButton = (Button) view.findViewById(R.id.button_pin_result);

            // True selects the `pin_irs_info_part_2` text and false the `part_3` text.
            if(pinResult) {
                messageView.setText(R.string.pin_irs_info_part_2);
            } else {
                messageView.setText(R.string.pin_irs_info_part_3);
            }

            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A click can arrive after `onDetach` has cleared the listener, so this case
                    // is guarded.
                    if(listener != null) {
                        listener.onTimeout();
                    }
                }
            });
        }

        return view;
    }

    public int getContentView() {
        return R.layout.fragment_pin_result;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The activity must implement `PinResultListener`; otherwise the cast fails and is
            // rethrown with a message about the host.
            listener = (PinResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onDetach() {
        super.onDetach();
        // After detach, the pending timer can still fire until `onDestroy` removes it.
        listener = null;
    }

    public interface PinResultListener {
        void onTimeout();
    }
}
