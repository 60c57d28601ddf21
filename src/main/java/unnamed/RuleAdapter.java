/*
 * Binds a list of assistant rule models to rows that show an if/then description and an optional
 * recommendation badge of one to three icons. Each row gets a click listener built from the
 * adapter and its rule. Through the adapter, that listener can reach the operation type and the
 * optional analytics key and context data. The context field is captured when a view holder is
 * first created.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.OrangeAssistantRecommendationLevelView;
import com.dorvevel.networking.model.common.OaRuleModel;

import java.util.List;
import java.util.Map;

public final class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.RuleViewHolder> {
    /**
     * The list is held by reference, not copied, so changes made by its owner show only after a
     * notify call.
     */
    private final List<OaRuleModel> rules;
    String analyticsKey;
    Map<String, Object> contextData;
    AssistantIntents.OperationType actionType;
    Context context;

    /**
     * Callers that log analytics use this form; the two-argument form leaves the key and the data
     * null.
     */
    public RuleAdapter(List<OaRuleModel> list, AssistantIntents.OperationType oe, String key, Map<String, Object> data) {
        rules = list;
        actionType = oe;
        analyticsKey = key;
        contextData = data;
    }

    public RuleAdapter(List<OaRuleModel> list, AssistantIntents.OperationType oe) {
        rules = list;
        actionType = oe;
    }

    @Override
    public final int getItemCount() {
        return rules.size();
    }

    @Override
    public final RuleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Taken from the parent view, so the context stays null until the first holder is created.
        context = viewGroup.getContext();
        return new RuleViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_assistant_rule, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RuleViewHolder ruleViewHolder, int position) {
        OaRuleModel oaRuleModel = rules.get(position);
        // A null rule skips all binding and leaves whatever the recycled holder showed, but it
        // still gets a click listener carrying a null rule.
        if (oaRuleModel != null) {
            int recommendationLevel = oaRuleModel.getRecommendationLevel();
            boolean backgroundColorOrange = oaRuleModel.isBackgroundColorOrange();
            String suggestionText = oaRuleModel.getSuggestionText();
            // The level sets how many icons show: 2 shows the first two and hides the third, while
            // 0 or any value outside 1 to 3 hides the whole badge.
            switch (recommendationLevel) {
                default: {
                    ruleViewHolder.levelView.setVisibility(View.GONE);
                    break;
                }
                case 0: {
                    ruleViewHolder.levelView.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    // If any icon view is missing, the badge is left as the recycled holder had
                    // it, neither shown nor hidden.
                    if (ruleViewHolder.levelView.firstLevelIcon != null && ruleViewHolder.levelView.secondLevelIcon != null && ruleViewHolder.levelView.thirdLevelIcon != null) {
                        ruleViewHolder.levelView.setVisibility(View.VISIBLE);
                        ruleViewHolder.levelView.firstLevelIcon.setVisibility(View.VISIBLE);
                        ruleViewHolder.levelView.secondLevelIcon.setVisibility(View.GONE);
                        ruleViewHolder.levelView.thirdLevelIcon.setVisibility(View.GONE);
                    }
                    break;
                }
                case 2: {
                    if (ruleViewHolder.levelView.firstLevelIcon != null && ruleViewHolder.levelView.secondLevelIcon != null && ruleViewHolder.levelView.thirdLevelIcon != null) {
                        ruleViewHolder.levelView.setVisibility(View.VISIBLE);
                        ruleViewHolder.levelView.firstLevelIcon.setVisibility(View.VISIBLE);
                        ruleViewHolder.levelView.secondLevelIcon.setVisibility(View.VISIBLE);
                        ruleViewHolder.levelView.thirdLevelIcon.setVisibility(View.GONE);
                    }
                    break;
                }
                // No break is needed because this is the last case.
                case 3: {
                    if (ruleViewHolder.levelView.firstLevelIcon != null && ruleViewHolder.levelView.secondLevelIcon != null && ruleViewHolder.levelView.thirdLevelIcon != null) {
                        ruleViewHolder.levelView.setVisibility(View.VISIBLE);
                        ruleViewHolder.levelView.firstLevelIcon.setVisibility(View.VISIBLE);
                        ruleViewHolder.levelView.secondLevelIcon.setVisibility(View.VISIBLE);
                        ruleViewHolder.levelView.thirdLevelIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Colour and suggestion text are applied for any positive level, including values
            // above 3 whose badge was hidden above.
            if (recommendationLevel > 0) {
                ruleViewHolder.levelView.setRecommendationViewBackgroundColor(backgroundColorOrange);
                ruleViewHolder.levelView.setTvRecommendationText(suggestionText);
            }
            // A rule with a related rule shows only its then-description, placed in the if slot,
            // and the then line is hidden.
            if (oaRuleModel.getRelatedRule() != null) {
                ruleViewHolder.ruleIfText.setText(oaRuleModel.getRuleThenDescription());
                ruleViewHolder.ruleThenText.setVisibility(View.GONE);
            } else {
                ruleViewHolder.ruleIfText.setText(oaRuleModel.getRuleIfDescription());
                ruleViewHolder.ruleThenText.setText(oaRuleModel.getRuleThenDescription());
                // a recycled holder may still have this hidden from a related rule
                ruleViewHolder.ruleThenText.setVisibility(View.VISIBLE);
            }
        }
        // Set on every bind, so a recycled row never keeps the previous rule's listener.
        ruleViewHolder.itemView.setOnClickListener(new RuleClickListener(this, oaRuleModel));
    }

    public final class RuleViewHolder extends RecyclerView.ViewHolder {
        OrangeAssistantRecommendationLevelView levelView;
        TextView ruleIfText;
        TextView ruleThenText;

        public RuleViewHolder(View view) {
            super(view);
            // Views are looked up only when the inflated root is a RelativeLayout, after the whole
            // subtree is enabled; otherwise all three fields stay null.
            if (view instanceof RelativeLayout) {
                ViewUtils.setEnabledRecursively((ViewGroup)view, true);
                levelView = (OrangeAssistantRecommendationLevelView)view.findViewById(R.id.gbAssistantRuleRecommendation);
                ruleIfText = (TextView)view.findViewById(R.id.tvRuleIf);
                ruleThenText = (TextView)view.findViewById(R.id.tvRuleThen);
            }
        }
    }

}
