// Stand-in for iFlytek speech's InitListener: written from this app's callers.
package com.iflytek.cloud;

public interface InitListener {
    // code 0: 引擎可用
    void onInit(int code);
}
