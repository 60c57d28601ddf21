/*
 * Binds announcements to RecyclerView rows in one of two modes chosen at construction. With
 * version headers, every announcement gets a row, and a header showing the version and its date
 * appears above each row where the application version differs from the row before; those
 * positions are worked out once in the constructor. Without headers, the row count is the number
 * of entries whose version equals the first entry's, and a row is filled only when its entry has
 * that version. Taps are passed by adapter position to the context, which must implement
 * AnnouncementClickListener.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AnnouncementModel;

import java.util.ArrayList;
import java.util.List;

public final class AnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean showVersionHeaders;

    /**
     * Holds the indices where a run of equal versions begins. For example, versions A, A, B, A
     * give 0, 2, 3: A gets a second header because each entry is compared only with the run just
     * before it.
     */
    private List<Integer> versionHeaderPositions = new ArrayList<>();

    private Context context;

    AnnouncementClickListener clickListener;

    List<AnnouncementModel> announcements;

    public AnnouncementAdapter(List<AnnouncementModel> announcements, Context context, boolean showVersionHeader) {
        this.announcements = announcements;
        this.context = context;
        this.showVersionHeaders = showVersionHeader;
        // Throws ClassCastException if the context does not implement the listener.
        clickListener = (AnnouncementClickListener) context;

        if (showVersionHeaders) {
            String currentVersion = "";
            for (int i = 0; i < this.announcements.size(); i++) {
                if (!currentVersion.equals(this.announcements.get(i).getApplicationVersion())) {
                    currentVersion = this.announcements.get(i).getApplicationVersion();
                    versionHeaderPositions.add(i);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_announcement, viewGroup, false);
        // Enables the row and every view nested inside it.
        ViewUtils.setEnabledRecursively((ViewGroup) itemView, true);

        return new AnnouncementViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final AnnouncementViewHolder viewHolder = (AnnouncementViewHolder) holder;
        int position = i;
        if (showVersionHeaders) {
            // A linear search of the header list, done on every bind.
            if (versionHeaderPositions.contains(position)) {
                viewHolder.versionHeaderContainer.setVisibility(View.VISIBLE);
                viewHolder.versionView.setText(announcements.get(position).getApplicationVersion());
                viewHolder.versionDateView.setText(DateConverter.formatDateDDMMYYYY(announcements.get(position).getApplicationVersionDate()));
            } else {
                // Hidden explicitly because a recycled holder may still show the header from an
                // earlier row.
                viewHolder.versionHeaderContainer.setVisibility(View.GONE);
            }
            ImageDisplayManager.getInstance().loadWithCallback(announcements.get(position).getIconUrl(), viewHolder.iconView, null);
            viewHolder.titleView.setText(announcements.get(position).getTitle());
            viewHolder.messageView.setText(announcements.get(position).getMessage());
        } else {
            viewHolder.versionHeaderContainer.setVisibility(View.GONE);
            // The comparison is against the first entry. An empty list never reaches this point
            // because getItemCount returns 0 for it.
            if (announcements.get(0).getApplicationVersion().equals(announcements.get(position).getApplicationVersion())) {
                ImageDisplayManager.getInstance().loadWithCallback(announcements.get(position).getIconUrl(), viewHolder.iconView, null);
                viewHolder.titleView.setText(announcements.get(position).getTitle());
                viewHolder.messageView.setText(announcements.get(position).getMessage());
            }
        }
        // The listener is set again on every bind. It reads getAdapterPosition at click time
        // instead of using the bound index, so it reports the row's current position.
        viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (announcements != null) {
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public final int getItemCount() {

        if (showVersionHeaders) {
            return announcements.size();
        } else {
            // Matching entries are counted wherever they sit; versions A, B, A give a count of 2.
            int count = 0;
            for (int i = 0; i < announcements.size(); i++) {
                if (announcements.get(0).getApplicationVersion().equals(announcements.get(i).getApplicationVersion())) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Looks up the row's child views once, when the holder is created.
     */
    public static final class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemContainer;
        TextView titleView;
        TextView messageView;
        ImageView iconView;
        RelativeLayout versionHeaderContainer;
        TextView versionView;
        TextView versionDateView;


        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.linearLayoutItemContainer);
            titleView = (TextView) itemView.findViewById(R.id.textViewTitle);
            messageView = (TextView) itemView.findViewById(R.id.textViewMessage);
            iconView = (ImageView) itemView.findViewById(R.id.imageViewIcon);
            versionHeaderContainer = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutVersionHeader);
            versionView = (TextView) itemView.findViewById(R.id.textViewVersion);
            versionDateView = (TextView) itemView.findViewById(R.id.textViewVersionDate);
        }
    }

    /**
     * Implemented by the context passed to the adapter.
     */
    public interface AnnouncementClickListener {
        void onItemClick(int position);
    }
}
