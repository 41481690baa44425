/*
 * Shows a web page inside a WebView for the signed-in user. initView reads the saved token and
 * builds the page address from it, then initWebView sets up the view, attaches the clients and a
 * JavaScript bridge, and loads the page. The bridge lets page script close this activity.
 * syncCookie writes the same token as a sessionId cookie for a given URL and reports whether any
 * cookie is then stored for it.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.SPUtils;

public class WebDataStatisticsActivity extends BaseActivity {

    private WebView mWvContent;
    private String Token;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView() {
        setStatusBar();

        mWvContent = (WebView) findViewById(R.id.webview);
        // Appending "" turns whatever SPUtils.get returns into a String; syncCookie reads this
        // field later, so initView must run first.
        Token = SPUtils.get("token", "") + "";
        String sessionId = "document.cookie='sessionId=" + Token + "';";
        // The query carries the channel, a string from Common.getRandomString and the token.
        initWebView("https://www.sample-host.example/dashboard/analytics?channel=Android&random=" + Common.getRandomString() + "&token=" + Token);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initWebView(String url) {
        WebChromeClient webChromeClient = new WebChromeClient();
        WebSettings webSettings = mWvContent.getSettings();   //获取webView设置属性
        webSettings.setJavaScriptEnabled(true);  //设置支持JavaScript
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);    //是否支持放大缩小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Starts the page at 25 percent scale, working together with the wide viewport and
        // overview mode set above.
        mWvContent.setInitialScale(25);

        mWvContent.setWebChromeClient(webChromeClient);
        // Page script reaches the bridge under the name "Back", so it calls Back.Back() to close
        // the activity.
        mWvContent.addJavascriptInterface(new JsBack(),"Back");
        mWvContent.setWebViewClient(new WebViewClient() {
            //在当前WebView内打开链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView, and returning true stops the system from
                // opening it elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hides rl_web_pic once a page finishes; this fires for each page load, so later
                // calls leave the view already gone.
                findViewById(R.id.rl_web_pic).setVisibility(View.GONE);
            }
        });
        mWvContent.loadUrl(url);
    }

    /**
     * Writes "sessionId=" plus the token for the URL, reads the cookie string back, and returns
     * true when it is non-empty.
     */
    public boolean syncCookie(String url){
        String sessionId = "sessionId=" + Token;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url,sessionId);
        String cookie = cookieManager.getCookie(url);
        // Before Lollipop, CookieManager changes need a CookieSyncManager sync to be stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this).sync();
        }
        return !TextUtils.isEmpty(cookie);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_webdatastatistics;
    }

    //供网页调用，关闭当前页面
    public class JsBack{
        /**
         * The annotation is what exposes this method to page script on API 17 and later.
         */
        @JavascriptInterface
        public void Back(){
            finish();
        }
    }

}
