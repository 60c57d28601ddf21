package com.pelteno.insider.inapps;

import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps one in-app JSON payload. Buttons, terms, lead and coupon are parsed once, in the
 * constructor. The raw object is kept for the keyed getters, so later changes to it (see
 * setBodyText) show up in getString but not in the parsed configs.
 */
public class InAppMessageConfig {
    private JSONObject json = null;

    private ArrayList<InAppButton> buttons = new ArrayList<>();
    private TermsConfig termsConfig = null;
    private LeadConfig leadConfig = null;
    private CouponConfig couponConfig = null;


    class InAppButton {
        private int position = -1;
        private int action = -1;
        private float borderRadius = -1;
        private float textSize = -1;
        private String backgroundColor = "";
        private String text = "";
        private String textColor = "";
        private String actionHelper = "";
        private String buttonEvent = "";
        private Map<String, Object> attributes = null;

        /**
         * Every field is assigned here, so the field initializers above never survive
         * construction.
         */
        public InAppButton(int position, float borderRadius, float textSize, String backgroundColor, String text, String textColor, int action, String actionHelper, String buttonEvent, Map<String, Object> map) {
            this.position = position;
            this.borderRadius = borderRadius;
            this.textSize = textSize;
            this.backgroundColor = backgroundColor;
            this.text = text;
            this.textColor = textColor;
            this.action = action;
            this.actionHelper = actionHelper;
            this.buttonEvent = buttonEvent;
            this.attributes = map;
        }
        public String getButtonEvent(){return buttonEvent;}
        public int getPosition() {return position;
        }
        public float getBorderRadius() {
            return borderRadius;
        }
        public float getTextSize() {
            return textSize;
        }
        public String getBackgroundColor() {
            return backgroundColor;
        }
        public String getText() {
            return text;
        }
        public String getTextColor() {
            return textColor;
        }

        public int getAction() {
            return action;
        }

        public String getActionHelper() {
            return actionHelper;
        }

        public Map<String, Object> getAttributes() {
            return attributes;
        }
    }

    class TermsConfig {
        private String link = "";
        private String text = "";
        private String textColor = "";
        private String acceptError = "";
        private float textSize = 0;

        /**
         * textSize is a percentage that InAppLayoutHelper applies to widthHeightRate[2], not a
         * pixel size.
         */
        TermsConfig(String link, String text, String textColor, String acceptError, float textSize) {
            this.link = link;
            this.text = text;
            this.acceptError = acceptError;
            this.textColor = textColor;
            this.textSize=textSize;
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getAcceptError() {
            return acceptError;
        }

        public float getTextSize() {
            return textSize;
        }
    }


    class LeadConfig {
        private String hintText = "";
        private String inputError = "";
        private String leadAttributeKey = "";
        private int validationType = 0;

        /**
         * InAppLayoutHelper gives the lead field a phone input type when validationType is 2.
         */
        LeadConfig(String hintText, String inputError, int validationType,String leadAttributeKey) {
            this.hintText = hintText;
            this.inputError = inputError;
            this.leadAttributeKey = leadAttributeKey;
            this.validationType = validationType;
        }

        public String getHintText() {
            return hintText;
        }

        public String getLeadAttributeKey() {
            return leadAttributeKey;
        }

        public String getInputError() {
            return inputError;
        }

        public int getValidationType() {
            return validationType;
        }
    }

    class CouponConfig {
        private String coupon = "";
        private String textColor = "";
        private float textSize=-1;

        CouponConfig(String coupon, String textColor,float textSize) {
            this.textSize=textSize;
            this.coupon = coupon;
            this.textColor = textColor;
        }

        public String getCoupon() {
            return coupon;
        }

        public float getTextSize() {
            return textSize;
        }

        public String getTextColor() {
            return textColor;
        }
    }


