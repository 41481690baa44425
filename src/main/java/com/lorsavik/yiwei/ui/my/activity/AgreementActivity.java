/*
 * Shows a web page whose title and address come from the "name" and "url" extras of the launching
 * Intent, as sent by AboutYIweiActivity. initView sets the title, finds the WebView and hands the
 * URL to initWebView, which configures settings and clients before loading.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    private WebView mWvContent;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_webagreement;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initView() {
        setTitle( getIntent().getStringExtra( "name" ), true );
        mWvContent = this.findViewById( R.id.webview );
        initWebView(getIntent().getStringExtra( "url" ));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * The settings and both clients are set before loadUrl at the end, so they apply to the first
     * page load.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initWebView(String url) {
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings webSettings = mWvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        //支持缩放，默认为true。
        webSettings.setSupportZoom(true);
        // With the wide viewport, the page is laid out at its own width and zoomed out to fit the
        // screen.
        webSettings.setLoadWithOverviewMode(true);

        //开启Application的缓存功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The page starts at 25 percent scale.
        mWvContent.setInitialScale(25);

        mWvContent.setWebChromeClient( wvcc );
        mWvContent.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        mWvContent.loadUrl( url );
    }

}
