/*
 * Shows a list of mixed item types as selectable rows and narrows them with a text filter. The
 * constructor indexes each non-null item by hashCode to its position among the non-null items.
 * getView binds text by item type and starts a fade-in when a row is clicked. When that fade-in
 * ends, the clicked item is looked up in the index, so the listener receives the original position
 * rather than the filtered one. getFilter replaces filteredItems with a matching subset while
 * items keeps the full list, and the selectedPosition and animating fields are shared between
 * binding and the click handler.
 */
package unnamed;

import android.support.v4.util.Pair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.common.DropSideableLocalized;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.mbr.BranchModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Drop-side listesine gösterilecek itemları barındıran adapter. Widget üzerindeki filtreye erişim sağlar.
 */
public final class SearchableListAdapter<T> extends BaseAdapter implements Filterable {

    LayoutInflater inflater;
    List<T> items;
    private final Context context;
    /**
     * Rows currently shown; this starts as the same list as items and is replaced by
     * publishResults.
     */
    List<T> filteredItems;

    /**
     * True while a selection fade-in runs; clicks are ignored during that time and the selected
     * row skips resetting its colour and visibility.
     */
    boolean animating;
    DropSideListener listener;
    //seçilmiş olan itemın pozisyonunu tutar.
    int selectedPosition = -1;
    /*
    orjinal listedeki pozisyonları saklar. alfabetik olarak sıralanmış veya filtrelenmiş listelerde de
    orjinal liste pozisyonuna erişim sağlar
     */
    HashMap<Integer, Pair<Integer, T>> positionMap;

