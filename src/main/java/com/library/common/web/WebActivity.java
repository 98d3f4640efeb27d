/*
 * Loads the URL from the "url" extra in a WebView with JavaScript on. initView finds the views and
 * initData loads the page into the webView it found; the title bar shows only when "show_title" is
 * true, and the chrome client copies each page title into toolBarTitle. Back steps through the
 * WebView's history before leaving the screen.
 */
package com.library.common.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.meeya.baseres.R;
import com.library.common.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the app's server in a WebView: "show_title" shows the title bar with the page's
 * title, "with_token" opens the page as the logged-in user by sending the session token.
 */
@Route(path = "/common/web/activity")
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        findViewById(R.id.title_bar_view).setVisibility(
                getIntent().getBooleanExtra("show_title", false) ? View.VISIBLE : View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolBarTitle.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> headers = new HashMap<>();
        if (getIntent().getBooleanExtra("with_token", false)) {
            // These headers go only with this first load; pages the WebView opens afterwards don't
            // carry the token.
            headers.put("token", UserManager.instance().getToken());
        }
        webView.loadUrl(getIntent().getStringExtra("url"), headers);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
