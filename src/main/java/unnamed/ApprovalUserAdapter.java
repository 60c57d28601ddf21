/*
 * Adapts a flat list of approval users to RecyclerView rows and draws a group header on rows where
 * a group begins. The users and sections lists are held by reference; the caller fills them and
 * notifies the adapter. Each bind sets the name and chooses between a loaded profile image and
 * text initials. It then checks whether a section starts at that row to show or hide the header.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.networking.model.request.approval.ApprovalUser;
import com.dorvevel.networking.model.request.approval.ListSection;

import java.util.List;

public final class ApprovalUserAdapter extends RecyclerView.Adapter {

	private Context context;
	private final List<ApprovalUser> users;
	/**
	 * Each section's position is the index in users of its group's first user; a row shows a
	 * header only when some section has exactly that position.
	 */
	private final List<ListSection> sections;

	public ApprovalUserAdapter(Context context, List<ApprovalUser> users, List<ListSection> sections) {
		this.context = context;
		this.users = users;
		this.sections = sections;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_approval_user, viewGroup, false);
		return new ApprovalUserViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ApprovalUserViewHolder holder = (ApprovalUserViewHolder) viewHolder;
		ApprovalUser user = users.get(position);

		if (user.getIdentification() != null)
			holder.nameText.setText(user.getUserId() + " - " + user.getIdentification().getFullName());

		// The image is loaded only when the image object, its ID and its insert type are all
		// present; otherwise the initials view is shown instead.
		if (user.getUserImage() != null && user.getUserImage().getImageID() != null && user.getUserImage().getImageInsertType() != null) {
			String imageUrl = "";

			holder.userImageView.setVisibility(View.VISIBLE);
			holder.initialsText.setVisibility(View.GONE);

			// Only FACEBOOK and CAMERA build a URL; any other insert type leaves imageUrl
			// unchanged.
			switch (user.getUserImage().getImageInsertType()) {
				case FACEBOOK:
					imageUrl = ApiUrls.getFacebookBaseUrl() + "/" + user.getUserImage().getImageID() + "/picture?type=large";
					break;
				case CAMERA:
					imageUrl = "https://mobile.bank.example/mbrcrapi/mobile/user/image/?ImageId=" + user.getUserImage().getImageID();
					break;
			}

			ImageDisplayManager.getInstance().loadWithCallback(imageUrl, holder.userImageView, null);
		}
		else {
			holder.userImageView.setVisibility(View.GONE);
			holder.initialsText.setVisibility(View.VISIBLE);
			// With no identification the initials text is cleared, so a reused row shows none.
			holder.initialsText.setText(user.getIdentification() != null ? ApproverAdapter.getInitial(user.getIdentification().getFullName()) : "");
		}

		ListSection section = findSectionAt(position);

		// Header visibility is set in both branches because view holders are reused between
		// positions.
		if (section != null) {
			holder.sectionContainer.setVisibility(View.VISIBLE);
			holder.sectionTitleText.setText(section.getTitle());
		}
		else
			holder.sectionContainer.setVisibility(View.GONE);
	}

	/**
	 * Linear scan that returns the first section whose position equals the row, or null; with
	 * sections at 0 and 3, row 3 gets the second section and row 2 gets null.
	 */
	private ListSection findSectionAt(int position) {
		for (ListSection section : sections)
			if (section.getPosition() == position)
				return section;
		return null;
	}

	@Override
	public final int getItemCount() {
		return users.size();
	}

	public final class ApprovalUserViewHolder extends RecyclerView.ViewHolder {

		final ImageView userImageView;
		final TextView initialsText;
		final TextView nameText;
		final RelativeLayout sectionContainer;
		final TextView sectionTitleText;

		public ApprovalUserViewHolder(View itemView) {
			super(itemView);
			this.userImageView = (ImageView) itemView.findViewById(R.id.img_user);
			this.initialsText = (TextView) itemView.findViewById(R.id.txt_initials);
			this.nameText = (TextView) itemView.findViewById(R.id.txt_head_title);
			this.sectionContainer = (RelativeLayout) itemView.findViewById(R.id.section_container);
			this.sectionTitleText = (TextView) itemView.findViewById(R.id.txt_section_title);
			ViewUtils.setEnabledRecursively(itemView, true);
		}
	}
}
