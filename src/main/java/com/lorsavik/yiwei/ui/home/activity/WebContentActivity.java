/*
 * Shows an exhibition's detail screen around a WebView preview of its 3D gallery. initData asks
 * WebContentPresenter for the detail by the intent's "id". getDetailSuccess fills the text views,
 * picks a preview URL (the first hall when the exhibition is custom, else the detail id) and hands
 * it to initWebView. Tapping another hall in the drawer list reloads the WebView with that hall.
 * The loaded page calls back through three JavaScript bridges, which store a value in a field and
 * post a message code to mHandler, which updates the views on the main thread. Likes and follows
 * go through two other presenters, whose success callbacks update the views; the like state and
 * count go back to the caller on close or back.
 */
package com.lorsavik.yiwei.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity2;
import com.lorsavik.yiwei.dialog.ShareDialog;
import com.lorsavik.yiwei.ui.home.adapter.WebContentAdapter;
import com.lorsavik.yiwei.ui.home.bean.EventbusBean;
import com.lorsavik.yiwei.ui.home.bean.ThreedPaintingBean;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.ui.home.bean.WebContentBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpaintingChildContract;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpovilionChildContract;
import com.lorsavik.yiwei.ui.home.mvp.contract.WebContentContract;
import com.lorsavik.yiwei.ui.home.mvp.presenter.ThreeDpaintingChildPresenter;
import com.lorsavik.yiwei.ui.home.mvp.presenter.ThreeDpovilionChildPresenter;
import com.lorsavik.yiwei.ui.home.mvp.presenter.WebContentPresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.ExpandableTextView;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebContentActivity extends BaseActivity2 implements WebContentContract.View, View.OnClickListener, ThreeDpovilionChildContract.View, ThreeDpaintingChildContract.View {


    /**
     * The preview WebView, configured anew by initWebView each time a hall is loaded.
     */
    private WebView mWvContent;
    private RecyclerView mRecyclerView;
    private WebContentAdapter mAdapter;
    private ImageView mIvPic, mIvLike;
    private TextView mTvTitle, mTvTime, mTvallBrowse, mTvpaintingNum, mTvCurators, mTvAcademicChair, mTvExhibitionDirector, mTvAddress, mTvPaintingTime;
    private TextView mTvName, mTvFoucs, mTvLike, mTvMsgNum;
    private ExpandableTextView mTvContent;
    private TextView mTvStatusPavilion;
    /**
     * Null until the first getDetailSuccess; onClick ignores every button except close until it is
     * set.
     */
    private WebContentBean webContentBean;
    private WebContentPresenter mPresent;
    private View mVwDefault;
    private TextView mTvDefalut;
    private SeekBar mSbSeekbar;
    private String paintingUrl;
    /**
     * Like state and count mirrored from the detail, returned to the caller as "islike" and
     * "likenum" on close or back.
     */
    private boolean isLike;
    /**
     * shareId holds the hall id of the shown hall and goes into the share link only for custom
     * exhibitions.
     */
    private int likeNum,shareId;

    private ShareDialog mShareDialog;
    /**
     * intPosition is the index of the selected hall, 0 by default to match the first hall marked
     * selected in getDetailSuccess. showSeekbar turns 1 once the page reports progress 100.
     * isVisility, HideTopButton and mProgress are written by the JavaScript bridges and read in
     * mHandler.
     */
    private int intPosition = 0, showSeekbar = 0, isVisility = 0, HideTopButton = 0, mProgress = 0;
    private SlidingDrawer slidingdrawer;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_webcontent;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView() {

        // Lets the content draw under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Before the register, which delivers a sticky event to onMyStickyEvent at once.
        mPresent = new WebContentPresenter(this);
        EventBus.getDefault().register(this);
        mThreeDpaovilionPresent = new ThreeDpovilionChildPresenter(this);
        mThreeDpaintingPresent = new ThreeDpaintingChildPresenter(this);
        mWvContent = findViewById(R.id.webview);

        // Concatenating with "" turns the stored token into a String; onPageFinished writes it
        // into the page's sessionId cookie.
        Token = SPUtils.get("token", "") + "";

        slidingdrawer = findViewById(R.id.slidingdrawer);
        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The hall list in the drawer scrolls sideways.
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_createtime);
        mTvallBrowse = findViewById(R.id.tv_allbrowse);
        mTvpaintingNum = findViewById(R.id.tv_paintingnum);
        mTvCurators = findViewById(R.id.tv_curators);
        mTvAcademicChair = findViewById(R.id.tv_academic_chair);
        mTvExhibitionDirector = findViewById(R.id.tv_exhibition_director);
        mTvContent = findViewById(R.id.tv_content);
        mTvAddress = findViewById(R.id.tv_address);
        mTvPaintingTime = findViewById(R.id.tv_paiting_time);



        mTvName = findViewById(R.id.tv_name);
        mTvFoucs = findViewById(R.id.tv_foucs_status);
        mTvLike = findViewById(R.id.tv_like);
        mTvMsgNum = findViewById(R.id.tv_msgnum);
        mTvStatusPavilion = findViewById(R.id.tv_status_pavilion);

        mIvPic = findViewById(R.id.iv_pic);
        mIvLike = findViewById(R.id.iv_like);

        mVwDefault = findViewById(R.id.vw_default);
        mTvDefalut = findViewById(R.id.tv_default);
        mSbSeekbar = findViewById(R.id.sb_seekbar);

        mIvPic.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mIvLike.setOnClickListener(this);
        mTvFoucs.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        mTvStatusPavilion.setOnClickListener(this);


        findViewById(R.id.iv_share).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Starts empty; getDetailSuccess fills it only for custom exhibitions.
        mAdapter = new WebContentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The result comes back in getDetailSuccess or getDetailFail.
        mPresent.getDetail(getIntent().getStringExtra("id"), "");
    }

    @Override
    protected void initEvent() {

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the hall already shown does nothing, so the page is not reloaded.
                if (intPosition == position) return;

                // Resets the loading state for the new page: progress back to 0 and the seekbar
                // shown in place of the default view.
                showSeekbar = 0;
                mProgress = 0;
                mSbSeekbar.setProgress(mProgress);
                mVwDefault.setVisibility(View.GONE);
                mTvDefalut.setVisibility(View.GONE);
                mSbSeekbar.setVisibility(View.VISIBLE);
                // Cancels a pending swap to the default view from the previous page's completion,
                // so it can't hide the new page's seekbar.
                mHandlerTiem.removeCallbacks(runnable);
                // Clears the old selection before moving intPosition, so one hall stays marked at
                // a time.
                mAdapter.getData().get(intPosition).setSelect(0);
                intPosition = position;
                mAdapter.getData().get(position).setSelect(1);
                mAdapter.notifyDataSetChanged();
                // The random value from Common.getRandomString goes in the "_" parameter, so each
                // load gets a different URL.
                paintingUrl = "https://www.gallery-site.example/editor/" + mAdapter.getData().get(position).getId() + "/preview?channel=Android&_=" + Common.getRandomString();
                shareId=mAdapter.getData().get(position).getHallId();
                initWebView(paintingUrl);
            }
        });

        slidingdrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                // isOpenDraw gates the completion message in mHandler, which is only shown while
                // the drawer is open.
                isOpenDraw = false;
                findViewById(R.id.vw_mask).setVisibility(View.GONE);

                // With the drawer closed, only the default view shows, whatever the loading state.
                mVwDefault.setVisibility(View.VISIBLE);
                mTvDefalut.setVisibility(View.GONE);
                mSbSeekbar.setVisibility(View.GONE);
            }
        });

        slidingdrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                isOpenDraw = true;
                findViewById(R.id.vw_mask).setVisibility(View.VISIBLE);
                // Shows the seekbar again only if the page has not yet reached 100; after that the
                // default view stays.
                if (showSeekbar == 0) {
                    mVwDefault.setVisibility(View.GONE);
                    mTvDefalut.setVisibility(View.GONE);
                    mSbSeekbar.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * False from the start of each load until onPageFinished; progress messages from the page are
     * ignored while it is false.
     */
    private boolean isProgress;

    @SuppressLint("AddJavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initWebView(String url) {
        // Reset so progress reports are held back until this new page finishes.
        isProgress = false;
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings webSetting = mWvContent.getSettings();
        webSetting.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSetting.setUseWideViewPort(true);    //将图片调整到适合webView的大小
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);   //缩放至屏幕的大小
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);  // 开启 database storage API 功能
        webSetting.setDomStorageEnabled(true);

        // Opens the page at 25 percent scale.
        mWvContent.setInitialScale(25);
        mWvContent.setWebChromeClient(wvcc);
        // The names are the JavaScript objects the page calls: IsVisibility, HideTopButton and
        // Progress, each handled in mHandler.
        mWvContent.addJavascriptInterface(new JsIsVisibility(), "IsVisibility");
        mWvContent.addJavascriptInterface(new JsHideTopButton(), "HideTopButton");
        mWvContent.addJavascriptInterface(new JsProgress(), "Progress");
        // Captured so onPageFinished can compare each finished page's host with the first URL's.
        final Uri contentUri = Uri.parse(url);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView; the cookie check below still compares
                // against the host of the first URL.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


                // Only pages on https with the first URL's host get the cookie.
                if (isSameOrigin(contentUri, url)) {
                    // Sets the sessionId cookie to the saved token inside the page.
                    String js = "document.cookie='sessionId=" + Token + "';";
                    mWvContent.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                        }
                    });
                }



                // Hides the cover over the WebView once a page has finished.
                findViewById(R.id.rl_web_pic).setVisibility(View.GONE);
                isProgress = true;


            }
        });
        mWvContent.loadUrl(url);

    }

    private boolean isSameOrigin(Uri contentUri, String pageUrl) {
        if (pageUrl == null || contentUri.getHost() == null) return false;
        Uri pageUri = Uri.parse(pageUrl);
        return "https".equalsIgnoreCase(pageUri.getScheme())
                && contentUri.getHost().equalsIgnoreCase(pageUri.getHost());
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("SetTextI18n")
    @Override
    public void getDetailSuccess(WebContentBean bean) {

        // Logs the user message and the show start and end times of each loaded detail.
        Log.e( "getDetailSuccess: ",bean.getUsermassage()+"----"+bean.getDetail().getShowStartTime()+"----"+bean.getDetail().getShowEndTime() );

        webContentBean = bean;
        // The pavilion button shows only when the detail carries a user message; its user type
        // picks the text, 1 for a personal pavilion and any other value for an institution
        // pavilion.
        if (null != bean.getUsermassage()) {
            mTvStatusPavilion.setVisibility(View.VISIBLE);

            if (1 == bean.getUsermassage().getUserTyep()) {
                mTvStatusPavilion.setText("进入个人馆");
            } else {
                mTvStatusPavilion.setText("进入机构馆");
            }
        }
        mTvTitle.setText(bean.getDetail().getName());
        // A release time of 0 shows the not-released string instead of a date.
        mTvTime.setText(0L == bean.getDetail().getReleaseTime() ? getResources().getString(R.string.not_release) : Common.dateFormat(String.valueOf(bean.getDetail().getReleaseTime())) + " " + getResources().getString(R.string.release));
        mTvallBrowse.setText(String.format("%s%s", getResources().getString(R.string.browse) + " ", String.valueOf(bean.getDetail().getViewNumber())));
        mTvpaintingNum.setText(String.format("%s%s", getResources().getString(R.string.paintingnum) + " ", String.valueOf(bean.getDetail().getArtworkCount())));
        mTvCurators.setText(bean.getDetail().getCurators());
        mTvAcademicChair.setText(bean.getDetail().getHost());
        mTvExhibitionDirector.setText(bean.getDetail().getDirector());
        // With the non-short-circuit |, both checks run; "".equals(null) is false, so a null value
        // hides the row without error. The same holds for the next two rows.
        findViewById(R.id.ll_curators).setVisibility(bean.getDetail().getCurators() == null | "".equals(bean.getDetail().getCurators()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_academic_chair).setVisibility(bean.getDetail().getHost() == null | "".equals(bean.getDetail().getHost()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_exhibition_director).setVisibility(bean.getDetail().getDirector() == null | "".equals(bean.getDetail().getDirector()) ? View.GONE : View.VISIBLE);
        mTvContent.setText(bean.getDetail().getIntroduce());
        mTvAddress.setText(bean.getDetail().getShowAddress());
        mTvPaintingTime.setText(String.format("%s 至 %s", Common.dateFormat(String.valueOf(bean.getDetail().getShowStartTime())), Common.dateFormat(String.valueOf(bean.getDetail().getShowEndTime()))));
        // User type "1" gets the personal placeholder, any other the institution one, before the
        // author avatar is requested with default_avatar passed in.
        mIvPic.setImageResource("1".equals(String.valueOf(bean.getUserType())) ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);
        Common.glideCircleCropImage(mIvPic, bean.getAuthorAvatar(), R.mipmap.default_avatar);
        mTvName.setText(bean.getAuthorName());
        // The follow button shows only if the user doesn't follow the author yet and the stored
        // "userid" differs from the owner.
        mTvFoucs.setVisibility(bean.getDetail().isFocusState() ? View.GONE : View.VISIBLE);
        if (String.valueOf(webContentBean.getDetail().getOwner()).equals(SPUtils.get("userid", ""))){
            mTvFoucs.setVisibility(View.GONE);
        }
        mIvLike.setImageResource(bean.getDetail().isGiveLikeType() ? R.mipmap.home_3de_liked1 : R.mipmap.threede_like);
        isLike = bean.getDetail().isGiveLikeType();
        likeNum = bean.getDetail().getGiveLike();
        mTvLike.setText(String.valueOf(bean.getDetail().getGiveLike()));
        mTvMsgNum.setText(String.valueOf(bean.getDetail().getCommentsCountNumber()));


        // Custom exhibitions need a non-empty hall list: the first hall is marked selected and
        // previewed. Other exhibitions preview the detail id itself.
        if (1 == bean.getDetail().getCustom()) {
            bean.getExhibitionHall().get(0).setSelect(1);
            paintingUrl = "https://www.gallery-site.example/editor/" + bean.getExhibitionHall().get(0).getId() + "/preview?channel=Android&_=" + Common.getRandomString();
            mAdapter.setNewData(bean.getExhibitionHall());
            // shareId holds the hall id here, as after a tap.
            shareId=bean.getExhibitionHall().get(0).getHallId();
        } else {
            paintingUrl = "https://www.gallery-site.example/editor/" + bean.getDetail().getId() + "/preview?channel=Android&_=" + Common.getRandomString();
        }
        initWebView(paintingUrl);
        // Overrides the visibility set above for these text views, hiding them only when the value
        // is null.
        mTvCurators.setVisibility(bean.getDetail().getCurators() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_address).setVisibility("".equals(bean.getDetail().getShowAddress()) | bean.getDetail().getShowAddress() == null ? View.GONE : View.VISIBLE);
        // A show start time of 0 hides the show time row.
        findViewById(R.id.ll_paiting_time).setVisibility(0 == bean.getDetail().getShowStartTime() ? View.GONE : View.VISIBLE);
        mTvAcademicChair.setVisibility(bean.getDetail().getHost() == null ? View.GONE : View.VISIBLE);
        mTvExhibitionDirector.setVisibility(bean.getDetail().getDirector() == null ? View.GONE : View.VISIBLE);



        // The guide heading hides only when both the address is empty or null and the start time
        // is 0.
        findViewById(R.id.tv_guide).setVisibility(("".equals(bean.getDetail().getShowAddress()) | bean.getDetail().getShowAddress() == null)&(0==bean.getDetail().getShowStartTime())?View.GONE:View.VISIBLE);
        // Since | binds tighter than &&, this reads as: no hall list, and every one of curators,
        // host, director, introduction and address empty or null, and start time 0. Only then the
        // empty view shows.
        if (bean.getExhibitionHall() == null && "".equals(bean.getDetail().getCurators())|bean.getDetail().getCurators() == null && "".equals(bean.getDetail().getHost())|bean.getDetail().getHost() == null && "".equals(bean.getDetail().getDirector())|bean.getDetail().getDirector() == null && "".equals(bean.getDetail().getIntroduce())
                |bean.getDetail().getIntroduce() == null && "".equals(bean.getDetail().getShowAddress())| bean.getDetail().getShowAddress() == null && 0 == bean.getDetail().getShowStartTime()){
            findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void getDetailFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onClick(View v) {
        // Everything but close needs the detail, which is null until getDetailSuccess.
        if (null == webContentBean && R.id.iv_close != v.getId()) return;
        // Each branch below may read webContentBean without a null check because of the guard
        // above.
        switch (v.getId()) {
            case R.id.iv_close:
                // Returns the current like state and count to the caller, the same as
                // onBackPressed, once the detail has come.
                Intent intent = new Intent();
                intent.putExtra("islike", isLike);
                intent.putExtra("likenum", likeNum);
                if (null != webContentBean) setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.iv_like:
                // Likes the exhibition id when it is non-zero, else the detail id; for example
                // exhibitionId 0 with id 42 sends "42". The result comes back in
                // updataGiveLikeSuccess.
                int id = (webContentBean.getDetail().getExhibitionId() == 0 ? webContentBean.getDetail().getId() : webContentBean.getDetail().getExhibitionId());
                mThreeDpaintingPresent.updataGiveLike(String.valueOf(id));
                break;
            case R.id.iv_pic:
                // Request code 300 lets onActivityResult update the follow button from the author
                // page's answer; the same holds for tv_name.
                Intent picIntent = new Intent(this, ThreeDPaviContentActivity.class);
                picIntent.putExtra("fousid",String.valueOf(webContentBean.getDetail().getOwner()));
                picIntent.putExtra("lableType",String.valueOf(webContentBean.getUserType()));
                startActivityForResult(picIntent,300);
                break;

            case R.id.tv_foucs_status:
                mThreeDpaovilionPresent.updataFocusUser(String.valueOf(webContentBean.getDetail().getOwner()));
                break;

            case R.id.tv_name:
                Intent nameIntent = new Intent(this, ThreeDPaviContentActivity.class);
                nameIntent.putExtra("fousid",String.valueOf(webContentBean.getDetail().getOwner()));
                nameIntent.putExtra("lableType",String.valueOf(webContentBean.getUserType()));
                startActivityForResult(nameIntent,300);
                break;
            case R.id.tv_status_pavilion:
                Intent pavilionIntent = new Intent(this, ThreeDPaviContentActivity.class);
                // Opens the pavilion of the user message's user, without waiting for a result.
                pavilionIntent.putExtra("fousid",String.valueOf(webContentBean.getUsermassage().getUserId()));
                pavilionIntent.putExtra("lableType",String.valueOf(webContentBean.getUsermassage().getUserTyep()));
                startActivity(pavilionIntent);
                break;
            case R.id.iv_share:

                // The dialog is built on first use and then only refreshed, so the link follows
                // the hall chosen since then.
                if (null==mShareDialog){
                    mShareDialog=new ShareDialog(this, R.style.dialog_bottom_to_center, webContentBean.getDetail().getName(), webContentBean.getDetail().getIntroduce(), "https://www.gallery-site.example/exhibition/"+getIntent().getStringExtra("id")+"/detail?"+(1!=webContentBean.getDetail().getCustom()?"":"hallId="+shareId+"&")+"from=other", webContentBean.getDetail().getCover());
                }else {
                    mShareDialog.setData(webContentBean.getDetail().getName(), webContentBean.getDetail().getIntroduce(), "https://www.gallery-site.example/exhibition/"+getIntent().getStringExtra("id")+"/detail?"+(1!=webContentBean.getDetail().getCustom()?"":"hallId="+shareId+"&")+"from=other", webContentBean.getDetail().getCover());
                }

                mShareDialog.show();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("islike", isLike);
        intent.putExtra("likenum", likeNum);
        // The result is set only once the detail has loaded, so the caller gets nothing if back is
        // pressed before that.
        if (null != webContentBean) setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the sharing library so its share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only results from the author page opened with 300 are read; a missing "isfoucs" counts
        // as followed and hides the button.
        if (300==requestCode&&data!=null){
            mTvFoucs.setVisibility(data.getBooleanExtra("isfoucs",true)?View.GONE:View.VISIBLE);
            // Brings the alpha back to 1, since a follow earlier faded the button to 0.
            mTvFoucs.animate().alpha(1).setDuration(300).start();

        }

    }

    private ThreeDpovilionChildPresenter mThreeDpaovilionPresent;

    @Override
    public void updataFocusUserFail(String msg) {

    }

    @Override
    public void updataFocusUserSuccess(String msg) {
        ToastUtil.show(this, "已关注");
        // Fades the follow button out over 300 ms, then removes it from the layout after the same
        // delay.
        mTvFoucs.animate().alpha(0).setDuration(300).start();
        mTvFoucs.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvFoucs.setVisibility(View.GONE);
            }
        }, 300);
    }

    private ThreeDpaintingChildPresenter mThreeDpaintingPresent;
    private String Token;

    @Override
    public void updataGiveLikeSuccess(String msg) {
        // The new count is taken from the state before the flip on the next line, so the order of
        // these two calls matters. Example: liked with 10 likes becomes 9 and not liked; not liked
        // with 10 becomes 11 and liked.
        webContentBean.getDetail().setGiveLike(webContentBean.getDetail().isGiveLikeType() ? (webContentBean.getDetail().getGiveLike() - 1) : (webContentBean.getDetail().getGiveLike() + 1));
        webContentBean.getDetail().setGiveLikeType(!webContentBean.getDetail().isGiveLikeType());

        mIvLike.setImageResource(webContentBean.getDetail().isGiveLikeType() ? R.mipmap.home_3de_liked1 : R.mipmap.threede_like);
        mTvLike.setText(String.valueOf(webContentBean.getDetail().getGiveLike()));
        if (webContentBean.getDetail().isGiveLikeType()) {
            isLike = true;
            // Only the change to liked plays the animation.
            Common.anim(mIvLike);
        } else {
            isLike = false;
        }
        // Kept in step with the detail so close and back return the new count.
        likeNum = webContentBean.getDetail().getGiveLike();

    }

    @Override
    public void getPovilionListSuccess(ThreedPovilionBean bean) {

    }

    @Override
    public void getPainTingListSuccess(ThreedPaintingBean bean) {

    }

    @Override
    public void getPainTingListFail(String msg) {

    }

    @Override
    public void getPovilionListFail(String msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; the sticky event no longer reaches onMyStickyEvent
        // after this.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the page as IsVisibility; a JavaScript bridge method runs off the main thread, so
     * it only stores the value and posts message 0 to mHandler.
     */
    public class JsIsVisibility {
        @JavascriptInterface//显示/隐藏所有元素
        public void IsVisibility(int visi) {
            isVisility = visi;
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Called by the page as HideTopButton; stores the value and posts message 1.
     */
    public class JsHideTopButton {
        @JavascriptInterface//显示/隐藏顶部关闭按钮
        public void HideTopButton(int visi) {
            HideTopButton = visi;
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Called by the page as Progress with the load progress; stores it and posts message 2.
     */
    public class JsProgress {
        @JavascriptInterface//加载进度
        public void Progress(int progress) {
            mProgress = progress;
            mHandler.sendEmptyMessage(2);
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 0 hides the drawer, bottom bars and close bar and lets the screen rotate;
                    // any other value shows them all and locks to portrait.
                    if (WebContentActivity.this.isVisility == 0) {
                        //所有按钮进行隐藏
                        findViewById(R.id.slidingdrawer).setVisibility(View.GONE);
                        findViewById(R.id.ll_bottom_layout).setVisibility(View.GONE);
                        findViewById(R.id.ll_bottom_view).setVisibility(View.GONE);
                        findViewById(R.id.ll_close).setVisibility(View.GONE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    } else {

                        findViewById(R.id.slidingdrawer).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_bottom_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_bottom_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_close).setVisibility(View.VISIBLE);
                        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }

                    break;

                case 1:
                    // 0 makes the close bar INVISIBLE, so it keeps its place in the layout.
                    if (HideTopButton == 0) {
                        findViewById(R.id.ll_close).setVisibility(View.INVISIBLE);
                        //隐藏顶部关闭按钮
                    } else {
                        findViewById(R.id.ll_close).setVisibility(View.VISIBLE);
                        //显示顶部关闭按钮
                    }

                    break;

                case 2:
                    // Drops progress reports until onPageFinished has set isProgress for the
                    // current page.
                    if (!isProgress)return;
                    mSbSeekbar.setProgress(mProgress);
                    // At 100 the completion text shows in place of the seekbar for 2 seconds, then
                    // runnable brings back the default view; with the drawer closed, only
                    // showSeekbar is set.
                    if (mProgress == 100) {

                        showSeekbar = 1;
                        if (!isOpenDraw) return;
                        mTvDefalut.setVisibility(View.VISIBLE);
                        mSbSeekbar.setVisibility(View.GONE);
                        mVwDefault.setVisibility(View.GONE);
                        mHandlerTiem.postDelayed(runnable, 2000);
                    }

                    break;
            }
        }
    };
    /**
     * Set by the drawer's open and close listeners.
     */
    private boolean isOpenDraw = false;
    private Handler mHandlerTiem = new Handler();
    /**
     * Ends the 2-second completion text; the hall tap listener cancels it before loading another
     * hall.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mTvDefalut.setVisibility(View.GONE);
            mSbSeekbar.setVisibility(View.GONE);
            mVwDefault.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Sticky, so an event posted before this activity registers is delivered on registration; each
     * one fetches the detail again, which reruns getDetailSuccess and reloads the preview.
     */
    @Subscribe(sticky = true)
    public void onMyStickyEvent(EventbusBean event) {
        mPresent.getDetail(getIntent().getStringExtra("id"), "");

    }
}
