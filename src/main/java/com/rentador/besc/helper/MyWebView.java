package com.rentador.besc.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with JavaScript on, zoomed out to the page width, that keeps links inside itself.
 */
public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
        initDefaultSetting();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultSetting();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultSetting();
    }

    /**
     * Set default setting of web view...
     */
    private void initDefaultSetting() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // A scale of 1 together with overview mode and wide viewport starts the page zoomed out to
        // fit the view width.
        setInitialScale(1);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new MyWebViewClient());
    }

    /**
     * Load simple web page ...
     *
     * @param url address of the page to load
     */
    public void load(String url) {
        loadUrl(url);
    }
}
