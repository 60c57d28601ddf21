/*
 * Shows rule categories as rows with a name and an icon, and reports row taps to a listener. Each
 * bind first clears the row's text, icon and click listener, because a recycled holder keeps what
 * an earlier row set. Rows whose model or category id is null therefore stay blank and cannot be
 * tapped. The listener is a public field, read only when a row is tapped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.OaCategoryModel;

import java.util.List;

public final class RuleCategoryAdapter extends RecyclerView.Adapter {
  /**
   * Held as passed in, and getItemCount reads its size.
   */
  private final List<OaCategoryModel> categories;

  public OnCategoryClickListener listener;

  public RuleCategoryAdapter(List<OaCategoryModel> categories) {
    this.categories = categories;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_rule_category, parent, false);
    return new CategoryViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
    final OaCategoryModel categoryModel = categories.get(position);

    // Cleared before the null check so that a blank row never shows leftovers from a recycled row.
    viewHolder.nameView.setText(null);
    viewHolder.iconView.setImageDrawable(null);
    viewHolder.itemView.setOnClickListener(null);

    if (categoryModel != null && categoryModel.getCategoryId() != null) {
      viewHolder.nameView.setText(categoryModel.getCategoryName());

      // NT_ and SA_ variants of a category share one icon. Ids not listed show no icon.
      switch (categoryModel.getCategoryId()) {
        case NT_ACCOUNT:
        case SA_ACCOUNT:
          viewHolder.iconView.setImageResource(R.drawable.ic_category_accounts);
          break;
        case NT_CREDIT:
        case SA_CREDIT:
          viewHolder.iconView.setImageResource(R.drawable.ic_category_credits);
          break;
        case NT_CREDITCARD:
        case SA_CREDITCARD:
          viewHolder.iconView.setImageResource(R.drawable.ic_category_credit_cards);
          break;
        case NT_INVESTMENT:
        case SA_INVESTMENT:
          viewHolder.iconView.setImageResource(R.drawable.ic_category_investments);
          break;
        case NT_PAYMENTS:
          viewHolder.iconView.setImageResource(R.drawable.ic_category_payment);
          break;
        case NT_AGENDA:
          viewHolder.iconView.setImageResource(R.drawable.ic_category_agenda);
          break;
        case NT_CHEQUES:
          viewHolder.iconView.setImageResource(R.drawable.ic_category_checks);
          break;
      }

      // The listener field is read at tap time, so it can be assigned after binding.
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {listener.onCategoryClick(categoryModel);}
      });
    }
  }

  @Override
  public int getItemCount() {
    return categories.size();
  }

  public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    ImageView iconView;

    public CategoryViewHolder(View itemView) {
      super(itemView);
      // Only a LinearLayout root gets its children enabled and its two views looked up. For any
      // other root, both fields stay null.
      if (itemView instanceof LinearLayout) {
        ViewUtils.setEnabledRecursively((ViewGroup) itemView, true);
        nameView = (TextView) itemView.findViewById(R.id.nameView);
        iconView = (ImageView) itemView.findViewById(R.id.iconView);
      }
    }
  }

  public interface OnCategoryClickListener {
    /**
     * Receives the whole category model of the tapped row.
     */
    void onCategoryClick(OaCategoryModel categoryId);
  }
}
