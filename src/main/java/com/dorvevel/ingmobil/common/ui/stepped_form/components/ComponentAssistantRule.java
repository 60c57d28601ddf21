/*
 * Shows a rule's title and body text, both fixed at construction, under the constant tag
 * "assistantRule", so every instance shares that tag. The String value is never set here and
 * showValueOnUI does nothing.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

public class ComponentAssistantRule extends FormComponentAdapter<String> implements Serializable {
    private String body;
    private String title;

    public ComponentAssistantRule(String title, String body) {
        super("assistantRule");
        this.title = title;
        this.body = body;
    }

    public View getView(Context context, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // The title goes to the success text view and the body to the thanks text view; both are
        // filled only once, when the view is inflated.
        View inflate = layoutInflater.inflate(R.layout.component_assistant_rule, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.tvRuleSuccess)).setText(this.title);
        ((TextView) inflate.findViewById(R.id.mobileThanksText)).setText(this.body);
        return inflate;
    }

    public void showValueOnUI() {
    }
}
