package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;

/**
 * The reminder list's create menu, laid over its content: a bill reminder, another reminder, or
 * close. The host activity is the CreateReminderMenuListener and gets the tapped choice's id.
 */
public final class CreateReminderMenuFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_reminder_menu, container, false);
        view.findViewById(R.id.reminder_menu_close).setOnClickListener(this);
        view.findViewById(R.id.reminder_menu_bill).setOnClickListener(this);
        view.findViewById(R.id.reminder_menu_other).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ((CreateReminderMenuListener) getActivity()).onReminderTypeSelected(v.getId());
    }
}