    /**
     * One try covers all sections, in this order: buttons, terms, lead, coupon. The first missing
     * required key or wrong type aborts every step after it. Sections parsed before it stay set;
     * later configs stay null. A null jsonObject fails on the first has(); json then stays null,
     * hasKey returns false and the other getters return their defaults.
     */
    public InAppMessageConfig(JSONObject jsonObject) {
        json = jsonObject;
        try {
            if (jsonObject.has("buttons")) {
                JSONArray buttonArray = jsonObject.getJSONArray("buttons");

                // An empty array leaves buttons empty rather than null.
                if (buttonArray != null && buttonArray.length() > 0) {
                    for (int i = 0; i < buttonArray.length(); i++) {
                        JSONObject buttonObject = buttonArray.getJSONObject(i);

                        // A fresh map per button, so each parsed button carries a non-null HashMap
                        // (possibly empty). The click handler in InAppLayoutHelper relies on this
                        // when it casts the tag to HashMap.
                        Map<String, Object> buttonAttributes = new HashMap<String, Object>();
                        int action =-1;
                        // action, actionHelper and buttonEvent are optional and default to -1, ""
                        // and "".
                        if(buttonObject.has("action")){action=buttonObject.getInt("action");}
                        String actionHelper="";
                        if(buttonObject.has("actionHelper")){actionHelper= buttonObject.getString("actionHelper");}
                        String event="";
                        if(buttonObject.has("buttonEvent")){event= buttonObject.getString("buttonEvent");}
                        if (buttonObject.has("buttonAttribute")) {
                            JSONObject attributes = buttonObject.getJSONObject("buttonAttribute");
                            Iterator<String> iterator = attributes.keys();
                            while(iterator.hasNext()) {
                                String key = iterator.next();
                                buttonAttributes.put(key, attributes.get(key));
                            }
                        }

                        // buttonPosition, borderRadius, textSize, backgroundColor, buttonText and
                        // textColor are required. A button missing any of them ends parsing, but
                        // the buttons already added remain in the list.
                        this.buttons.add(new InAppButton(buttonObject.getInt("buttonPosition"), (float) buttonObject.getDouble("borderRadius"),
                                (float) buttonObject.getDouble("textSize"), buttonObject.getString("backgroundColor"), buttonObject.getString("buttonText"),
                                buttonObject.getString("textColor"), action, actionHelper,event, buttonAttributes));
                    }
                }
            }

            if (jsonObject.has("terms")) {
                JSONObject terms = jsonObject.getJSONObject("terms");

                // All five terms keys are required.
                termsConfig = new TermsConfig(terms.getString("link"), terms.getString("text"), terms.getString("textColor"), terms.getString("acceptError"),(float)terms.getDouble("textSize"));

            }

            if (jsonObject.has("lead")) {
                JSONObject lead = jsonObject.getJSONObject("lead");
                // leadAttributeKey and validationType are optional; hintText and inputError are
                // required.
                String key="";
                if(lead.has("leadAttributeKey")){key=lead.getString("leadAttributeKey");}
                int validationType=0;
                if(lead.has("validationType")){validationType=lead.getInt("validationType");}
                leadConfig = new LeadConfig(lead.getString("hintText"), lead.getString("inputError") , validationType, key);
            }

            if (jsonObject.has("coupon")) {
                JSONObject coupon = jsonObject.getJSONObject("coupon");
                // All three coupon keys are required.
                couponConfig = new CouponConfig(coupon.getString("coupon"), coupon.getString("textColor"),(float)coupon.getDouble("textSize"));
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putLog(ex);
        }

    }

    /**
     * Returns the internal list itself, so changes by a caller alter this message.
     */
    public ArrayList<InAppButton> getButtons() {
        return buttons;
    }

    /**
     * Writes into the wrapped JSON. A following getString("bodyText") returns the new value. A
     * failure, including a null json, is silently dropped.
     */
    public void setBodyText(String bodyText) {
        try {

            json.put("bodyText", bodyText);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns -1 when the key is absent, not an int, or json is null. Nothing is logged.
     */
    public int getInt(String key) {
        int result = -1;

        try {
            result = json.getInt(key);
        } catch (Exception ignored) {
        }

        return result;
    }

    public TermsConfig getTerms() {
        return termsConfig;
    }

    public LeadConfig getLead() {
        return leadConfig;
    }

    public boolean hasKey(String key) {
        return json != null && json.has(key);
    }

    public CouponConfig getCoupon() {
        return couponConfig;
    }

    /**
     * Returns "" on any failure and logs it.
     */
    public String getString(String key) {
        String result = "";

        try {
            result = json.getString(key);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return result;
    }

    /**
     * Returns -1 on any failure and logs it. Doubles are narrowed to float.
     */
    public float getFloat(String key) {
        float result = -1;

        try {
            result = (float) json.getDouble(key);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return result;
    }
}
