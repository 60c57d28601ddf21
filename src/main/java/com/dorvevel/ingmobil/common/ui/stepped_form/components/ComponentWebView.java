/*
 * Form component that renders its String value as HTML in a WebView, with the tag fixed to
 * "webView". getView configures the WebView with JavaScript and file access off, a transparent
 * background and UTF-8 text. showValueOnUI loads the current value as text/html.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

public class ComponentWebView extends FormComponentAdapter<String> implements Serializable {
    private transient WebView webView;

    public ComponentWebView(String initialContent) {
        super("webView");
        setValue(initialContent);
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.component_webview, container, false);
        webView = (WebView)view.findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // Sets the stored content again once the WebView exists.
        setValue(getValue());

        return view;
    }

    @Override
    public void showValueOnUI() {
        // Must come after getView. A null base URL means the HTML is loaded without an origin to
        // resolve relative links against.
        webView.loadDataWithBaseURL(null, this.getValue(), "text/html", "UTF-8", null);
    }
}
