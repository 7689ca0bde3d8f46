package com.rentador.besc.helper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads every link in this same view instead of another app.
        view.loadUrl(url);
        return true;
    }
}
