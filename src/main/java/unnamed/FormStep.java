package unnamed;

import android.support.v4.app.Fragment;

/**
 * One step of a form: the fragment type that form hosts open, page and hand around
 * (BaseFragment, FormFragment and the plain steps extend it).
 */
public class FormStep extends Fragment {
}
