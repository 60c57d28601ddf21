/*
 * Reacts to named state changes in a stepped form by updating the matching component: a term list
 * fills a drop-down, a rate list fills the rate list, and a chosen term filters that list. A
 * change is ignored when its name is unknown or when the adapter is not of the type that name
 * expects.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAdapterRepoRateList;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.RepoTermWithDayCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RepoScopeChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter adapter, String stateName, Object stateData) {
        if (stateName.equals("REPO_TERM_LIST")) {
            if (adapter instanceof ComponentDropSide) {
                ComponentDropSide dropSide = (ComponentDropSide) adapter;
                // Raw types: a missing key, or a key stored as another type, gives a null option
                // value. For example, size 2 with keys "0" and "1" gives two options keyed "0" and
                // "1".
                HashMap termMap = (HashMap) stateData;
                List options = new ArrayList<>();
                // the map is keyed by the string form of consecutive indexes
                for (int i = 0; i < termMap.size(); i++) {
                    RepoTermWithDayCount term = new RepoTermWithDayCount();
                    term.setKey(String.valueOf(i));
                    term.setValue((String) termMap.get(term.getKey()));
                    options.add(term);
                }
                dropSide.setOptions(options);
                return;
            }
        } else if (stateName.equals("REPO_RATE_LIST")) {
            if (adapter instanceof ComponentAdapterRepoRateList) {
                ((ComponentAdapterRepoRateList) adapter).setList(new ArrayList<>((List) stateData));
                return;
            }
        } else if (stateName.equals("FUNDDROP") && (adapter instanceof ComponentAdapterRepoRateList)) {
            ComponentAdapterRepoRateList list = (ComponentAdapterRepoRateList) adapter;
            RepoTermWithDayCount selectedTerm = (RepoTermWithDayCount) stateData;
            // A null selection leaves the current filter as it is.
            if (selectedTerm != null) {
                list.setFilter(selectedTerm);
                return;
            }
            return;
        } else {
            return;
        }
    }
}
