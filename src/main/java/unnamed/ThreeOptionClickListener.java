/*
 * Radio-style click handler shared by three option images. Every click clears all three, marks the
 * clicked image and reports its position, 0 to 2, through onOptionSelected, which subclasses
 * implement.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public abstract class ThreeOptionClickListener implements View.OnClickListener {

    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private ImageView option1Image;
    private ImageView option2Image;
    private ImageView option3Image;

    public ThreeOptionClickListener(ImageView option1Image, ImageView option2Image, ImageView option3Image) {
        this.option1Image = option1Image;
        this.option2Image = option2Image;
        this.option3Image = option3Image;
        // Both icons are loaded from the first image's context, so that image must not be null.
        selectedIcon = ContextCompat.getDrawable(option1Image.getContext(), R.drawable.radio_button_selected);
        unselectedIcon = ContextCompat.getDrawable(option1Image.getContext(), R.drawable.radio_button_unselected);
    }

    @Override
    public void onClick(View v) {
        option1Image.setImageDrawable(unselectedIcon);
        option2Image.setImageDrawable(unselectedIcon);
        option3Image.setImageDrawable(unselectedIcon);
        // A click from any other view leaves all three images unselected and reports nothing.
        if (v.equals(option1Image)) {
            option1Image.setImageDrawable(selectedIcon);
            onOptionSelected(0);
        } else if (v.equals(option2Image)) {
            option2Image.setImageDrawable(selectedIcon);
            onOptionSelected(1);
        } else if (v.equals(option3Image)) {
            option3Image.setImageDrawable(selectedIcon);
            onOptionSelected(2);
        }
    }

    public abstract void onOptionSelected(int index);
}
