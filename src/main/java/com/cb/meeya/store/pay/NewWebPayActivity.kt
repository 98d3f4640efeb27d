/*
 * Loads the URL from the intent's url extra into a WebView with JavaScript on and checks each
 * navigation the page starts. A navigation to PayClient's return address passes its status and
 * pay_id query values to PayClient and closes the screen. Back reports a null result first.
 */
package com.cb.meeya.store.pay

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cb.base.BaseActivity
import com.cb.meeya.store.R
import com.cb.pay.PayClient

/**
 * The web payment page: shows the order's pay URL; the page's return address ends it with its
 * status, and leaving the page is the user's cancel.
 */
class NewWebPayActivity : BaseActivity<Any, Any>() {

    override fun getLayoutResId() = R.layout.activity_new_web_pay

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.pay)
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request, or any URL not under the return address, returns false so the
                // WebView loads it itself.
                val url = request?.url ?: return false
                if (!url.toString().startsWith(PayClient.WEB_RETURN_URL)) return false
                PayClient.get().handleWebResult(url.getQueryParameter("status"), url.getQueryParameter("pay_id"))
                finish()
                // Returning true keeps the WebView from loading the return address after the
                // result has been handled.
                return true
            }
        }
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        PayClient.get().handleWebResult(null, null)
        super.onBackPressed()
    }
}
