package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvevel.networking.model.fat.MobileTopUpPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * The package page of the older top-up screen's top-up tab (missing class, written from
 * MobileTopUpActivity): the chosen operator's packages by name; a tap confirms the top-up.
 */
public final class TopUpPackageFragment extends BaseFragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((TopUpFragment) getParentFragment()).onPackageSelected(position);
            }
        });
        return listView;
    }

    public void showPackages(List<MobileTopUpPackage> packages) {
        List<String> names = new ArrayList<>();
        for (MobileTopUpPackage p : packages) names.add(p.getPackageName());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
