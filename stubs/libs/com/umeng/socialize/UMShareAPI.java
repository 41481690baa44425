// Stand-in for Umeng social's UMShareAPI (sign-in through a platform): written from this app's callers.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** 先 onStart, 再在主线程 onComplete, 带上调用方读取的 unionid / openid / iconurl */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String name = platform.name().toLowerCase(Locale.US);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Ids are built from the platform name and iconurl is empty, with no sign-in step,
                // unlike Umeng, which gets real values by authorizing through the platform.
                Map<String, String> data = new HashMap<>();
                data.put("unionid", name + "_unionid");
                data.put("openid", name + "_openid");
                data.put("iconurl", "");
                listener.onComplete(platform, 0, data);
            }
        });
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
