/*
 * Keeps a RecyclerView adapter's rows in one ArrayList and binds each row through the abstract
 * bind hook. setData refills that list in place and refreshes every row, while onBindViewHolder
 * and getItemCount read the same list. Subclasses still supply view holder creation and the
 * per-row binding.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.support.v7.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> implements BaseAdapter, Serializable {
    private ArrayList<T> items = new ArrayList<>();

    public final ArrayList<T> getList() {
        return this.items;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must refresh the
     * RecyclerView itself.
     */
    public final void setList(ArrayList<T> list) {
        Intrinsics.checkNotNull(list, "<set-?>");
        items = list;
    }

    public abstract void bind(VH vh, T t);

    /**
     * A null argument leaves the adapter empty rather than failing. Clearing and refilling the
     * same list object means a list taken earlier from getList sees the new rows.
     */
    public final void setData(List<? extends T> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Position i indexes straight into the backing list, so it must lie below getItemCount.
     */
    public void onBindViewHolder(VH vh, int i) {
        Intrinsics.checkNotNull(vh, "holder");
        bind(vh, this.items.get(i));
    }

    public int getItemCount() {
        return this.items.size();
    }
}
