/*
 * Shows the detail page for one artwork, rebuilt entirely from a WorksBean list item passed as
 * JSON under "workbean" rather than loaded from the network. initView creates and configures the
 * speech synthesizer, parses the bean and inflates a header holding the picture and text fields.
 * initData then sizes and fills that header, lists the exhibitions the work appears in and builds
 * the speaker animation. The speaker row toggles reading the content text aloud, while the
 * synthesizer listener starts and resets the animation. Items of type 2 are treated as videos, and
 * all other types as images.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.ui.home.activity.WebContentActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyworksContentAdapter;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.ValidateTime;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 我的 详情数据都是从我的作品页面获取的 发布时间
 */
public class MyWorksContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerView;
    private RelativeLayout mhdRlyout;
    private ImageView mhdIvPic, mhdIvVideo, mIvSpeak;
    private TextView mhdTvTitle, mhdTvIntroduction, mhdTvContent, mhdTvBrowse, mhdTvTime, mhdTvList;
    private MyworksContentAdapter mAdapter;
    /**
     * Parsed in initView and read by initData and onClick, so it must be set before either of them
     * runs.
     */
    private WorksBean.ArtworkListBean.ListBean listBean;
    private LinearLayout mhdLlSpeak;
    //创建合成对象.
    private SpeechSynthesizer mTts;
    /**
     * Speaker icon animation. It stays null until initData calls Anim, which is why every user of
     * it checks for null first.
     */
    AnimationDrawable frameAnim;
    /**
     * Reused for each launch from the picture click.
     */
    Intent intent;

    /**
     * Pieces of the caption under the title. Each optional piece after the first starts with "/",
     * so the pieces can be joined directly, and empty pieces drop out.
     */
    private String strAll, strWorkTags = "", strSize = "", strWorkYear = "";

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_myworkscontent;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.painting_detail), true);
        //实例化讯飞对象
        mTts = SpeechSynthesizer.createSynthesizer(MyWorksContentActivity.this, null);
        //设置讯飞语音参数
        set_mTts();
        // Must be parsed here, because initData fills the header from it.
        listBean = new Gson().fromJson(getIntent().getStringExtra("workbean"), WorksBean.ArtworkListBean.ListBean.class);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mSrFresh = (SwipeRefreshLayout) findViewById(R.id.sr_fresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items; initData supplies the exhibition list through setNewData.
        mAdapter = new MyworksContentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        View headView = View.inflate(this, R.layout.headview_myworkscontent, null);
        mhdRlyout = (RelativeLayout) headView.findViewById(R.id.hd_rl_layout);
        mhdIvPic = (ImageView) headView.findViewById(R.id.hd_iv_pic);
        mhdIvVideo = (ImageView) headView.findViewById(R.id.hd_iv_video);
        mhdTvTitle = (TextView) headView.findViewById(R.id.hd_tv_title);
        mhdTvIntroduction = (TextView) headView.findViewById(R.id.hd_tv_introduction);
        mhdLlSpeak = (LinearLayout) headView.findViewById(R.id.hd_ll_speak);
        mIvSpeak = (ImageView) headView.findViewById(R.id.hd_iv_yuyin);
        mhdTvContent = (TextView) headView.findViewById(R.id.hd_tv_content);
        mhdTvBrowse = (TextView) headView.findViewById(R.id.hd_tv_browse);
        mhdTvTime = (TextView) headView.findViewById(R.id.hd_tv_time);
        mhdTvList = (TextView) headView.findViewById(R.id.hd_tv_list);
        // Both header controls go through this activity's onClick, which switches on the view id.
        mhdIvPic.setOnClickListener(this);
        mhdLlSpeak.setOnClickListener(this);
        // The header sits at the top of the recycler, so the header and the exhibitions scroll
        // together as one list.
        mAdapter.addHeaderView(headView);
    }

    /**
     * Relies on listBean from initView. The header is sized to the full screen width, with its
     * height scaled by the image's height/width ratio; with a 1080 px screen and an 800x600 image,
     * the height is 1080 * 600 / 800 = 810. The double cast keeps the ratio from being truncated
     * by integer division.
     */
    @Override
    protected void initData() {
        //设置图片大小
        WidgetController.setViewSize(mhdRlyout, Common.getScreenWidth(this), (int) ((Common.getScreenWidth(this)) * ((double) listBean.getImageHeight() / listBean.getImageWidth())));
        //glide加载图片
        Common.glide(mhdIvPic, 2 == listBean.getType() ? listBean.getCover() : listBean.getUrl());

        // Material is used only when it is non-null and non-empty; otherwise it is empty.
        strWorkTags = (null != (listBean.getMaterial()) && !"".equals(listBean.getMaterial())) ? listBean.getMaterial() : "";
        // Size is added only when the width is non-zero, as "/<width>x<height>cm"; the height is
        // not checked.
        strSize = ((0.0 != listBean.getWorkWidth())) ? ("/" + (Common.DeleteDoubleZero(listBean.getWorkWidth()) + "x" + Common.DeleteDoubleZero(listBean.getWorkHeight()) + "cm")) : "";
        // The year gets a leading "/" and the localized creation suffix.
        strWorkYear = (null != (listBean.getWorkYear()) && !"".equals(listBean.getWorkYear())) ? ("/" + listBean.getWorkYear() + getResources().getString(R.string.creation)) : "";
        // Videos show the duration (when videoTime is non-zero) plus the year; other items show
        // material, size and year. With no material but a size, the joined string starts with the
        // "/" from strSize.
        strAll = (2 == listBean.getType()) ? (((0 != listBean.getVideoTime()) ? ValidateTime.secToTime(listBean.getVideoTime()) : "") + strWorkYear + "") : (strWorkTags + strSize + strWorkYear);
        mhdIvVideo.setVisibility(2 == listBean.getType() ? View.VISIBLE : View.GONE);
        mhdTvTitle.setText(listBean.getName());
        // Removes one leading "/" left when the first piece was empty, so the caption does not
        // start with a separator.
        mhdTvIntroduction.setText(strAll.indexOf("/") == 0 ? strAll.substring(1) : strAll);
        mhdTvContent.setText(listBean.getIntroduce());
        // The speaker row appears only when a speech URL is set; what gets spoken is the content
        // text (see onClick).
        mhdLlSpeak.setVisibility(listBean.getSpeechUrl() == null | "".equals(listBean.getSpeechUrl()) ? View.GONE : View.VISIBLE);
        // View count followed by the localized suffix.
        mhdTvBrowse.setText(String.format("%d%s", listBean.getViewNumber(), getResources().getString(R.string.cibrowse)));//观看次数
        // ValidateTime formats the publish time and compares it with the current time, and the
        // release suffix is appended.
        mhdTvTime.setText(String.format("%s%s", ValidateTime.getDistanceTime(Common.dateTimeFormat(listBean.getPublishTime() + ""), Common.getTime(), Common.dateFormatCH(listBean.getPublishTime() + "")), getResources().getString(R.string.release)));
        //作品增加展览做判断
        mAdapter.setNewData(listBean.getShowExhibition());
        // The exhibition heading is hidden when there is nothing to list, and nothing here shows
        // it again.
        if (listBean.getShowExhibition() == null || listBean.getShowExhibition().size() == 0) {
            mhdTvList.setVisibility(View.GONE);
        }
        // Builds the speaker animation last, after the header views exist.
        Anim();

    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyWorksContentActivity.this, WebContentActivity.class);
                // Opens the tapped exhibition by its id in WebContentActivity.
                intent.putExtra("id", String.valueOf(mAdapter.getData().get(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Only animates the spinner: it is cleared 1.5 s later on the UI thread through the view's
        // postDelayed, and no data is reloaded.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrFresh.setRefreshing(false);
            }
        }, 1500);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // Picture taps open a full viewer, and speaker taps toggle speech.
        switch (v.getId()) {
            case R.id.hd_iv_pic:
                //type 2 跳去视频页面 其他跳去大图
                if (2 == listBean.getType()) {
                    // The video branch passes the work's physical width and height, not the
                    // image's pixel size.
                    intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("video", listBean.getUrl());
                    intent.putExtra("width",listBean.getWorkWidth());
                    intent.putExtra("height",listBean.getWorkHeight());
                    startActivity(intent);
                } else {
                    intent = new Intent(this, ImageActivity.class);
                    intent.putExtra("pic", listBean.getUrl());
                    //传递原图宽高
                    intent.putExtra("height", listBean.getImageHeight());
                    intent.putExtra("width", listBean.getImageWidth());
                    // Shared-element transition keyed by the name "image", animating the header
                    // picture into the image screen.
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mhdIvPic, "image");
                    startActivity(intent, compat.toBundle());
                }
                break;
            case R.id.hd_ll_speak:
                //暂停和播放
                if (mTts.isSpeaking()) {
                    // The animation is reset here directly to its first frame, as well as in the
                    // listener callbacks.
                    mTts.stopSpeaking();
                    if (frameAnim != null && frameAnim.isRunning()) {
                        frameAnim.selectDrawable(0);
                        frameAnim.stop();
                    }
                } else {
                    // Reads whatever text the content view shows; the listener starts the
                    // animation once speech begins.
                    mTts.startSpeaking(mhdTvContent.getText().toString(), mTtsListener);
                }
                break;
        }

    }

    /**
     * 讯飞的监听
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        // Starts the animation only if it exists and is not already running.
        @Override
        public void onSpeakBegin() {
            Log.e("yuyin", "onspeakstart: ");
            if (frameAnim != null && !frameAnim.isRunning()) {
                frameAnim.start();
            }
        }

        // Selects frame 0 before stopping, so the icon returns to its resting image.
        @Override
        public void onSpeakPaused() {
            Log.e("yuyin", "onspeakstop: ");
            if (frameAnim != null && frameAnim.isRunning()) {
                frameAnim.selectDrawable(0);
                frameAnim.stop();
            }
        }

        @Override
        public void onSpeakResumed() {
            Log.e("yuyin", "onspeakresumed: ");

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {


        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        // Runs the same reset whether speech ended normally or with an error; the error is not
        // inspected.
        @Override
        public void onCompleted(SpeechError error) {
            Log.e("yuyin", "onCompleted: ");
            if (frameAnim != null && frameAnim.isRunning()) {
                frameAnim.selectDrawable(0);
                frameAnim.stop();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Applied once, right after creation in initView, before any startSpeaking call. All values
     * are passed as strings.
     */
    private void set_mTts() {
        //设置发音人
        mTts.setParameter("voice_name", "xiaoyu");
        //设置合成语速
        mTts.setParameter("speed", "20");
        //设置合成音调
        mTts.setParameter("pitch", "50");
        //设置合成音量
        mTts.setParameter("volume", "100");
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
    }

    @Override
    protected void onDestroy() {
        // Speech is stopped and the synthesizer released before super.onDestroy, so audio does not
        // continue after the page closes.
        mTts.stopSpeaking();
        mTts.destroy();
        super.onDestroy();
    }

    /**
     * Nine frames at 200 ms each, stepping from audio1 up to audio5 and back down, so one cycle
     * takes 1.8 s and then loops. Frame 0 is the resting image that the stop paths select.
     */
    private void Anim() {
        //创建出一个帧动画对象
        frameAnim = new AnimationDrawable();
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio1), 200);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio2), 200);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio3), 200);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio4), 200);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio5), 200);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio4), 200);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio3), 200);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio2), 200);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.audio1), 200);
        // 设置为false之后，动画就会一直播放，不会停止
        frameAnim.setOneShot(false);
        // The animation is not started here; the listener starts it when speech begins.
        mIvSpeak.setBackgroundDrawable(frameAnim);
    }
}
