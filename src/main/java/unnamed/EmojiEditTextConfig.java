package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class EmojiEditTextConfig {
    public int maxEmojiCount;

    public EmojiEditTextConfig(View view, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Without attributes, maxEmojiCount stays 0; with attributes, an unset value defaults to
        // Integer.MAX_VALUE.
        if (attributeSet != null) {
            TypedArray typedArray = view.getContext().obtainStyledAttributes(attributeSet, R.styleable.EmojiEditText, defStyleAttr, defStyleRes);
            this.maxEmojiCount = typedArray.getInteger(R.styleable.EmojiEditText_maxEmojiCount, Integer.MAX_VALUE);
            typedArray.recycle();
        }
    }
}
