package unnamed;

import com.dorvevel.ingmobil.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

public final class DateGridFragment extends Fragment {

    DayGridAdapter dayAdapter;

    AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;

    private GridView gridView;
    int layoutId = 0;
    private int firstDayOfWeek = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        if (layoutId == 0) {
            layoutId = R.layout.date_grid_fragment;
        }

        if (firstDayOfWeek == 0 && dayAdapter != null) {
            firstDayOfWeek = dayAdapter.getFirstDayOfWeek();
        }

        if (this.gridView == null) {
            LayoutInflater _inflater = DayLayoutFactory.create(getActivity(), inflater, firstDayOfWeek);
            this.gridView = (GridView) _inflater.inflate(layoutId, container, false);
            if (dayAdapter != null) {
                this.gridView.setAdapter(this.dayAdapter);
            }

            if (this.itemClickListener != null) {
                this.gridView.setOnItemClickListener(this.itemClickListener);
            }

            if (itemLongClickListener != null) {
                this.gridView.setOnItemLongClickListener(itemLongClickListener);
            }
        } else {
            ViewGroup parent = (ViewGroup) gridView.getParent();
            if (parent != null) {
                parent.removeView(gridView);
            }
        }
        return this.gridView;
    }
}
