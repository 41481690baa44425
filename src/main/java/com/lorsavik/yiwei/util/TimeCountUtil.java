/*
 * Countdown for the verification-code button. Each tick shows the remaining whole seconds and
 * keeps the view unclickable; the finish restores the prompt text and makes the view clickable
 * again.
 */
package com.lorsavik.yiwei.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时
 */
public class TimeCountUtil extends CountDownTimer {
    private TextView mTextView;

    public TimeCountUtil(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 倒计时期间不可点击
        mTextView.setClickable(false);
        // Adding 999 rounds up, so 4200 ms shows "5s" and the label never reads "0s" while time
        // remains.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
    }
}
