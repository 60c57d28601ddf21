/*
 * Shows a read-only form row with three lines: a record name, a company name and a subscriber
 * number. The constructor requires a tag and all three strings, and getView inflates the row,
 * binds the three text views into fields and fills them. The text view fields are transient, so
 * they stay null until getView runs and are null again after the component is deserialized. In
 * that state their getters throw an uninitialized-property exception. showValueOnUI does nothing,
 * since the values are fixed at construction.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentBetItem extends FormComponentAdapter<Object> implements Serializable {

    /**
     * Public and transient; set by getView or by the setters and never serialized with the
     * component.
     */
    public transient TextView tvRecordName;
    public transient TextView tvCompany;
    public transient TextView tvSubscriberNo;

    private final String recordName;
    private final String companyName;
    private final String subscriberNo;

    public ComponentBetItem(String tag, String recordName, String companyName, String subscriberNo) {
        super(tag);
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(recordName, "recordName");
        Intrinsics.checkParameterIsNotNull(companyName, "companyName");
        Intrinsics.checkParameterIsNotNull(subscriberNo, "subscriberNo");
        this.recordName = recordName;
        this.companyName = companyName;
        this.subscriberNo = subscriberNo;
    }

    /**
     * Throws instead of returning null when getView has not yet run on this instance.
     */
    public final TextView getTvRecordName() {
        TextView textView = this.tvRecordName;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRecordName");
        }
        return textView;
    }

    public final void setTvRecordName(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.tvRecordName = textView;
    }

    public final TextView getTvCompany() {
        TextView textView = this.tvCompany;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCompany");
        }
        return textView;
    }

    public final void setTvCompany(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.tvCompany = textView;
    }

    public final TextView getTvSubscriberNo() {
        TextView textView = this.tvSubscriberNo;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubscriberNo");
        }
        return textView;
    }

    public final void setTvSubscriberNo(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.tvSubscriberNo = textView;
    }


    /**
     * Context may be null and is used only for the subscriber label, while layoutInflater must not
     * be null.
     */
    public final View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");

        View view = layoutInflater.inflate(R.layout.form_item_bet_item, parent, false);

        // Each lookup is stored in its field before use, so the getters work once this method
        // returns.
        View findViewById = view.findViewById(R.id.tvRecordName);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.findViewById(R.id.tvRecordName)");
        this.tvRecordName = (TextView) findViewById;

        findViewById = view.findViewById(R.id.tvCompany);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.findViewById(R.id.tvCompany)");
        this.tvCompany = (TextView) findViewById;

        findViewById = view.findViewById(R.id.tvSubcriberNo);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.findViewById(R.id.tvSubcriberNo)");
        this.tvSubscriberNo = (TextView) findViewById;

        TextView textView = this.tvRecordName;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRecordName");
        }
        textView.setText(this.recordName);

        textView = this.tvCompany;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCompany");
        }
        textView.setText(this.companyName);

        textView = this.tvSubscriberNo;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubscriberNo");
        }

        // The line reads label, colon, space, number: label L and number 123 give "L: 123". With a
        // null context, StringBuilder appends the text null in place of the label.
        textView.setText(new StringBuilder().append(context != null ? context.getString(R.string.bet_subscriber_no) : null).append(": ").append(this.subscriberNo).toString());
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
        return view;
    }

    public final void showValueOnUI() {
    }
}
