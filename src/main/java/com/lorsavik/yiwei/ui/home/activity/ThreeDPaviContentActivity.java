/*
 * Shows a user's profile page for the id in the "fousid" intent extra. initView builds the tab
 * pager and hooks up the follow button. initData asks MyFragmentPresenter for the profile, and
 * getOpenpagerSuccesss fills the header and stores the result in mOpenPageBean. Until that result
 * arrives, follow clicks are ignored, the title bar is not restyled and no result is returned to
 * the caller. Following and unfollowing go through ThreeDpovilionChildPresenter; on success the
 * button label and fans count are flipped locally. The app bar offset and whether the profile has
 * a background image decide the colors of the title bar and the follow button.
 */
package com.lorsavik.yiwei.ui.home.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavik.yiwei.MyApplication;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.dialog.Default2_2Dialog;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.ui.home.fragment.ExhibitionAndPartyFragment;
import com.lorsavik.yiwei.ui.home.fragment.ThreeDpaintingChildFragment;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpovilionChildContract;
import com.lorsavik.yiwei.ui.home.mvp.presenter.ThreeDpovilionChildPresenter;
import com.lorsavik.yiwei.ui.my.activity.MyContactActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyPagerAdapter;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.ui.my.fragment.MyArtistFragment;
import com.lorsavik.yiwei.ui.my.fragment.MyIntroductionFragment;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyFragmentContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyFragmentPresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ThreeDPaviContentActivity extends BaseActivity implements MyFragmentContract.View, View.OnClickListener, ThreeDpovilionChildContract.View {
    private MyFragmentPresenter mPresent;
    private ImageView mIvPic, mIvAvatar;
    private TextView mTvTitle, mTvName, mTvLable, mTvCTitle, mTvTitleBack, mTvaddFocus;
    private ImageView mIvTitleBack;
    private TextView mTvFocus, mTvAddress, mTvFans, mTvBrowse, mTvContent;
    private CoordinatorLayout mCoordinatorLayout;
    private AppBarLayout mAppBarLayout;
    private RelativeLayout mRlTitle, mLayout;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tablist = new ArrayList<>();
    private TabLayout mTabLayout;
    private ThreeDpovilionChildPresenter mThreeDpaovilionPresent;
    /**
     * On a successful profile load, stays null until then; the follow handlers, the offset
     * listener and the returned result all test it.
     */
    private float mRecyclerFactor;
    private float totaldy;
    private OpenPageBean mOpenPageBean;
    /**
     * Last app bar offset seen by the listener, kept so updataFocusUserSuccess can pick matching
     * colors after a follow.
     */
    private int mVerticalOffset;
    /**
     * Created on the first unfollow click and reused afterwards, with its title set again each
     * time.
     */
    private Default2_2Dialog default2_2Dialog;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_threedpavicontent;
    }


    @Override
    protected void initView() {
        setTitle("", true);
        mPresent = new MyFragmentPresenter(this);
        mThreeDpaovilionPresent = new ThreeDpovilionChildPresenter(this);
        mIvPic = (ImageView) findViewById(R.id.iv_pic);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvBrowse = (TextView) findViewById(R.id.tv_browse);
        mTvFans = (TextView) findViewById(R.id.tv_fans);
        mTvFocus = (TextView) findViewById(R.id.tv_foucs);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvLable = (TextView) findViewById(R.id.tv_lable);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.all_layout);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mTvCTitle = (TextView) findViewById(R.id.tv_Toolbar);
        mTvTitleBack = (TextView) findViewById(R.id.title_back_text);
        mIvTitleBack = (ImageView) findViewById(R.id.title_back_src);
        mTvaddFocus = (TextView) findViewById(R.id.tv_foucs_status);
        mLayout = (RelativeLayout) findViewById(R.id.ll_layout);

        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // A limit of 3 keeps up to three pages alive on each side, so with at most four tabs no
        // tab fragment is recreated on swipe.
        mViewPager.setOffscreenPageLimit(3);
        // Every tab fragment gets the profile id from the "fousid" extra.
        fragmentList.add(ThreeDpaintingChildFragment.newInstance("0",2,getIntent().getStringExtra("fousid")));

        // Profiles with lableType "1" get no artist tab, leaving three tabs instead of four.
        if (!"1".equals(getIntent().getStringExtra("lableType"))) {
            fragmentList.add(MyArtistFragment.newInstance(2,getIntent().getStringExtra("fousid")));
        }
        fragmentList.add(ExhibitionAndPartyFragment.newInstance(getIntent().getStringExtra("fousid")));
        fragmentList.add(MyIntroductionFragment.newInstance(2,getIntent().getStringExtra("fousid")));
        tablist.add(MyApplication.getContext().getResources().getString(R.string.threedpainting));
        // Titles must line up with fragmentList by index. A size of 4 means the artist fragment
        // was added, so its title goes second; with lableType "1" both lists hold three entries.
        if (4 == fragmentList.size()) {
            tablist.add(MyApplication.getContext().getResources().getString(R.string.class4));
        }
        tablist.add(getResources().getString(R.string.partyactivity) + "/" + getResources().getString(R.string.exhibitions));
        tablist.add(MyApplication.getContext().getResources().getString(R.string.introduction));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tablist);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The follow button is hidden when the shown profile is the signed-in user's own. This
        // needs the "fousid" extra to be present.
        mTvaddFocus.setVisibility(getIntent().getStringExtra("fousid").equals(SPUtils.get("userid", "")) ? View.GONE : View.VISIBLE);
        mTvaddFocus.setOnClickListener(this);
        findViewById(R.id.ll_contact).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresent.getOpenPager(getIntent().getStringExtra("fousid"));
    }

    @Override
    public void finish() {
        Intent returnIntent = new Intent();
        // True means the button shows anything other than "+关注", that is, the user is following.
        returnIntent.putExtra("isfoucs", !mTvaddFocus.getText().toString().equals("+关注"));
        // The button shows the follow state only once the profile has come.
        if (null != mOpenPageBean) setResult(RESULT_OK, returnIntent);
        super.finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initEvent() {
        // verticalOffset is 0 when the app bar is fully open and grows more negative as it
        // collapses.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("appbar", verticalOffset + "-----" + Common.getScreenHeight(ThreeDPaviContentActivity.this));
                // Stored before the null check, so a follow that succeeds later still knows the
                // current scroll position.
                mVerticalOffset = verticalOffset;
                if (mOpenPageBean == null) {
                    return;
                }
                if (mOpenPageBean.getBackground() != null) {
                    // The header is made screen height + 20 tall when there is a background. While
                    // the offset is above minus the screen height, the image is still behind the
                    // bar, so the bar is transparent with white icons. For example, with a 1920 px
                    // screen, -1000 gives the transparent bar and -1920 gives the white one.
                    if (verticalOffset > -Common.getScreenHeight(ThreeDPaviContentActivity.this)) {
                        mRlTitle.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                        mIvTitleBack.setImageResource(R.mipmap.snl_back_white);
                        mTvTitleBack.setTextColor(getResources().getColor(R.color.colorWhite));
                        // Only the hollow "followed" style is recolored here; the "+关注" style is
                        // left as set elsewhere.
                        if (mTvaddFocus.getText().toString().equals("已关注")) {
                            mTvaddFocus.setTextColor(getResources().getColor(R.color.colorWhite));
                            mTvaddFocus.setBackground(getResources().getDrawable(R.drawable.box_hollow_shape_white_20dp));
                        }
                    } else {
                        mRlTitle.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                        mIvTitleBack.setImageResource(R.mipmap.back_bluearrow);
                        mTvTitleBack.setTextColor(getResources().getColor(R.color.colorBlue));
                        if (mTvaddFocus.getText().toString().equals("已关注")) {
                            mTvaddFocus.setTextColor(getResources().getColor(R.color.colorBlue));
                            mTvaddFocus.setBackground(getResources().getDrawable(R.drawable.box_hollow_shape_blue_20dp));
                        }
                    }
                } else {
                    // With no background image, the header is hidden, vw_space is shown and the
                    // bar stays white with blue icons at any offset.
                    findViewById(R.id.vw_space).setVisibility(View.VISIBLE);
                    mRlTitle.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    mIvTitleBack.setImageResource(R.mipmap.back_bluearrow);
                    mTvTitleBack.setTextColor(getResources().getColor(R.color.colorBlue));
                    // The solid blue style is set first, then replaced by the hollow blue one when
                    // already following.
                    mTvaddFocus.setBackground(getResources().getDrawable(R.drawable.box_shape_blue_20dp));
                    if (mTvaddFocus.getText().toString().equals("已关注")) {
                        mTvaddFocus.setTextColor(getResources().getColor(R.color.colorBlue));
                        mTvaddFocus.setBackground(getResources().getDrawable(R.drawable.box_hollow_shape_blue_20dp));
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * On failure mOpenPageBean stays null, so the follow button does nothing and no result is
     * returned.
     */
    @Override
    public void getOpenPagerFail(String msg) {
    }

    @Override
    public void getOpenpagerSuccesss(OpenPageBean bean) {
        mOpenPageBean = bean;
        // An exception in any step stops the remaining views from being filled, with no message
        // shown.
        try {
            // The local default avatar, chosen by lableType, is shown at once, and the same image
            // is used as the fallback while the head portrait loads.
            mIvAvatar.setImageResource("1".equals(getIntent().getStringExtra("lableType")) ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);
            Common.glideCircleCropImage(mIvAvatar, bean.getHeadPortrait(), "1".equals(getIntent().getStringExtra("lableType")) ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);
            mTvaddFocus.setText(bean.isFocusType() ? "已关注" : "+关注");
            mTvName.setText(bean.getNickName());
            mTvLable.setText(bean.getLabel());
            // Prints the label and the count after a space, for example the fans label followed by
            // " 12".
            mTvFans.setText(String.format("%s%s", getResources().getString(R.string.fans), " " + String.valueOf(bean.getFans())));
            mTvBrowse.setText(String.format("%s%s", getResources().getString(R.string.browse), " " + String.valueOf(bean.getTraffic())));
            mTvFocus.setText(String.format("%s%s", getResources().getString(R.string.foucs), " " + String.valueOf(bean.getFocus())));
            // A missing part becomes an empty string, but its separating space stays.
            mTvAddress.setText(String.format("%s %s %s %s", bean.getCountries() != null ? bean.getCountries() : "", bean.getProvinces() != null ? bean.getProvinces() : "", bean.getCity() != null ? bean.getCity() : "", bean.getLabel() != null ? bean.getLabel() : ""));
            mTvTitle.setText("" + bean.getNickName());
            mTvContent.setText(bean.getIntroduce());
            if (bean.getBackground() != null) {
                ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
                // Making the header 20 px taller than the screen lines up with the
                // minus-screen-height threshold used for the title bar colors.
                layoutParams.height = Common.getScreenHeight(this) + 20;
                mLayout.setLayoutParams(layoutParams);
                Common.glide(mIvPic, bean.getBackground());
            } else {
                mLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contact:
                Intent intent = new Intent(ThreeDPaviContentActivity.this, MyContactActivity.class);
                // Own profile gets "我的联系" as the title, anyone else's gets "TA的联系".
                intent.putExtra("title", getIntent().getStringExtra("fousid").equals(SPUtils.get("userid", "")) ? "我的联系" : "TA的联系");
                intent.putExtra("fousid", getIntent().getStringExtra("fousid"));
                startActivity(intent);
                break;
            case R.id.tv_foucs_status:
                // The follow state and the fans count are known only once the profile has come.
                if (null == mOpenPageBean) break;
                // Unfollowing needs confirmation through the dialog, while following is sent at
                // once. Both send the same request, and its success handler decides which way to
                // flip.
                if (mTvaddFocus.getText().toString().equals("已关注")) {
                    if (default2_2Dialog == null) {
                        default2_2Dialog = new Default2_2Dialog(this, R.style.dialog, "确认取消关注？", "取消关注");
                    } else {
                        default2_2Dialog.setTitle("确认取消关注？", "取消关注");
                    }
                    // The listener is set again on each click, so the confirmed request always
                    // uses this screen's profile id.
                    default2_2Dialog.setOnDismissCallbackClickListener(new Default2_2Dialog.onDismissCallbackClickListener() {
                        @Override
                        public void onComfirCall() {
                            mThreeDpaovilionPresent.updataFocusUser(getIntent().getStringExtra("fousid"));
                        }
                    });
                    default2_2Dialog.show();
                } else {
                    mThreeDpaovilionPresent.updataFocusUser(getIntent().getStringExtra("fousid"));
                }
                break;

        }
    }

    /**
     * Flips the state based on what the button showed before the request. The fans count is
     * changed by one locally and not fetched again, so 12 fans become 13 on follow and 11 on
     * unfollow. Only reachable after the profile has loaded, as the click is ignored before that.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void updataFocusUserSuccess(String msg) {
        ToastUtil.show(this, msg);
        if (mTvaddFocus.getText().toString().equals("+关注")) {
            mTvaddFocus.setText("已关注");
            mOpenPageBean.setFans(mOpenPageBean.getFans() + 1);
            mTvFans.setText(String.format("%s%s", getResources().getString(R.string.fans), " " + String.valueOf(mOpenPageBean.getFans())));
            if (mOpenPageBean.getBackground() == null) {
                mTvaddFocus.setBackground(getResources().getDrawable(R.drawable.box_hollow_shape_blue_20dp));
                mTvaddFocus.setTextColor(getResources().getColor(R.color.colorBlue));
            } else {
                // Same threshold as the offset listener, using the last stored offset, so the new
                // hollow style matches the current title bar.
                if (mVerticalOffset > -Common.getScreenHeight(this)) {
                    mTvaddFocus.setBackground(getResources().getDrawable(R.drawable.box_hollow_shape_white_20dp));
                    mTvaddFocus.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    mTvaddFocus.setBackground(getResources().getDrawable(R.drawable.box_hollow_shape_blue_20dp));
                    mTvaddFocus.setTextColor(getResources().getColor(R.color.colorBlue));
                }
            }

        } else {
            mTvaddFocus.setText("+关注");
            mOpenPageBean.setFans(mOpenPageBean.getFans() - 1);
            mTvFans.setText(String.format("%s%s", getResources().getString(R.string.fans), " " + String.valueOf(mOpenPageBean.getFans())));
            // The unfollowed style is solid blue with white text, whether or not there is a
            // background.
            mTvaddFocus.setBackground(getResources().getDrawable(R.drawable.box_shape_blue_20dp));
            mTvaddFocus.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    @Override
    public void updataFocusUserFail(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Required by ThreeDpovilionChildContract.View; list results are not used on this screen.
     */
    @Override
    public void getPovilionListSuccess(ThreedPovilionBean bean) {

    }

    @Override
    public void getPovilionListFail(String msg) {

    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // Sends the same follow result as finish, so the caller sees the state however the screen
        // is left.
        returnIntent.putExtra("isfoucs", !mTvaddFocus.getText().toString().equals("+关注"));
        // The button shows the follow state only once the profile has come.
        if (null != mOpenPageBean) setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }

}
