package unnamed;

import com.dorvevel.ingmobil.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Form step showing a header image and a header text, both given as resource ids.
 */
public final class LandingPageItemFragment extends FormStep {

    private int imageResId;
    private int headerResId;

    public static LandingPageItemFragment newInstance(int imageResId, int headerResId) {
        LandingPageItemFragment fragment = new LandingPageItemFragment();
        Bundle args = new Bundle();
        args.putInt("img", imageResId);
        args.putInt("header", headerResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0, so instances are expected to come from newInstance.
        if (getArguments() != null) {
            imageResId = getArguments().getInt("img");
            headerResId = getArguments().getInt("header");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_imageheader, container, false);
        LinearLayout contentView = rootView.findViewById(R.id.linear_container);
        ImageView imageView = rootView.findViewById(R.id.image_header);
        TextView textView = rootView.findViewById(R.id.textview_header);
        imageView.setImageResource(imageResId);
        textView.setText(headerResId);
        ViewUtils.setEnabledRecursively(contentView, true);
        return rootView;
    }
}
