// Stand-in for Umeng social's SHARE_MEDIA: written from this app's callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these two; Umeng's enum lists many more platforms.
     */
    WEIXIN, QQ
}
