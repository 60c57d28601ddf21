package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * One step of a form: the fragment type that form hosts open, page and hand around
 * (BaseFragment, FormFragment and the plain steps extend it). A DialogFragment, so that a
 * BaseFragment can also be shown on its own as a dialog.
 */
public class FormStep extends DialogFragment {
}
