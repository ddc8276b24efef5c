package com.galtalio.app.privacy.social;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.lib.adbaselib.AdManager;

/**
 * Shows the page named by the "weburl" extra in a WebView, with banner slot 1004 below it.
 */
public class WebActivity extends BaseActivity {
    private FrameLayout adWrapLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        adWrapLayout = (FrameLayout) findViewById(R.id.adwraplayout);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().showAdInto(1004, adWrapLayout);
    }
}
