/*
 * Plays the video URL from the "video" extra in a VideoView with standard media controls. Playback
 * starts as soon as the URI is set.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;

/**
 * 播放作品视频
 */
public class VideoActivity extends BaseActivity {
    private VideoView mVideoView;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void initData() {
        //作品宽高(cm)只作为比例, 视频本身的尺寸由VideoView处理
        double width = getIntent().getDoubleExtra("width", 0);
        double height = getIntent().getDoubleExtra("height", 0);
        if (width > 0 && height > 0) {
            // Both extras must be positive. A screen width of 1080 with width 60 and height 40
            // gives 1080 × 40 / 60 = 720. Otherwise the view keeps its layout size.
            WidgetController.setViewSize(mVideoView, Common.getScreenWidth(this), (int) (Common.getScreenWidth(this) * (height / width)));
        }
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        mVideoView.start();
    }

    @Override
    protected void initEvent() {

    }
}
