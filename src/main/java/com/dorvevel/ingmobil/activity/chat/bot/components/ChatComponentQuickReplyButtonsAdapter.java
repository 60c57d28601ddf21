/*
 * Feeds a RecyclerView with one clickable text button per quick-reply entry. Each row is inflated
 * from a single layout. Binding writes the entry's title, or a fixed localized label for entries
 * whose content type is location. It also installs a click listener that hands the entry at that
 * position to the ChatComponentQuickReplySelectedListener given at construction. The list is
 * stored by reference, not copied.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.networking.model.ChatBotQuickReplyButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewUtils;

public final class ChatComponentQuickReplyButtonsAdapter extends
        RecyclerView.Adapter<ChatComponentQuickReplyButtonsAdapter.ViewHolder> {
    private List<ChatBotQuickReplyButton> buttons;
    private ChatComponentQuickReplySelectedListener listener;
    private Context context;

    public ChatComponentQuickReplyButtonsAdapter(Context context, List<ChatBotQuickReplyButton> mItems,
                                                 ChatComponentQuickReplySelectedListener listener) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mItems, "mItems");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.context = context;
        this.buttons = mItems;
        this.listener = listener;
    }

    public ChatComponentQuickReplyButtonsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                               int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches row views itself; parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_component_quick_reply_button, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026ed_button, parent, false)");
        return new ChatComponentQuickReplyButtonsAdapter.ViewHolder(view);
    }

    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return this.buttons == null ? 0 : this.buttons.size();
    }

  public static final class ViewHolder extends RecyclerView.ViewHolder {
    private TextView tvButton;

    public final TextView getTvButton() {
      return tvButton;
    }

    public final void setTvButton(TextView textView) {
      this.tvButton = textView;
    }

    public ViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      // Every descendant of the row is enabled once, when the holder is created.
      ViewUtils.setEnabledRecursively((ViewGroup)itemView, true);
      // tvButton stays null if the layout lacks this id, which is why binding checks it before
      // use.
      this.tvButton = (TextView) itemView.findViewById(R.id.tvQuickReplyButton);
    }

  }
    public void onBindViewHolder(ChatComponentQuickReplyButtonsAdapter.ViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // areEqual compares null-safely, so a null content type falls to the title branch. For
        // location rows, the label comes from the context stored at construction, and the title is
        // never read.
        if (this.buttons != null && Intrinsics.areEqual(this.buttons.get(position).getContentType(), "location")) {
            TextView locationButton = holder.getTvButton();
            if (locationButton != null) {
                Context ctx = context;
                locationButton.setText(ctx != null ? (CharSequence)ctx.getString(R.string.chat_location_button) : null);
            }
        } else {
            TextView tvButton = holder.getTvButton();
            if (tvButton != null) {
                tvButton.setText((CharSequence)this.buttons.get(position).getTitle());
            }
        }

        View itemView = holder.itemView;
        if(itemView != null) {
            // A fresh listener replaces the one from the holder's previous binding, so a recycled
            // row reports the entry it now shows.
            itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View view) {
                    if(ChatComponentQuickReplyButtonsAdapter.this.listener != null) {
                        // The list is read when the click happens, not at bind time, so any change
                        // to the shared list in between is seen.
                        listener.onChatComponentQuickReplySelected(buttons.get(position));
                    }

                }
            }));
        }

    }

}
