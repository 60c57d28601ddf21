/*
 * Static helpers for recommendation requests, all limited to the four parameter keys defined in
 * getParamNames. Every method logs exceptions through Insider.Instance.putLog. None of them
 * throws: each returns a partial map, the builder as far as it got, or false.
 */
package com.pelteno.insider.config;

import android.content.Context;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RecommendationHelper {
    /**
     * For each known key present in paramsMap, the matching string resource is used as a format
     * pattern with the value substituted in. Keys follow HashMap order, so the appended fragments
     * have no fixed order. An exception stops further appends, but sb still comes back with what
     * was added.
     */
    public static StringBuilder appendParams(Context context, StringBuilder sb, Map<String,String> paramsMap) {
        HashMap<String, String> paramNames = getParamNames();
        try {
            for (String paramNamesKey : paramNames.keySet()) {
                if(paramsMap.containsKey(paramNamesKey)){
                    sb.append(String.format(   InsiderUtils.getResourceString(context, paramNames.get(paramNamesKey)), paramsMap.get(paramNamesKey)) );
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return sb;
    }

    /**
     * Maps each accepted request key to the name of the string resource holding its format
     * pattern.
     */
    private static HashMap<String, String> getParamNames() {
        HashMap<String,String> paramsMap = new HashMap<>();
        try {
            paramsMap.put( "rec_category","insider_rec_engine_category" );
            paramsMap.put( "rec_subCategory","insider_rec_engine_sub_category" );
            paramsMap.put( "rec_limit","insider_rec_engine_limit" );
            paramsMap.put( "rec_details","insider_rec_engine_details" );
        }catch (Exception e){
            Insider.Instance.putLog(e);
        }
        return paramsMap;
    }

    /**
     * Drops keys outside the four known names and UTF-8 URL-encodes the rest, so "shoes & bags"
     * becomes "shoes+%26+bags". A null value makes URLEncoder throw, and only the entries encoded
     * before it are returned.
     */
    public static Map<String, String> encodeParams(Map<String, String> recommendationParams) {
        Map<String,String> paramsMap = new HashMap<>();
        try {
            Set<String> paramNameList = getParamNames().keySet();
            for (String key : recommendationParams.keySet()) {
                if(paramNameList.contains(key)){
                    paramsMap.put( key, URLEncoder.encode(recommendationParams.get(key), "UTF-8"));
                }
            }
        }catch (Exception e){
            Insider.Instance.putLog(e);
        }
        return paramsMap;
    }

    /**
     * MOST_VIEWED and MOST_PURCHASED need a non-empty itemID. VIEW_TO_VIEW and BUY_TO_BUY need
     * both itemID and countryCode. A null type throws inside the try and yields false.
     */
    public static boolean validate(RecommendationType type, String itemID, String countryCode) {
        try {
            boolean isViewOrBuyType = type.equals(RecommendationType.MOST_VIEWED) || type.equals(RecommendationType.MOST_PURCHASED);
            boolean isCountryCodeType = type.equals(RecommendationType.VIEW_TO_VIEW) || type.equals(RecommendationType.BUY_TO_BUY);
            if(isViewOrBuyType && (itemID == null || itemID.length() == 0)) {
                    Insider.Instance.putLog(EventType.getRecommendation.name() + "(" + type.name() + ")", "ProductID and/or language cannot be empty.",false);
                    return false;
            }
            if(isCountryCodeType && ( countryCode == null || countryCode.length() == 0 || itemID == null || itemID.length() == 0 )) {
                Insider.Instance.putLog(EventType.getRecommendation.name() + "(" + type.name() + ")", "ProductID and/or language cannot be empty.",false);
                return false;
            }
        }catch (Exception e){
            Insider.Instance.putLog(e);
            return false;
        }
        return true;
    }

    public enum RecommendationType {

        VIEW_TO_VIEW, BUY_TO_BUY, MOST_VIEWED, MOST_PURCHASED
    }
}
