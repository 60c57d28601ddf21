package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows three level icons, a text and a recommendation area. The icons are public so callers set
 * them directly.
 */
public class OrangeAssistantRecommendationLevelView extends RelativeLayout {

    public ImageView firstLevelIcon;
    public ImageView secondLevelIcon;
    public ImageView thirdLevelIcon;

	private final TextView recommendationText;
	private RelativeLayout recommendationView;
	private Context context;
	
	public OrangeAssistantRecommendationLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rootView = inflater.inflate(2131493605,
                this, true);
        
		firstLevelIcon = (ImageView) rootView.findViewById(2131297085);
		secondLevelIcon = (ImageView) rootView.findViewById(2131297084);
		thirdLevelIcon = (ImageView) rootView.findViewById(2131297086);
		recommendationText = (TextView) rootView.findViewById(2131298925);
		recommendationView = (RelativeLayout) rootView.findViewById(2131297931);
	}

	/**
	 * Null-safe in case the inflated layout has no text view with that id.
	 */
	public void setTvRecommendationText(String text) {
		if(recommendationText != null) {
			recommendationText.setText(text);
		}
	}
	
	/**
	 * Only sets the highlight when isRecommended is true. Passing false never resets a background
	 * set earlier.
	 */
	public void setRecommendationViewBackgroundColor(boolean isRecommended) {
		if(recommendationView != null && isRecommended) {
			Drawable drawable = getResources().getDrawable(2131231250);
			
			// setBackground needs API 16. Older devices fall back to setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				recommendationView.setBackground(drawable);
            } else {
            	recommendationView.setBackgroundDrawable(drawable);
            }
		}
	}
}
