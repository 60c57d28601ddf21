/*
 * Models one rule: its texts, category, type and status, its parameter and action component lists,
 * and links to other rules. The type refers to itself through RelatedRule and
 * AvailableRelatedRules, so Gson builds a nested tree of rules, and Java serialization writes that
 * whole graph. Most fields have both a getter and a setter. Four fields (read-only flag, required
 * version, orange background flag and suggestion text) have only getters, so deserialization alone
 * sets them.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OaRuleModel implements Serializable {
    @SerializedName("ActionId")
    private int mActionId;
    /**
     * A missing "ActionList" key leaves this null rather than empty, so callers must check for
     * null before they iterate.
     */
    @SerializedName("ActionList")
    private List<OaComponentModel> mActionList;
    @SerializedName("ActionName")
    private String mActionName;
    @SerializedName("ActionType")
    private ActionType mActionType;
    @SerializedName("AvailableRelatedRules")
    private List<OaRuleModel> mAvailableRelatedRuleList;

    /**
     * Category id and description are both Strings and are not checked against each other.
     */
    @SerializedName("CategoryDescription")
    private String mCategoryDescription;

    @SerializedName("CategoryId")
    private String mCategoryId;

    @SerializedName("DefinedRuleDescription")
    private String mDefinedRuleDescription;

    /**
     * Each of the four flags below defaults to false when its key is absent.
     */
    @SerializedName("HideAmount")
    private boolean mHideAmount;

    @SerializedName("IsBackgroundColorOrange")
    private boolean mIsBackgroundColorOrange;

    @SerializedName("IsHybridRule")
    private boolean mIsHybridRule;

    @SerializedName("IsReadOnly")
    private boolean mIsReadOnly;

    /**
     * Left at 0 when absent; the class does not sort or compare rules by this value.
     */
    @SerializedName("Order")
    private int mOrder;
    /**
     * Shares the OaComponentModel type with the action list; the two are told apart only by their
     * JSON key.
     */
    @SerializedName("ParameterList")
    private List<OaComponentModel> mParameterList;
    /**
     * The annotation must match the key exactly as the server sends it, "RecomendationLevel"; if
     * the spelling is changed, this int stays 0.
     */
    @SerializedName("RecomendationLevel")
    private int mRecommendationLevel;
    /**
     * A nested rule of the same type; a cycle of references would be written in full by Java
     * serialization, which handles shared objects.
     */
    @SerializedName("RelatedRule")
    private OaRuleModel mRelatedRule;

    /**
     * Kept as raw text; no version comparison is made here.
     */
    @SerializedName("RequiredVersion")
    private String mRequiredVersion;
    @SerializedName("RuleId")
    private String mRuleId;
    /**
     * JSON keys "IfDescription" and "ThenDescription" differ from the field names; the getters use
     * the field names.
     */
    @SerializedName("IfDescription")
    private String mRuleIfDescription;
    @SerializedName("RuleName")
    private String mRuleName;
    @SerializedName("ThenDescription")
    private String mRuleThenDescription;
    /**
     * Read by constant name, so a "RuleType" value that matches no OaRuleType constant gives null,
     * and the numeric codes in that enum are not used.
     */
    @SerializedName("RuleType")
    private OaRuleType mRuleType;
    @SerializedName("Status")
    private OARuleStatusEnum mStatus;

    @SerializedName("SuggestionText")
    private String mSuggestionText;

    public String getRuleName() {
        return mRuleName;
    }

    public void setRuleName(String ruleName) {
        mRuleName = ruleName;
    }

    public String getRuleIfDescription() {
        return mRuleIfDescription;
    }

    public void setRuleIfDescription(String ruleIfDescription) {
        mRuleIfDescription = ruleIfDescription;
    }

    public String getRuleThenDescription() {
        return mRuleThenDescription;
    }

    public void setRuleThenDescription(String ruleThenDescription) {
        mRuleThenDescription = ruleThenDescription;
    }

    public String getDefinedRuleDescription() {
        return mDefinedRuleDescription;
    }

    public void setDefinedRuleDescription(String definedRuleDescription) {
        mDefinedRuleDescription = definedRuleDescription;
    }

    public List<OaComponentModel> getParameterList() {
        return mParameterList;
    }

    /**
     * Stores the caller's list reference as given, so later changes made through that reference
     * show up in this rule; the same holds for the other list setters.
     */
    public void setParameterList(List<OaComponentModel> parameterList) {
        mParameterList = parameterList;
    }

    public List<OaComponentModel> getActionList() {
        return mActionList;
    }

    public void setActionList(List<OaComponentModel> actionList) {
        mActionList = actionList;
    }

    public ActionType getActionType() {
        return mActionType;
    }

    public void setActionType(ActionType actionType) {
        mActionType = actionType;
    }

    public OaRuleType getRuleType() {
        return mRuleType;
    }

    public void setRuleType(OaRuleType ruleType) {
        mRuleType = ruleType;
    }

    public String getRuleId() {
        return mRuleId;
    }

    public void setRuleId(String ruleId) {
        mRuleId = ruleId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getCategoryDescription() {
        return mCategoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        mCategoryDescription = categoryDescription;
    }

    public OARuleStatusEnum getStatus() {
        return mStatus;
    }

    public void setStatus(OARuleStatusEnum status) {
        mStatus = status;
    }

    public int getActionId() {
        return mActionId;
    }

    public void setActionId(int actionId) {
        mActionId = actionId;
    }

    public String getActionName() {
        return mActionName;
    }

    public void setActionName(String actionName) {
        mActionName = actionName;
    }

    public int getRecommendationLevel() {
        return mRecommendationLevel;
    }

    public void setRecommendationLevel(int recommendationLevel) {
        mRecommendationLevel = recommendationLevel;
    }

    public List<OaRuleModel> getAvailableRelatedRuleList() {
        return mAvailableRelatedRuleList;
    }

    /**
     * Each listed rule may itself carry related rules, so walking this list can go several levels
     * deep.
     */
    public void setAvailableRelatedRuleList(List<OaRuleModel> availableRelatedRuleList) {
        mAvailableRelatedRuleList = availableRelatedRuleList;
    }

    public OaRuleModel getRelatedRule() {
        return mRelatedRule;
    }

    public void setRelatedRule(OaRuleModel relatedRule) {
        mRelatedRule = relatedRule;
    }

    public boolean isHybridRule() {
        return mIsHybridRule;
    }

    public void setHybridRule(boolean hybridRule) {
        mIsHybridRule = hybridRule;
    }

    public boolean isHideAmount() {
        return mHideAmount;
    }

    public void setHideAmount(boolean hideAmount) {
        mHideAmount = hideAmount;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    /**
     * The four getters from here on have no setters, so only values parsed from JSON reach these
     * fields.
     */
    public boolean isReadOnly() {
        return mIsReadOnly;
    }

    public String getRequiredVersion() {
        return mRequiredVersion;
    }

    public boolean isBackgroundColorOrange() {
        return mIsBackgroundColorOrange;
    }

    public String getSuggestionText() { return mSuggestionText;}
}
