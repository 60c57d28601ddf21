/*
 * Shows a sequence of child fragments one at a time in R.id.container and moves between them with
 * the child back stack. currentIndex tracks the visible step. A forward move replaces the
 * container and pushes a back-stack entry, and a backward move pops one. A forward move asked for
 * while the fragment is not attached is stored in pendingIndex and applied by onCreateView when
 * the view is built.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class SteppedFormFragment extends BaseFragment
{
    public int currentIndex = 0;
    private int pendingIndex = -1;
    /**
     * Built while fields are initialized, which happens before any subclass field initializers
     * run, so createFragments cannot rely on subclass fields.
     */
    public List<BaseFragment> fragments = createFragments();

    protected abstract List<BaseFragment> createFragments();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_stepped_form, container, false);


        // A fragment is added only when the child back stack is empty, so rebuilding the view
        // while entries still exist adds nothing.
        if (fragments!=null && fragments.size()>0 && getChildFragmentManager().getBackStackEntryCount()==0) {
            if (pendingIndex>=0) {
                // Each tag is the step index as a string; step 2, for example, gets the tag "2",
                // which getFragment later uses as a fallback lookup.
                getChildFragmentManager().beginTransaction().add(R.id.container, fragments.get(pendingIndex), pendingIndex +"").addToBackStack((String) null).commit();
                currentIndex = pendingIndex;
                pendingIndex = -1;
            }
            else {
                getChildFragmentManager().beginTransaction().add(R.id.container, fragments.get(0), "0").addToBackStack((String) null).commit();
                currentIndex = 0;
            }
        }
        return v;
    }

    public boolean showNextAnimated()
    {
        // With three fragments, a move is allowed only while currentIndex is 0 or 1.
        if (currentIndex<fragments.size()-1) {
            if (isAdded()) {
                currentIndex++;
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_up_short, R.anim.fall_down, R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.container, fragments.get(currentIndex), currentIndex +"")
                        .addToBackStack((String) null).commit();
                return true;
            }

            // While detached, currentIndex stays as it is and the method returns false, even
            // though the step is queued for onCreateView.
            pendingIndex = currentIndex +1;
        }

        return false;
    }

    public final boolean showNext()
    {
        if (currentIndex<fragments.size()-1) {
            if (isAdded()) {
                currentIndex++;
                getChildFragmentManager().beginTransaction().replace(R.id.container,
                        fragments.get(currentIndex), currentIndex +"").addToBackStack((String) null).commit();
                return true;
            }

            // Same deferral as showNextAnimated; only the transition animations differ between the
            // two methods.
            pendingIndex = currentIndex +1;
        }

        return false;
    }

    public boolean showPrevious()
    {
        if (currentIndex>0) {
            // Attachment is not checked here. popBackStack runs asynchronously and undoes the most
            // recent add or replace.
            currentIndex--;
            getChildFragmentManager().popBackStack();
            return true;
        }

        return false;
    }

    public final BaseFragment getFragment(int idx) {

        // Returns null for a null list or an index past the end. If the list slot itself is null,
        // the child manager is searched by the index tag instead.
        if (fragments!=null && idx<fragments.size()) {
            if (fragments.get(idx)!=null) {
                return fragments.get(idx);
            } else {
                return (BaseFragment) getChildFragmentManager().findFragmentByTag(String.valueOf(idx));
            }
        }

        return null;
    }
}
