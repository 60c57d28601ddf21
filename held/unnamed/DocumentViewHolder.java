package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the row views for one SpendingDocument, found once per holder so binding does not search
 * the layout again.
 */
public final class DocumentViewHolder extends RecyclerView.ViewHolder {
    final ImageView imageView;
    final TextView nameView;
    final RelativeLayout container;
    final ImageView deleteView;
    final View circleView;

    public DocumentViewHolder(View view) {
        super(view);
        Intrinsics.b(view, "view");
        // Lookups go through itemView, which super(view) sets, so the super call must come first.
        View findViewById = this.itemView.findViewById(ViewIds.Id.rlDocument);
        Intrinsics.a(findViewById, "itemView.rlDocument");
        container = (RelativeLayout) findViewById;
        findViewById = this.itemView.findViewById(ViewIds.Id.ivDocument);
        Intrinsics.a(findViewById, "itemView.ivDocument");
        imageView = (ImageView) findViewById;
        findViewById = this.itemView.findViewById(ViewIds.Id.imDelete);
        Intrinsics.a(findViewById, "itemView.imDelete");
        deleteView = (ImageView) findViewById;
        findViewById = this.itemView.findViewById(ViewIds.Id.tvName);
        Intrinsics.a(findViewById, "itemView.tvName");
        nameView = (TextView) findViewById;
        findViewById = this.itemView.findViewById(ViewIds.Id.vCircle);
        Intrinsics.a(findViewById, "itemView.vCircle");
        circleView = findViewById;
    }
}
