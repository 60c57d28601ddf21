/*
 * A form step that shows one image and one header line, both fixed when the fragment is created.
 * newInstance puts the drawable id and text into the arguments bundle, onCreate reads them back
 * into fields, and onCreateView binds them to the inflated layout. Keeping the values in arguments
 * lets them survive the fragment being recreated.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageHeaderFragment extends FormStep {

    /**
     * Drawable id shown in the logo view; it stays 0 when no arguments were set.
     */
    private int imageResId;

    private String headerText;

    public static ImageHeaderFragment newInstance(final int imageResId, final String headerText) {
        final ImageHeaderFragment fragment = new ImageHeaderFragment();
        final Bundle arguments = new Bundle();
        // The keys img and header must match the ones read in onCreate.
        arguments.putInt("img", imageResId);
        arguments.putString("header", headerText);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields keep their defaults: id 0 and a null header.
        if (getArguments() != null) {
            imageResId = getArguments().getInt("img");
            headerText = getArguments().getString("header");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.content_card_image_header, container, false);
        final LinearLayout marginLayout = view.findViewById(R.id.screen_layout);
        final ImageView logoImage = view.findViewById(R.id.authLogoImage);
        final TextView headerText = view.findViewById(R.id.authHeaderText);

        logoImage.setImageResource(imageResId);
        headerText.setText(this.headerText);
        // Enables the root layout and, going by the helper's name, its children.
        ViewUtils.setEnabledRecursively(marginLayout, true);
        return view;
    }
}
