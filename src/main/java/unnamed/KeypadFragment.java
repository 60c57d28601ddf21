/*
 * Shows a numeric keypad and forwards each button press to keypadListener as appendDigit,
 * deleteDigit or clearAll. keypadListener and activityListener may be assigned before the fragment
 * is attached. Any callback still null is taken from the hosting activity, in onAttach and
 * onCreate respectively, and a host that does not implement the interface gets a
 * ClassCastException. keypadListener is cleared again on detach.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment for displaying keypad to choose amount
 */
public final class KeypadFragment
        extends FormStep
        implements View.OnClickListener {
    /**
     * Public so a caller can assign it before attach. Only a null value is replaced by the
     * activity.
     */
    public KeypadListener keypadListener;
    public KeypadActivityListener activityListener;
    /**
     * Becomes true once onViewCreated has run.
     */
    private final AtomicBoolean viewCreated = new AtomicBoolean(false);

    /**
     * The arguments hold KeyType.LEFT - 1 = 0 under "keyTypeLeftArg" and KeyType.RIGHT - 1 = 1
     * under "keyTypeRightArg".
     */
    public static KeypadFragment newInstance() {
        KeypadFragment frModule = new KeypadFragment();
        Bundle args = new Bundle();
        args.putInt("keyTypeLeftArg", KeyType.LEFT - 1);
        args.putInt("keyTypeRightArg", KeyType.RIGHT - 1);
        frModule.setArguments(args);
        return frModule;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (this.keypadListener == null) {
            try {
                this.keypadListener = (KeypadListener) activity;
            } catch (ClassCastException e) {
                // The rethrown exception names the activity class and the required interface.
                throw new ClassCastException(activity.getClass().getSimpleName() + " must implement " + KeypadListener.class.getSimpleName());
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because the listener is cleared here, a listener set from outside is lost. The next
        // attach then falls back to casting the activity.
        keypadListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = getActivity();
        // Same rule for the activity callback: the activity must implement
        // KeypadActivityListener unless a callback was set beforehand.
        if (this.activityListener == null) {
            try {
                this.activityListener = (KeypadActivityListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement " + KeypadActivityListener.class.getSimpleName());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_keypad, container, false);

        TextView button1 = view.findViewById(R.id.button1);
        TextView button2 = view.findViewById(R.id.button2);
        TextView button3 = view.findViewById(R.id.button3);
        TextView button4 = view.findViewById(R.id.button4);
        TextView button5 = view.findViewById(R.id.button5);
        TextView button6 = view.findViewById(R.id.button6);
        TextView button7 = view.findViewById(R.id.button7);
        TextView button8 = view.findViewById(R.id.button8);
        TextView button9 = view.findViewById(R.id.button9);
        TextView button0 = view.findViewById(R.id.button0);

        LinearLayout clearButtonsContainer = view.findViewById(R.id.clear_buttons_container);
        TextView clearAllButton = view.findViewById(R.id.button_clear_all);
        clearAllButton.setText(getResources().getString(R.string.keypad_clear));

        ImageView deleteButton = view.findViewById(R.id.button_delete);

        // Buttons missing from a layout come back as null and are skipped by the check below
        // instead of failing.
        View[] buttons = {button1, button2, button3, button4, button5, button6, button7, button8, button9, button0,
                clearAllButton, deleteButton};
        for (View button : buttons) {
            if (button != null) {
                button.setOnClickListener(this);
            }
        }

        ViewUtils.setEnabledRecursively(clearButtonsContainer, true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated.set(true);
        this.getTag();
    }

    @Override
    public void onClick(View v) {
        // Each digit button sends its own digit as a one-character string. IDs not listed here are
        // ignored.
        switch (v.getId()) {
            case (R.id.button1):
                keypadListener.appendDigit("1");
                break;

            case (R.id.button2):
                keypadListener.appendDigit("2");
                break;

            case (R.id.button3):
                keypadListener.appendDigit("3");
                break;

            case (R.id.button4):
                keypadListener.appendDigit("4");
                break;

            case (R.id.button5):
                keypadListener.appendDigit("5");
                break;

            case (R.id.button6):
                keypadListener.appendDigit("6");
                break;

            case (R.id.button7):
                keypadListener.appendDigit("7");
                break;

            case (R.id.button8):
                keypadListener.appendDigit("8");
                break;

            case (R.id.button9):
                keypadListener.appendDigit("9");
                break;

            case (R.id.button0):
                keypadListener.appendDigit("0");
                break;

            case (R.id.button_delete):
                keypadListener.deleteDigit();
                break;

            case (R.id.button_clear_all):
                keypadListener.clearAll();
                break;
        }

    }

    /**
     * Integer key positions, 1 for left and 2 for right. newInstance stores them as zero-based
     * values.
     */
    public static final class KeyType {
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        private static final int[] $VALUES = new int[]{LEFT, RIGHT};

        protected KeyType() {
        }

    }
}
