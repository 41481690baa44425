/*
 * Shows an article detail page in a WebView and passes the saved login token to it as a cookie.
 * initView reads the title and article id from the intent and the token from preferences. initData
 * builds the article URL with a random query value and hands it to initWebView, which sets up the
 * WebView and its clients and starts the load. After each finished page on the same https host as
 * that first URL, a script sets the sessionId cookie, and a covering view is hidden.
 */
package com.lorsavik.yiwei.ui.home.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.SPUtils;

public class ExhibitionAndPartyContentActivity extends BaseActivity{
    private WebView mWvContent;
    /**
     * Saved login token, read once in initView and written into the page's sessionId cookie after
     * each matching page load.
     */
    private String Token;
    private String strId;
    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_exhibitionandpartycontent;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"),true);
        mWvContent= (WebView) findViewById(R.id.webview);
        // Appending "" turns whatever SPUtils returns into a String.
        Token=SPUtils.get("token","")+"";
        strId = getIntent().getStringExtra("id");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData() {
        // random query parameter keeps the page from being served from cache
        initWebView("https://www.gallery.example/article/"+strId+"/detail?_="+Common.getRandomString());
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WebView's own history is stepped back first, so pages opened inside the
                // article are undone one by one before the screen closes.
                if (mWvContent.canGoBack()) {
                    mWvContent.goBack();//返回上一个页面
                }else {
                    finish();
                }
            }
        });
    }

    @SuppressLint("AddJavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initWebView(String url){
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings settings = mWvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Starts the page at 25 percent scale; overview mode then fits the page to the screen.
        mWvContent.setInitialScale(25);
        mWvContent.setWebChromeClient(wvcc);
        // Host of the first URL, taken once. The cookie is written only on pages at this host, and
        // never if the URL has no host.
        final String contentHost = Uri.parse(url).getHost();
        mWvContent.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                Log.e("webview",url);
                // Each link is loaded in this same WebView and true is returned, so navigation
                // stays on this screen.
                webView.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Falls back to the default handling, which cancels the load when the certificate
                // check fails.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Uri loaded = Uri.parse(url);
                // The check runs for every finished page, so pages reached over plain http or on
                // another host get no cookie.
                if ("https".equalsIgnoreCase(loaded.getScheme())
                        && contentHost != null && contentHost.equalsIgnoreCase(loaded.getHost())) {
                    String js = "document.cookie='sessionId=" + Token + "';";
                    mWvContent.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
                // Hidden after every finished page, whether or not the cookie was written.
                findViewById(R.id.rl_web_pic).setVisibility(View.GONE);
            }
        });
        mWvContent.loadUrl(url);
    }
}
