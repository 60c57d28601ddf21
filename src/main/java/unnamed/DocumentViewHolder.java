/*
 * Holds the views of one document row, looked up once when the holder is built so that rebinding a
 * recycled row needs no further searches. The constructor resolves five children of the item view
 * by id. It checks each one with the Kotlin runtime, which throws IllegalStateException if the
 * layout lacks it. The fields are package-private and final, so code in the same package reads
 * them directly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

public final class DocumentViewHolder extends RecyclerView.ViewHolder {
    final ImageView imageView;
    final TextView nameView;
    final RelativeLayout container;
    final ImageView deleteView;
    final View circleView;

    public DocumentViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each lookup searches itemView, the view passed to super, and a failed check names the
        // missing id in its exception message.
        View findViewById = this.itemView.findViewById(R.id.rlDocument);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.rlDocument");
        container = (RelativeLayout) findViewById;
        findViewById = this.itemView.findViewById(R.id.ivDocument);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.ivDocument");
        imageView = (ImageView) findViewById;
        findViewById = this.itemView.findViewById(R.id.imDelete);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.imDelete");
        deleteView = (ImageView) findViewById;
        findViewById = this.itemView.findViewById(R.id.tvName);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.tvName");
        nameView = (TextView) findViewById;
        findViewById = this.itemView.findViewById(R.id.vCircle);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.vCircle");
        circleView = findViewById;
    }
}
