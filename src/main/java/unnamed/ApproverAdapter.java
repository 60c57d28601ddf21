/*
 * Fills each approver row with the name, either a loaded avatar or the name's capitalised first
 * letter, an information text and a status. The same list is given to the ArrayAdapter constructor
 * and kept in the approvers field, which getView and getCount read. Row views are inflated once
 * and found again later through a ViewHolder stored as the row's tag.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.networking.model.common.ApproverInfo;

import java.io.Serializable;
import java.util.List;

public final class ApproverAdapter extends ArrayAdapter<ApproverInfo> implements Serializable {
    private final Context context;
    /**
     * This field is public and read directly by getView and getCount, so replacing it changes what
     * the rows show and how many there are.
     */
    public List<ApproverInfo> approvers;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call to the holder of the row being filled, so its value means
     * nothing between calls.
     */
    private ViewHolder holder;

    /**
     * Constructor.
     *
     * @param context - the current context
     * @param approvers - the approvers list
     */
    public ApproverAdapter(Context context, List<ApproverInfo> approvers) {
        super(context, R.layout.row_approver_detail, approvers);
        this.context = context;
        this.approvers = approvers;
    }

    @Override
    public View getView (int pos,View cv,ViewGroup parent) {
        if (cv == null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cv = inflater.inflate(R.layout.row_approver_detail, null);
            ViewUtils.setEnabledRecursively((ViewGroup)cv,true);
            // inflate and initialize the holder for the view elements that display information.
            holder = new ViewHolder();
            holder.nameView = (TextView)cv.findViewById(R.id.approver_name);
            holder.initialView = (TextView) cv.findViewById(R.id.approver_initial);
            holder.informationView = (TextView)cv.findViewById(R.id.approver_info);
            holder.statusView = (TextView)cv.findViewById(R.id.approver_status);
            holder.avatarView = (ImageView)cv.findViewById(R.id.img_approver_avatar);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            cv.setTag(holder);

        } else {
            // this is where the row is reused by android. So it is not inflated.
            holder = (ViewHolder)cv.getTag();
        }

        ApproverInfo approverInfo = approvers.get(pos);
        holder.nameView.setText(approverInfo.getApproverName());


        String imageUrl = ProfilePicturePresenter.getImageUrl(approverInfo.getImageModel());
        // Both visibilities are set in each branch because a recycled row may still show the other
        // view from its previous approver.
        if (imageUrl!= null) {
            holder.avatarView.setVisibility(View.VISIBLE);
            ImageDisplayManager.getInstance().loadWithCallback(imageUrl, holder.avatarView, null);
            holder.initialView.setVisibility(View.GONE);
        } else {
            holder.initialView.setVisibility(View.VISIBLE);
            holder.initialView.setText(getInitial(approverInfo.getApproverName()));
            holder.avatarView.setVisibility(View.GONE);
        }

        holder.informationView.setText(approverInfo.getApproverInformation());
        holder.statusView.setText(approverInfo.getApproverStatus());
        return cv;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no rows are requested.
        if (approvers != null){
            return approvers.size();
        }

        return 0;
    }

    /**
     * @param name - given name
     * @return - String the initial of the given name.
     */
    public static String getInitial(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        name.split(" ");
        // Only the first character of the whole name is used, so "approver" gives "a" and then
        // "A". A null or empty name returns an empty initial above.
        name = name.charAt(0) + "";
        return name.toUpperCase();
    }
    /**
     * Holds the views of a row so they are looked up only once.
     */
    public static final class ViewHolder {
        TextView nameView;
        TextView initialView;
        TextView informationView;
        ImageView avatarView;
        TextView statusView;
    }

}