    public SearchableListAdapter(Context context, List<T> items, int selectedPosition, DropSideListener listener) {
        inflater = LayoutInflater.from(context);
        positionMap = new HashMap<Integer, Pair<Integer, T>>();
        // pos counts only non-null items, so for [A, null, B] A maps to 0 and B maps to 1; items
        // with equal hashCode values share one key, and the later pair replaces the earlier one.
        int pos = 0;
        for (T t : items) {
            if (t != null) {
                Pair<Integer, T> pair = new Pair<Integer, T>(pos, t);
                positionMap.put(t.hashCode(), pair);
                pos++;
            }
        }
        this.items = items;
        this.filteredItems = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public T getItem(int position) {
        return filteredItems == null ? null : filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from hashCode, the same key that positionMap uses.
        return filteredItems.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder rowHolder;
        View view;
        final ViewHolder holder;
        //sadece convertView'in hiç kullanılmamış, ilk defa oluşturuluyor olması durumunda view'i şişiriyoruz,
        //Aksi halde sadece daha önce hali hazırda şişirilmiş olanı kullanıyoruz.
        if (convertView == null) {
            rowHolder = new ViewHolder();
            // The layout is chosen from the item at the position that first creates the row, and
            // only the layout with a code label fills codeLabel; otherwise codeLabel stays null.
            if (getItem(position).getClass().equals(BranchModel.class) || (getItem(position) instanceof DropSideable)) {
                //Kod etiketi de içeren layout
                view = inflater.inflate(R.layout.save_transaction_button, parent, false);
                rowHolder.codeLabel = ((TextView) view.findViewById(2131298438));
            } else {
                view = inflater.inflate(R.layout.save_transaction_param_favourite_support, parent, false);
            }
            // The listener is attached once per new row and reads rowHolder.position at click
            // time, which every bind overwrites, so a recycled row reports the position it
            // currently shows.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A click that arrives while a fade-in is running is dropped.
                    if (!animating) {
                        final int tempPosition = rowHolder.position;
                        selectedPosition = tempPosition;
                        final ViewHolder holder = (ViewHolder) v.getTag();
                        if (holder != null) {
                            // The container is made visible before the fade-in so that the
                            // animation can be seen; getView hides it again on any later ordinary
                            // bind.
                            holder.container.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.fade_in);
                            anim.setDuration(200);
                            final SearchableListAdapter<T> adap = SearchableListAdapter.this;
                            anim.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    //start animation
                                    animating = true;
                                    // Notifying after animating is set makes getView return early
                                    // for the selected row, which keeps its visible container and
                                    // accent colour while the other rows are reset.
                                    adap.notifyDataSetChanged();

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    animating = false;
                                    if (listener != null) {
                                        // The filtered position is turned back into the original
                                        // index. With items [A, B] filtered to [B], tempPosition 0
                                        // gives B, whose entry holds 1, so the listener receives
                                        // 1.
                                        Pair<Integer, T> pair = positionMap.get(getItem(tempPosition).hashCode());
                                        listener.onDropSideListItemSelected(pair.first);
                                    }
                                }
                            });
                            holder.container.startAnimation(anim);
                            // The accent colour marks the tapped row at once, including its code
                            // label when the layout has one.
                            int colorAccent = v.getContext().getResources().getColor(R.color.select_button_active_text);
                            holder.title.setTextColor(colorAccent);
                            if (holder.codeLabel != null) {
                                holder.codeLabel.setTextColor(colorAccent);
                            }
                        }
                    }
                }
            });
            ViewUtils.setEnabledRecursively(view, false);
            rowHolder.title = ((TextView) view.findViewById(2131298271));
            rowHolder.container = view.findViewById(R.id.swipe);

            // The holder is stored as the tag so that recycled views and the click handler can
            // reach it.
            view.setTag(rowHolder);
            holder = rowHolder;
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Item tipine göre gösterilecek metni ayarla
        if (getItem(position) instanceof DropSideable) {
            DropSideable dropSideItem = (DropSideable) getItem(position);
            holder.title.setText(dropSideItem.getDropSideItemText());
            if (dropSideItem.getDropSideItemCodeText() != null) {
                // A code text of 123 is shown as (123); a null code clears the label so that a
                // recycled row shows no earlier code.
                holder.codeLabel.setText("(" + dropSideItem.getDropSideItemCodeText() + ")");
            } else {
                holder.codeLabel.setText("");
            }
        } else if (getItem(position) instanceof DropSideableLocalized) {
            DropSideableLocalized dropSideItem = (DropSideableLocalized) getItem(position);
            holder.title.setText(context.getString(dropSideItem.stringRes()));
        } else if (getItem(position).getClass().equals(Parameter.class)) {
            Parameter parameter = (Parameter) getItem(position);
            holder.title.setText(parameter.getValue().trim());
        } else if (getItem(position) instanceof Date) {
            holder.title.setText(AmountFormatter2.formatDateWithDayLabel((Date) getItem(position),
                    view.getContext().getString(R.string.label_get_day_today),
                    view.getContext().getString(R.string.label_get_day_tomorrow)
            ));
        } else if (getItem(position).getClass().equals(String.class)) {
            holder.title.setText(getItem(position).toString());
        } else {
            holder.title.setText(getItem(position).toString());
        }

        // Recorded after every bind so that the click handler uses the row's current position.
        holder.position = position;

        //Listede seçili olan itemin rengini ayarlama
        if (selectedPosition == position && animating) {
            return view;
        } else if (selectedPosition == position && items.size() == filteredItems.size()) {
            holder.title.setTextColor(view.getContext().getResources().getColor(R.color.select_button_active));
        } else {
            holder.title.setTextColor(view.getContext().getResources().getColor(R.color.step_active_bottom));
        }
        // Every other row, and the selected row once its animation is over, has its container
        // hidden.
        holder.container.setVisibility(View.GONE);


        return view;
    }


    /**
     * Holds per-row references: codeLabel is set only for the code layout, position tracks the
     * last bound position, and container is the view faded in on selection.
     */
    static final class ViewHolder {
        TextView title;
        TextView codeLabel;
        int position;
        View container;
    }

    public interface DropSideListener<T> {
        void onDropSideListItemSelected(T selected);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; Android runs performFiltering off the UI thread and
        // publishResults on it.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // A blank query, including one of spaces only, restores the full items list itself
                // rather than a copy.
                if (constraint.toString().trim().length() == 0) {
                    results.values = items;
                } else {
                    String qString = constraint.toString();

                    qString = TurkishStringUtils.replaceTurkishChars(qString);
                    // The query and each candidate text go through replaceTurkishChars, then
                    // lowercase, then English uppercase, so matching ignores case: a query of cen
                    // becomes CEN and matches Central as CENTRAL.
                    qString = qString.toLowerCase().toUpperCase(Locale.ENGLISH);

                    ArrayList<T> newList = new ArrayList<T>();

                    // Rows are scanned in their original order, so the filtered list keeps that
                    // order; each row is tested only by the first type branch it fits.
                    for (T row : items) {

                        if (row instanceof DropSideable) {
                            String name = ((DropSideable) row).getSearchText();
                            name = TurkishStringUtils.replaceTurkishChars(name);
                            name = name.toLowerCase().toUpperCase(Locale.ENGLISH);

                            if (name.contains(qString)) {
                                newList.add(row);
                            }
                        } else if (row instanceof DropSideableLocalized) {
                            DropSideableLocalized dropSideable = (DropSideableLocalized) row;
                            String stringText = context.getString(dropSideable.stringRes());
                            stringText = TurkishStringUtils.replaceTurkishChars(stringText).toLowerCase().toUpperCase(Locale.ENGLISH);
                            if (stringText.contains(qString))
                                newList.add(row);
                        } else if (row.getClass().equals(BranchModel.class)) {
                            BranchModel branch = (BranchModel) row;
                            // The numeric branch code is turned into a string and uppercased with
                            // the default locale, without the lowercase step, before the substring
                            // check.
                            String branchCode = TurkishStringUtils.replaceTurkishChars("" + branch.getBranchCode());
                            branchCode = branchCode.toUpperCase();

                            // Şube kodu, şube adı veya ilçe adı eşleşmesi; sırayla kontrol edilir
                            if (branchCode.contains(qString)
                                    || TurkishStringUtils.replaceTurkishChars(branch.getBranchName()).toLowerCase().toUpperCase(Locale.ENGLISH).contains(qString)
                                    || TurkishStringUtils.replaceTurkishChars(branch.getTownName()).toLowerCase().toUpperCase(Locale.ENGLISH).contains(qString)) {
                                newList.add(row);
                            }
                        } else if (row.toString() != null) {
                            String title = row.toString();
                            title = TurkishStringUtils.replaceTurkishChars(title).toLowerCase().toUpperCase(Locale.ENGLISH);
                            if (title.contains(qString)) {
                                newList.add(row);
                            }
                        }
                    }

                    results.values = newList;
                }

                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because values is either items or a new list built from
                // its elements.
                filteredItems = (List<T>) results.values;
                notifyDataSetChanged();
            }

        };
    }
}
