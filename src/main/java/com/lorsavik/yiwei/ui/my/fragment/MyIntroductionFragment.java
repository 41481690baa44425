/*
 * Shows a profile introduction. A presenter is asked for one user id's data, and
 * getIntroductionSuccess fills three areas: a header with the identity label and an HTML
 * description in a WebView, the main list of publications, and a footer with awards, linked
 * organizations and contact details. Status 1 in the arguments loads the id stored in SPUtils and
 * shows placeholders for empty sections. Status 2 loads the passed id and, on another user's page,
 * hides empty sections instead. initData, becoming visible and pull-to-refresh each start a
 * request; the last two first reset the lists and the expand state.
 */
package com.lorsavik.yiwei.ui.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;
import com.lorsavik.yiwei.ui.home.activity.ThreeDPaviContentActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyIntroductionAdapter;
import com.lorsavik.yiwei.ui.my.adapter.MyOragnAdapter;
import com.lorsavik.yiwei.ui.my.adapter.MyPrizeAdapter;
import com.lorsavik.yiwei.ui.my.bean.MyIntroductionBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyIntroductionContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyIntroductionPresenter;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 介绍
 */

public class MyIntroductionFragment extends BaseFragmnet implements MyIntroductionContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Main adapter; its data items are the publications, shown between the header and footer views
     * that initView attaches.
     */
    private MyIntroductionAdapter mAdapter;
    private MyIntroductionPresenter mPresent;
    private RecyclerView mRecyclerView;
    private WebView mhdWvIntroduction; //简介
    private RecyclerView mftRecyclerviewPrize;
    private RecyclerView mftRecyclervieworagn;
    private MyPrizeAdapter myPrizeAdapter;
    private MyOragnAdapter myOragnAdapter;
    private SwipeRefreshLayout mSrFresh;
    private TextView mhdTvOneDescribe;//描述字段没有
    /**
     * Empty-state views: hd_include for the description (and for a wholly empty page of another
     * user), ft_include_0 for publications, ft_include_1 for awards, ft_include_2 for contact.
     */
    private View hd_include;
    private View ft_include_0;
    private View ft_include_1;
    private View ft_include_2;
    /**
     * With more than three publications, onelist gets the first three and morelist the rest. Both
     * only grow by appending, so setUserVisibleHint and onRefresh clear them before each new
     * request.
     */
    private List<MyIntroductionBean.PublicationsListBean> onelist = new ArrayList<>();
    private List<MyIntroductionBean.PublicationsListBean> morelist = new ArrayList<>();
    private List<MyIntroductionBean.PublicationsListBean> allList = new ArrayList<>();
    private int isMoreData = 0;
    private TextView mftTvLookAll;
    private TextView mhdTvType;
    private LinearLayout mftLlPrize;
    private LinearLayout mhdLlintru;
    private LinearLayout mhdLlpub;
    int isallGone = 0;
    /**
     * Total publication count used in the expand/collapse label, e.g. 5 items give "查看所有(5)", the
     * full count and not just the two hidden ones.
     */
    private int isMoreSize;
    /**
     * Filled from the contact JSON in getIntroductionSuccess and read later by mHandler; "" marks
     * a field with no value, since optString returns "" for a missing key.
     */
    private String strPhone = "";
    private String strAddress = "";
    private String strFax = "";
    private TextView mftTvPhone;
    private TextView mftTvAddress;
    private TextView mftTvFax;
    private LinearLayout mftOneAddress;
    private LinearLayout mftOnePhone;
    private LinearLayout mftOneFax;
    private LinearLayout mftLlorganizztion;
    private LinearLayout mftLlcontact;

    /**
     * The arguments decide every request: status 1 fetches the id stored under "userid" in
     * SPUtils, status 2 fetches the userid passed here.
     */
    public static MyIntroductionFragment newInstance(int status, String userid) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putString("userid", userid);
        MyIntroductionFragment fragment = new MyIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_introduction;
    }

    @Override
    protected void initView() {
        // The presenter answers through getIntroductionSuccess or getIntroductionFail on this
        // view.
        mPresent = new MyIntroductionPresenter(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSrFresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no items; publications arrive through setNewData once the presenter answers.
        mAdapter = new MyIntroductionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        /**
         * 头布局信息的view绑定
         */
        View headview = View.inflate(getActivity(), R.layout.headview_myintroduction, null);
        // The header carries the identity label, the description WebView, the description
        // placeholder and the publication section container; it sits above the publication items.
        hd_include = headview.findViewById(R.id.short_empty);
        mhdTvType = (TextView) headview.findViewById(R.id.hd_tv_type);//身份
        mhdWvIntroduction = (WebView) headview.findViewById(R.id.hd_wv_introduction);//简介
        mhdTvIntroduction = (TextView) headview.findViewById(R.id.hd_tv_introduction);//简介(不用)
        mhdTvOneDescribe = (TextView) headview.findViewById(R.id.one_tv_describe);//描述字段没有
        mhdLlintru = (LinearLayout) headview.findViewById(R.id.hd_ll_intru);//简介布局
        mhdLlpub = (LinearLayout) headview.findViewById(R.id.hd_ll_pub);//成果布局
        mAdapter.addHeaderView(headview);
        /**
         * 尾布局信息的绑定
         */
        View foodview = View.inflate(getActivity(), R.layout.footview_myintroduction, null);
        // The footer sits below the publications and holds the three footer placeholders, the
        // awards and organization lists, the contact rows and the expand/collapse button.
        ft_include_0 = foodview.findViewById(R.id.short_empty_0);
        ft_include_1 = foodview.findViewById(R.id.short_empty_1);
        ft_include_2 = foodview.findViewById(R.id.short_empty_2);
        mftLlPrize = (LinearLayout) foodview.findViewById(R.id.ft_ll_getprize);
        mftLlcontact = (LinearLayout) foodview.findViewById(R.id.ft_ll_contact);
        mftTvPhone = (TextView) foodview.findViewById(R.id.ft_tv_phone);
        mftTvAddress = (TextView) foodview.findViewById(R.id.ft_tv_address);
        mftTvFax = (TextView) foodview.findViewById(R.id.ft_tv_fax);
        mftOneAddress = (LinearLayout) foodview.findViewById(R.id.ft_tv_one_address);
        mftOnePhone = (LinearLayout) foodview.findViewById(R.id.ft_tv_one_phone);
        mftOneFax = (LinearLayout) foodview.findViewById(R.id.ft_tv_one_fax);
        mftLlorganizztion = (LinearLayout) foodview.findViewById(R.id.ll_organization);
        mftTvLookAll = (TextView) foodview.findViewById(R.id.ft_tv_selectall);//查看全部
        mftRecyclerviewPrize = (RecyclerView) foodview.findViewById(R.id.hd_recyclerview_1);
        mftRecyclervieworagn = (RecyclerView) foodview.findViewById(R.id.hd_recyclerview_2);
        mftRecyclerviewPrize.setLayoutManager(new LinearLayoutManager(getActivity()));
        mftRecyclervieworagn.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Awards and organizations use their own nested lists inside the footer, filled by
        // setNewData when data arrives.
        myPrizeAdapter = new MyPrizeAdapter(null);
        mftRecyclerviewPrize.setAdapter(myPrizeAdapter);
        myOragnAdapter = new MyOragnAdapter(null);
        mftRecyclervieworagn.setAdapter(myOragnAdapter);
        mAdapter.addFooterView(foodview);
    }

    @Override
    protected void initData() {
        //首页状态 和 用户主页状态
        if (1 == getStatus()) {
            // Concatenating "" turns the stored value into a String. If status is neither 1 nor 2
            // (getInt gives 0 when the key is absent), no request is made.
            mPresent.getIntroduction(SPUtils.get("userid", "") + "");
        } else if (2 == getStatus()) {
            mPresent.getIntroduction(getUserid());
        }
    }

    @Override
    protected void initEvent() {
        mftTvLookAll.setOnClickListener(this);
        mSrFresh.setOnRefreshListener(this);
        // Clicks on a linked organization open ThreeDPaviContentActivity for that item.
        mftRecyclervieworagn.addOnItemTouchListener(new OnItemClickListener() {
            /**
             * 机构和内容详情的跳转
             * @param adapter
             * @param view
             * @param position
             */
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ThreeDPaviContentActivity.class);
                // Both extras are sent as Strings by appending "" to the item's type and id.
                intent.putExtra("lableType", myOragnAdapter.getData().get(position).getType() + "");
                intent.putExtra("fousid", myOragnAdapter.getData().get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {//不可见
            return;
        } else {//可见
            Log.e("isVisibleToUser: ", "---------");
            // Clears the shown publications, both split lists and the expand state before
            // re-requesting; otherwise the next answer would append to stale onelist/morelist
            // contents.
            mAdapter.setNewData(null);
            onelist.clear();
            morelist.clear();
            lookAllState = 0;
            mftTvLookAll.setVisibility(View.GONE);
            //首页状态 和 用户主页状态
            if (1 == getStatus()) {
                mPresent.getIntroduction(SPUtils.get("userid", "") + "");
            } else if (2 == getStatus()) {
                mPresent.getIntroduction(getUserid());
            }
        }
    }

    @Override
    public void getIntroductionSuccess(MyIntroductionBean myIntroductionBean) {
        // On the own page, the identity label comes from the stored "lableType" ("1" gives the
        // person text). On another user's page it comes from the bean's userType (1 gives the
        // person text), and anything else gives the mechanism text.
        if (1 == getStatus()) {
            if ("1".equals(SPUtils.get("lableType", ""))) {
                mhdTvType.setText(getResources().getString(R.string.idperson));
            } else {
                mhdTvType.setText(getResources().getString(R.string.idmechanism));
            }
        } else {
            if (1 == myIntroductionBean.getUserType()) {//个人
                mhdTvType.setText(getResources().getString(R.string.idperson));
            } else {
                mhdTvType.setText(getResources().getString(R.string.idmechanism));
            }
        }
        //个人成果列表
        if (myIntroductionBean.getPublicationsList().size() == 0) {
            ft_include_0.setVisibility(View.VISIBLE);//展示
            mftTvLookAll.setVisibility(View.GONE);
        } else {
            // An earlier answer may have left the placeholder shown or the section hidden.
            ft_include_0.setVisibility(View.GONE);
            mhdLlpub.setVisibility(View.VISIBLE);
            allList = myIntroductionBean.getPublicationsList();
            // Example: 5 publications put indices 0–2 into onelist and 3–4 into morelist, show
            // three items and label the button "查看所有(5)". Exactly 3 takes the else branch and
            // shows all three with no button.
            if (myIntroductionBean.getPublicationsList().size() > 3) {//大于三个
                isMoreData = 1;
                isMoreSize = myIntroductionBean.getPublicationsList().size();
                for (int i = 0; i < myIntroductionBean.getPublicationsList().size(); i++) {
                    if (i < 3) {
                        onelist.add(myIntroductionBean.getPublicationsList().get(i));
                    } else {
                        morelist.add(myIntroductionBean.getPublicationsList().get(i));
                    }
                }
                mAdapter.setNewData(onelist);
                mftTvLookAll.setVisibility(View.VISIBLE);
                mftTvLookAll.setText("查看所有(" + isMoreSize + ")");
            } else {//小于等于三个
                isMoreData = 0;
                mAdapter.setNewData(myIntroductionBean.getPublicationsList());
                mftTvLookAll.setVisibility(View.GONE);
            }

        }
        //简介描述字段
        if (myIntroductionBean.getDescribe() == null) {
            hd_include.setVisibility(View.VISIBLE);//展示
            // The "you have no introduction" text is set only on the own page; otherwise the
            // placeholder keeps its layout text.
            if (1 == getStatus()) {
                mhdTvOneDescribe.setText(getResources().getString(R.string.you_no_have_intruciton));
            }

        } else {
            hd_include.setVisibility(View.GONE);
            mhdLlintru.setVisibility(View.VISIBLE);
            initWebViewContent(myIntroductionBean.getDescribe());
        }
        //获奖情况字段
        if (myIntroductionBean.getAwardList().size() == 0) {
            ft_include_1.setVisibility(View.VISIBLE);//展示
        } else {
            ft_include_1.setVisibility(View.GONE);
            mftLlPrize.setVisibility(View.VISIBLE);
            myPrizeAdapter.setNewData(myIntroductionBean.getAwardList());
        }
        //关联机构字段
        if (myIntroductionBean.getOrganizationList().size() != 0) {
            mftLlorganizztion.setVisibility(View.VISIBLE);
            myOragnAdapter.setNewData(myIntroductionBean.getOrganizationList());
        } else {
            mftLlorganizztion.setVisibility(View.GONE);//不展示
        }
        //学者信息的联系方式字段
        Log.e("colin:phone ", myIntroductionBean.getContact() + "====");
        // Null or "" contact shows the contact placeholder. The non-short-circuit | is harmless
        // because "".equals(null) is false.
        boolean ischeck = myIntroductionBean.getContact() == null;
        if (ischeck | "".equals(myIntroductionBean.getContact())) {
            ft_include_2.setVisibility(View.VISIBLE);//展示
        } else {
            try {
                // If the contact string is not valid JSON, the exception is thrown before any
                // contact view changes, so those views keep their previous state.
                JSONObject jsonObject = new JSONObject(myIntroductionBean.getContact());
                ft_include_2.setVisibility(View.GONE);
                mftLlcontact.setVisibility(View.VISIBLE);
                // All three rows are made visible first, and mHandler then hides each one whose
                // value is "".
                mftOneAddress.setVisibility(View.VISIBLE);
                mftOnePhone.setVisibility(View.VISIBLE);
                mftOneFax.setVisibility(View.VISIBLE);
                strPhone = jsonObject.optString("phone");
                strAddress = jsonObject.optString("address");
                strFax = jsonObject.optString("landline");
                // Queues message 0 on mHandler; it runs after this method returns, on the
                // handler's looper.
                mHandler.sendEmptyMessage(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * 用户主页状态
         */
        if (2 == getStatus()) {//用户主页状态
            // Viewing one's own id in user-page mode keeps the owner-style placeholders set above.
            if (getUserid().equals(SPUtils.get("userid", ""))) {
                return;
            }
            //个人成果列表字段
            if (myIntroductionBean.getPublicationsList().size() == 0) {
                ft_include_0.setVisibility(View.GONE);
                mftTvLookAll.setVisibility(View.GONE);
                mhdLlpub.setVisibility(View.GONE);
                isallGone = 0;
            }
            //简介描述字段
            if (myIntroductionBean.getDescribe() == null) {
                hd_include.setVisibility(View.GONE);
                mhdLlintru.setVisibility(View.GONE);
            }
            //获奖情况字段
            if (myIntroductionBean.getAwardList().size() == 0) {
                ft_include_1.setVisibility(View.GONE);
                mftLlPrize.setVisibility(View.GONE);
            } else {
                // Sets the same award data again; it was already set in the non-empty branch
                // above.
                myPrizeAdapter.setNewData(myIntroductionBean.getAwardList());
            }
            //关联机构字段信息
            if (myIntroductionBean.getOrganizationList().size() == 0) {
                mftLlorganizztion.setVisibility(View.GONE);
            }
            //联系方式字段
            if (myIntroductionBean.getContact() == null) {
                ft_include_2.setVisibility(View.GONE);
                mftLlcontact.setVisibility(View.GONE);
                mftOneAddress.setVisibility(View.GONE);
                mftOnePhone.setVisibility(View.GONE);
                mftOneFax.setVisibility(View.GONE);
            }
            //判断五个字段是不是都是空的,是空的展示描述字段没有------
            if (myIntroductionBean.getPublicationsList().size() == 0 &
                    myIntroductionBean.getDescribe() == null &
                    myIntroductionBean.getAwardList().size() == 0 &
                    myIntroductionBean.getOrganizationList().size() == 0 &
                    myIntroductionBean.getContact() == null) {
                hd_include.setVisibility(View.VISIBLE);//展示描述字段没有
                // Always true inside this block, so the "no introduction" text replaces whatever
                // the header placeholder held.
                if (2 == getStatus()) {
                    mhdTvOneDescribe.setText(getResources().getString(R.string.no_have_intruciton));
                }

            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (("").equals(strAddress)) {
                    mftOneAddress.setVisibility(View.GONE);
                }
                if (("").equals(strPhone)) {
                    mftOnePhone.setVisibility(View.GONE);
                }
                if (("").equals(strFax)) {
                    mftOneFax.setVisibility(View.GONE);
                }
                // When address, phone and fax are all "", every row has just been hidden, so the
                // contact placeholder is shown instead.
                if (("").equals(strAddress) & ("").equals(strPhone) & ("").equals(strFax)) {
                    ft_include_2.setVisibility(View.VISIBLE);
                }
                // Text is set even for hidden rows; an empty value just leaves an empty, invisible
                // TextView.
                mftTvAddress.setText(strAddress);
                mftTvPhone.setText(strPhone);
                mftTvFax.setText(strFax);
            }
        }
    };

    private int lookAllState = 0;//0代表展示三个，1代表展示所有（查看所有，收起所有）
    private TextView mhdTvIntroduction;//简介

    @Override
    public void getIntroductionFail(String msg) {
        // Failure only shows the message; the current views and lists are left as they are.
        ToastUtil.show(getActivity(), msg);
    }

    /**
     * Enables JavaScript, file access, zoom, app cache, database and DOM storage, then loads the
     * description as inline HTML.
     */
    @SuppressLint("NewApi")
    private void initWebViewContent(String detail) {
        WebChromeClient webChromeClient = new WebChromeClient();
        WebSettings settings = mhdWvIntroduction.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        mhdWvIntroduction.setWebChromeClient(webChromeClient);
        // Jsoup.clean with Whitelist.relaxed drops tags and attributes outside the relaxed list,
        // such as scripts and event handlers, before getHtmlData wraps the result. The null base
        // URL means relative links have no base.
        mhdWvIntroduction.loadDataWithBaseURL(null, getHtmlData(Jsoup.clean(detail, Whitelist.relaxed())), "text/html", "utf-8", null);
    }

    /**
     * 将html文本内容中包含img标签的图片，宽度变为100%填充满屏幕
     *
     * @param htmltext
     * @return
     */
    private String getHtmlData(String htmltext) {
        // The viewport meta tag fits the page to the device width and turns off user scaling; the
        // CSS breaks long words and caps images at 100% width.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>body{word-break:break-all};img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return "<html>" + head + "<body>" + htmltext + "</body></html>";
    }

    /**
     * Parses the HTML, sets width="100%" and height="auto" on every img element, and returns the
     * whole serialized document, including the html and body tags that Jsoup adds.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    private int getStatus() {
        // Bundle.getInt returns 0 when "status" is absent, which matches neither mode.
        return getArguments().getInt("status");
    }

    private String getUserid() {
        return getArguments().getString("userid");
    }

    @Override
    public void onClick(View v) {
        /**
         * 点击查看所有foodview
         */
        switch (v.getId()) {
            case R.id.ft_tv_selectall://查看所有
                // Example with 5 items: expanding appends the 2 items of morelist, giving 5.
                // Collapsing removes data position 3 twice, leaving the first three. Both labels
                // show the total, 5.
                if (lookAllState == 0) {//0代表展示三个，1代表展示所有（查看所有，收起所有）
                    lookAllState = 1;
                    mAdapter.addData(morelist);
                    mftTvLookAll.setText("收起所有(" + isMoreSize + ")");
                } else {
                    lookAllState = 0;
                    for (int i = 0; i < morelist.size(); i++) {
                        // Removing index 3 repeatedly works because each removal shifts the next
                        // extra item down into position 3.
                        mAdapter.remove(3);
                    }
                    mftTvLookAll.setText("查看所有(" + isMoreSize + ")");
                }
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Keeps the spinner for 1.5 s, then stops it and resets the same state as
        // setUserVisibleHint. The spinner is gone before the new request is sent, so it does not
        // wait for the answer.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrFresh.setRefreshing(false);
                mAdapter.setNewData(null);
                onelist.clear();
                morelist.clear();
                lookAllState = 0;
                mftTvLookAll.setVisibility(View.GONE);
                //首页状态 和 用户主页状态
                if (1 == getStatus()) {
                    mPresent.getIntroduction(SPUtils.get("userid", "") + "");
                } else if (2 == getStatus()) {
                    mPresent.getIntroduction(getUserid());
                }
            }
        }, 1500);
    }
}
