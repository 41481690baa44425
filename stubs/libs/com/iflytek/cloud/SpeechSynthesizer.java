// Stand-in for iFlytek speech's SpeechSynthesizer: written from this app's callers; speaks through Android's TextToSpeech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

public class SpeechSynthesizer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextToSpeech mTts;
    private boolean mReady;
    private Locale mLocale = Locale.getDefault();
    private float mRate = 1f, mPitch = 1f;
    private final Bundle mParams = new Bundle();
    private String mPendingText;
    private SynthesizerListener mListener;
    // 当前这句话的 id, 没在说时为 null; 旧句子的回调按 id 丢掉
    private String mUtteranceId;
    private int mCount;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(final int status) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mReady = status == TextToSpeech.SUCCESS;
                        if (initListener != null) {
                            initListener.onInit(mReady ? 0 : status);
                        }
                        if (mPendingText != null) {
                            String text = mPendingText;
                            mPendingText = null;
                            speak(text);
                        }
                    }
                });
            }
        });
        // Only start, done and error reach the caller's SynthesizerListener here, and
        // onBufferProgress and onSpeakProgress are never called, unlike iFlytek's synthesizer,
        // which reports buffering and playback progress while it speaks.
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String utteranceId) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (utteranceId.equals(mUtteranceId)) {
                            mListener.onSpeakBegin();
                        }
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                finish(utteranceId, null);
            }

            @Override
            public void onError(String utteranceId) {
                finish(utteranceId, new SpeechError("TextToSpeech error"));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /** 讯飞参数换成 TextToSpeech 的: 语速/音调 50 为正常, 音量 0-100, 发音人都是普通话 */
    public void setParameter(String key, String value) {
        // Keys other than these five are ignored without error, unlike iFlytek, which also takes
        // others such as engine_type.
        switch (key) {
            // The value is never read, unlike iFlytek, where voice_name picks the named speaker.
            case "voice_name":
                mLocale = Locale.CHINA;
                break;
            case "speed":
                mRate = Integer.parseInt(value) / 50f;
                break;
            case "pitch":
                mPitch = Integer.parseInt(value) / 50f;
                break;
            case "volume":
                mParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Integer.parseInt(value) / 100f);
                break;
            case "stream_type":
                mParams.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, Integer.parseInt(value));
                break;
        }
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        mListener = listener;
        mUtteranceId = "yiwei" + (++mCount);
        if (mReady) {
            speak(text);
        } else {
            mPendingText = text;
        }
    }

    private void speak(String text) {
        if (mUtteranceId == null) {
            return;
        }
        String id = mUtteranceId;
        if (!mReady) {
            finish(id, new SpeechError("TextToSpeech not available"));
            return;
        }
        mTts.setLanguage(mLocale);
        mTts.setSpeechRate(mRate);
        mTts.setPitch(mPitch);
        if (mTts.speak(text, TextToSpeech.QUEUE_FLUSH, mParams, id) != TextToSpeech.SUCCESS) {
            finish(id, new SpeechError("TextToSpeech speak failed"));
        }
    }

    private void finish(final String utteranceId, final SpeechError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (utteranceId.equals(mUtteranceId)) {
                    mUtteranceId = null;
                    mListener.onCompleted(error);
                }
            }
        });
    }

    public boolean isSpeaking() {
        return mUtteranceId != null;
    }

    public void stopSpeaking() {
        mUtteranceId = null;
        mPendingText = null;
        mTts.stop();
    }

    public void destroy() {
        stopSpeaking();
        mTts.shutdown();
    }
}
