package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvevel.networking.model.common.RuleSetModel;

import java.io.Serializable;
import java.util.List;

/**
 * Displays the rules for the operation and the limits associated with each of the rules.
 */

public final class RuleSetAdapter extends ArrayAdapter<RuleSetModel> implements Serializable {
    private final Context context;
    private List<RuleSetModel> rules;
    private String headerLabel;
    private LayoutInflater inflater;
    /**
     * One holder field is shared by all rows and is reassigned on every getView call.
     */
    private ViewHolder holder;

    /**
     * Constructor.
     * @param context - the current context
     * @param ruleSets - the rules
     * @param headerTitle - the header label
     */
    public RuleSetAdapter(Context context, List<RuleSetModel> ruleSets, String headerTitle) {
        super(context, R.layout.row_rule_set, ruleSets);
        this.context = context;
        this.rules = ruleSets;
        this.headerLabel = headerTitle;
    }

    @Override
    public View getView (int pos, View cv, ViewGroup parent) {
        if (cv == null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout_* attributes on the row's root are not applied.
            cv = inflater.inflate(R.layout.row_rule_set, null);
            // setupChildren runs only on freshly inflated rows. Recycled rows keep what it set up.
            ViewUtils.setEnabledRecursively((ViewGroup)cv,true);
            // inflate and initialize the holder for the view elements that display information.
            holder = new ViewHolder();
            holder.limitView = (TextView)cv.findViewById(R.id.rule_limit_value);
            holder.ruleSetView = (TextView)cv.findViewById(R.id.rule_set);
            holder.labelView = (TextView)cv.findViewById(R.id.rule_label);
            cv.setTag(holder);

        } else {
            // this is where the row is reused by android. So it is not inflated.
            holder = (ViewHolder)cv.getTag();
        }

        // Every row shows the same header label given to the constructor.
        holder.labelView.setText(headerLabel);
        holder.limitView.setText(AmountFormatter2.formatAmount(rules.get(pos).getTransactionLimit()));
        holder.ruleSetView.setText(rules.get(pos).getRuleSet());

        return cv;
    }
    /**
     * Holds the views of a row so they are looked up only once.
     */
    public static final class ViewHolder {
        TextView labelView;
        TextView limitView;
        TextView ruleSetView;
    }

}
