// Stand-in for Umeng social's UMShareConfig: written from this app's callers.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean mNeedAuthOnGetUserInfo;

    /**
     * Stored but never read here; in Umeng it makes getPlatformInfo authorize every time.
     */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        mNeedAuthOnGetUserInfo = need;
    }
}
