/*
 * Keeps test variants in the "Insider" SharedPreferences file, one entry per variable name holding
 * that variable's JSON. saveDebugVariants stores variants only when debug_mode is set and records
 * a name under test_contents. saveVariants and removeVariants write or delete regular entries but
 * skip the name held in test_contents, so that debug entry is neither overwritten nor removed by
 * them.
 */
package com.pelteno.insider.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VariantStore {
    /**
     * Public and static, so it is shared by all callers; each method reloads it from the given
     * context before use.
     */
    public static SharedPreferences prefs;

    public static void saveDebugVariants(Context context, String variants) {
        try {
            prefs = context.getSharedPreferences("Insider", Context.MODE_PRIVATE);


            if (prefs.getBoolean("debug_mode", false)) {
                JSONArray variantArray = new JSONArray(variants);
                for (int i = 0; i < variantArray.length(); i++) {
                    JSONObject variant = variantArray.getJSONObject(i);
                    prefs.edit().putString(variant.getString("variable_name"), variant.toString()).apply();
                    // test_contents is overwritten on each pass, so it ends up holding only the
                    // last variant's name, and only that name is shielded in saveVariants and
                    // removeVariants.
                    prefs.edit().putString("test_contents", variant.getString("variable_name")).apply();
                }
            }

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    public static void saveVariants(Context context, JSONArray variants) {
        try {
            prefs = context.getSharedPreferences("Insider", Context.MODE_PRIVATE);

            for (int i = 0; i < variants.length(); i++) {
                JSONObject variant = variants.getJSONObject(i);
                // getInt and getJSONArray throw for a missing or mistyped key. That exception ends
                // the whole loop, so later variants are skipped while entries already applied stay
                // written.
                int contentId = variant.getInt("content_id");
                int variantId = variant.getInt("variant_id");

                JSONArray contents = variant.getJSONArray("variables");
                for (int j = 0; j < contents.length(); j++) {
                    JSONObject content = contents.getJSONObject(j);

                    Map<String, Object> consent = new HashMap<>();
                    consent.put("content_id", contentId);
                    consent.put("variant_id", variantId);
                    consent.put("variable_name", content.getString("variable_name"));
                    consent.put("new_value", content.get("new_value"));

                    // Example: content_id 3, variant_id 5, variable_name "color" and new_value
                    // "red" give the JSON of these four entries, stored under the key "color".
                    String json = InsiderUtils.mapToJson(consent).toString();

                    if (!(prefs.contains("test_contents") &&
                            prefs.getString("test_contents", "").equals(content.
                                    getString("variable_name")))) {
                        prefs.edit().putString(content.getString("variable_name"), json).apply();
                    }
                }
            }

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    public static void removeVariants(Context context, JSONArray variants) {
        try {
            prefs = context.getSharedPreferences("Insider", Context.MODE_PRIVATE);

            for (int i = 0; i < variants.length(); i++) {
                String name = variants.getString(i);
                // Names with no stored entry are skipped, and the name held in test_contents is
                // kept even when listed for removal.
                if (prefs.contains(name) && !(prefs.contains("test_contents") &&
                        prefs.getString("test_contents", "").equals(name))) {
                    prefs.edit().remove(name).apply();
                }
            }

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }
}
