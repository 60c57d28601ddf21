/*
 * Inflates recommendation_level_view into this RelativeLayout and exposes its three level icons as
 * public fields for callers to set. The text setter and the background setter write into the
 * inflated children and skip the call when the layout had no such view.
 */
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
import com.dorvevel.ingmobil.R;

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

        View rootView = inflater.inflate(R.layout.recommendation_level_view,
                this, true);
        
		firstLevelIcon = (ImageView) rootView.findViewById(R.id.recommendation_level_first);
		secondLevelIcon = (ImageView) rootView.findViewById(R.id.recommendation_level_second);
		thirdLevelIcon = (ImageView) rootView.findViewById(R.id.recommendation_level_third);
		recommendationText = (TextView) rootView.findViewById(R.id.recommendation_text);
		recommendationView = (RelativeLayout) rootView.findViewById(R.id.recommendation_view);
	}

	public void setTvRecommendationText(String text) {
		if(recommendationText != null) {
			recommendationText.setText(text);
		}
	}
	
	/**
	 * Only true changes anything, setting bg_recommended_rule as the background; false leaves the
	 * current background in place.
	 */
	public void setRecommendationViewBackgroundColor(boolean isRecommended) {
		if(recommendationView != null && isRecommended) {
			Drawable drawable = getResources().getDrawable(R.drawable.bg_recommended_rule);
			
			// API 16 and above use setBackground; older levels use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				recommendationView.setBackground(drawable);
            } else {
            	recommendationView.setBackgroundDrawable(drawable);
            }
		}
	}
}
