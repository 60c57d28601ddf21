/*
 * A LinearLayout that fills itself from a content layout resource and caches child lookups by id.
 * The content and img fields are plain holders that nothing in this class reads.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class ContentLayout extends LinearLayout {
    public String content;
    public Integer img;

    public final Integer getImg() {
        return this.img;
    }

    public final void setImg(Integer img) {
        this.img = img;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    // Looks up a child view by id and caches the result
    public View findCachedView(int id){
        View view;
        if(viewCache==null){
            viewCache = new HashMap();
        }
        // The id is boxed to an Integer key. A null from findViewById is stored too, but get then
        // returns null again, so the lookup is repeated on the next call.
        view = (View) viewCache.get(id);
        if (view==null){
            view = findViewById(id);
            viewCache.put(id,view);
        }
        return view;
    }

    private HashMap viewCache;

    private ContentLayout(Context context) {
        super(context, (AttributeSet) null, 0);

        Intrinsics.checkParameterIsNotNull(context, "context");

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.content_layout, (ViewGroup) this, true);
    }

    /**
     * The byte argument is ignored; it only gives callers a public route to the private
     * constructor.
     */
    public ContentLayout(Context context, byte marker) {
        this(context);
    }
}
