/*
 * Shows the user's page statistics, organisations and account product names in a bottom dialog
 * that also holds shortcuts to related screens. The constructor only stores the OpenPageBean.
 * onCreate builds the layout, fills a header view with the bean's counters, lists the
 * organisations below it and asks MyAccountPresenter for accounts. Their product names come back
 * through ongetAccountSuccess into a nested list inside the header. Each header shortcut opens an
 * activity or a share dialog and then dismisses this dialog. productNames and exists keep their
 * values across calls for the life of the dialog.
 */
package com.lorsavik.yiwei.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.dialog.ShareDialog;
import com.lorsavik.yiwei.ui.home.activity.ThreeDPaviContentActivity;
import com.lorsavik.yiwei.ui.my.activity.MyAccountActivity;
import com.lorsavik.yiwei.ui.my.activity.MyContactActivity;
import com.lorsavik.yiwei.ui.my.activity.WebDataStatisticsActivity;
import com.lorsavik.yiwei.ui.my.adapter.MoreinfodialogAdapter;
import com.lorsavik.yiwei.ui.my.adapter.MoreinfodialogHeadAdapter;
import com.lorsavik.yiwei.ui.my.bean.MyAccountBean;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyAccountContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyAccountPresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoDialog extends Dialog implements View.OnClickListener , MyAccountContract.View {
    private Context mContext;
    private RecyclerView mRecyclerView, mHeadRecyclerView;
    private MoreinfodialogAdapter mAdapter;
    private TextView mTvAllBrowse, mTvTodayBrowse, mTvLikePainting, mTvFans, mTvFoucs;
    /**
     * Supplies every counter, the organisation list and the share text. onCreate reads it
     * directly, so it must be non-null.
     */
    private OpenPageBean openPageBean;
    private LinearLayout mLlyout;
    private MoreinfodialogHeadAdapter mHeadAdapter;
    /**
     * Created at the first share tap and reused afterwards, with its data refreshed on each later
     * tap.
     */
    private ShareDialog mShareDialog;
    private MyAccountPresenter mPresent;
    /**
     * Collects unique product names across every ongetAccountSuccess call. The head adapter is
     * given this same list.
     */
    private List<String> productNames = new ArrayList<>();
    /**
     * Scratch flag for the duplicate check: 1 after a match, and reset to 0 after each item.
     */
    int exists = 0;
    /**
     * No views are built here. onCreate does that the first time the dialog is shown.
     */
    public MoreInfoDialog(@NonNull Context context, int themeResId, OpenPageBean openPageBean) {
        super(context, themeResId);
        mContext = context;
        this.openPageBean = openPageBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_moreinfo);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Only the width follows the display. The height is set below on the inner layout rather
        // than on the window.
        p.width = d.getWidth();
        this.getWindow().setAttributes(p);
        mLlyout = findViewById(R.id.ll_layout);
        ViewGroup.LayoutParams layoutParams = mLlyout.getLayoutParams();
        // The inner layout takes 70% of the screen height, and the int cast drops the fraction.
        // For example, a 1999 px screen gives 1399.3, which becomes 1399.
        layoutParams.height = (int) (Common.getScreenHeight(mContext) * 0.7);
        mLlyout.setLayoutParams(layoutParams);

        mPresent = new MyAccountPresenter(this);

        mRecyclerView = findViewById(R.id.dialog_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows. setNewData fills it below when the bean has organisations.
        mAdapter = new MoreinfodialogAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        View headView = View.inflate(mContext, R.layout.headview_moreyinfo, null);
        mTvAllBrowse = headView.findViewById(R.id.hd_tv_allbrowse);
        mTvTodayBrowse = headView.findViewById(R.id.hd_tv_todaybrowse);
        mTvLikePainting = headView.findViewById(R.id.hd_tv_likepainting);
        mTvFans = headView.findViewById(R.id.hd_tv_fans);
        mTvFoucs = headView.findViewById(R.id.hd_tv_foucs);
        headView.findViewById(R.id.head_ll_data_statistics).setOnClickListener(this);
        headView.findViewById(R.id.head_ll_mycontact).setOnClickListener(this);
        headView.findViewById(R.id.head_tv_myhomepage).setOnClickListener(this);
        headView.findViewById(R.id.head_tv_myaccount).setOnClickListener(this);
        headView.findViewById(R.id.head_iv_share).setOnClickListener(this);

        mHeadRecyclerView = headView.findViewById(R.id.head_recyclerview);
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The header holds the counters, the shortcuts and the names list, and it scrolls above
        // the organisation rows.
        mAdapter.addHeaderView(headView);

        mHeadAdapter = new MoreinfodialogHeadAdapter(null);
        mHeadRecyclerView.setAdapter(mHeadAdapter);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(String.valueOf(i));
        }

        // A non-null organisation list replaces the adapter data. A null or empty list hides the
        // organisation title in the header.
        if (openPageBean.getMyOrganization() != null) {
            mAdapter.setNewData(openPageBean.getMyOrganization());
        }
        if (openPageBean.getMyOrganization() == null || openPageBean.getMyOrganization().size()==0){
            headView.findViewById(R.id.tv_organization).setVisibility(View.GONE);
        }

        // Requests the accounts. Names appear only through ongetAccountSuccess, and a failure
        // leaves the names list empty.
        mPresent.getAccount();
        initData();
        // A tap on any row of the names list opens MyAccountActivity, whatever its position.
        mHeadRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, MyAccountActivity.class));
            }
        });

    }

    /**
     * String.valueOf turns each counter from the bean into display text, so no formatting is
     * applied.
     */
    private void initData() {
        mTvAllBrowse.setText(String.valueOf(openPageBean.getShowTraffic()));
        mTvTodayBrowse.setText(String.valueOf(openPageBean.getTodayTrafficOpenPage()));
        mTvLikePainting.setText(String.valueOf(openPageBean.getGiveLikeArtShow()));
        mTvFans.setText(String.valueOf(openPageBean.getFans()));
        mTvFoucs.setText(String.valueOf(openPageBean.getFocus()));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.head_iv_share:
                if (mShareDialog == null) {
                    // The share link ends with the personal URL when it is set and with the id
                    // otherwise. For example, a null personal URL and an id of 42 give the base
                    // followed by "42".
                    mShareDialog = new ShareDialog(mContext, R.style.dialog_bottom_to_center,
                            openPageBean.getNickName(), openPageBean.getIntroduce(), "https://www.showroom.example/" + (openPageBean.getPersonalityUrl() == null ? openPageBean.getId() : openPageBean.getPersonalityUrl()),openPageBean.getBackground());
                } else {
                    mShareDialog.setData(openPageBean.getNickName(), openPageBean.getIntroduce(), "https://www.showroom.example/" + (openPageBean.getPersonalityUrl() == null ? openPageBean.getId() : openPageBean.getPersonalityUrl()),openPageBean.getBackground());
                }
                mShareDialog.show();
                break;
            case R.id.head_ll_data_statistics:
                mContext.startActivity(new Intent(mContext, WebDataStatisticsActivity.class));
                break;

            case R.id.head_ll_mycontact://我的联系
                intent = new Intent(mContext, MyContactActivity.class);
                intent.putExtra("title", "我的联系");
                // Concatenating with "" turns whatever SPUtils.get returns into a String extra.
                intent.putExtra("fousid",""+SPUtils.get("userid", ""));
                mContext.startActivity(intent);
                break;

            case R.id.head_tv_myhomepage:
                intent = new Intent(mContext, ThreeDPaviContentActivity.class);
                intent.putExtra("lableType", ""+SPUtils.get("lableType", ""));
                intent.putExtra("fousid", ""+SPUtils.get("userid", ""));
                mContext.startActivity(intent);
                break;
            case R.id.head_tv_myaccount:
                intent = new Intent(mContext, MyAccountActivity.class);
                mContext.startActivity(intent);
                break;
        }
        // Every handled click closes this dialog afterwards, including the share tap, whose dialog
        // is shown on its own.
        dismiss();
    }

    @Override
    public void ongetAccountSuccess(List<MyAccountBean> mList) {
        if (mList!=null){
            // Names are collected only when more than two accounts come back. With two or fewer,
            // productNames stays as it was and the header list shows no new names.
            if (mList.size()>2){
                // Example: a first call with names A, B, A adds A and then B. A later call with B,
                // C, D adds only C and D.
                for (int i = 0; i < mList.size(); i++) {
                    // Adds each product name once. exists flags a match against names already in
                    // productNames and is reset to 0 after every item. productNames keeps names from
                    // earlier calls, so repeated results never add duplicates.
                    if (productNames.size()>0){
                        for (int j = 0; j < productNames.size(); j++) {
                            if (productNames.get(j).equals(mList.get(i).getProductName())){
                                exists=1;
                            }
                        }
                        if (exists==0){
                            productNames.add(mList.get(i).getProductName());
                            exists=0;
                        }else {
                            exists=0;
                        }
                    }else {
                        // The very first name goes in directly, because there is nothing yet to
                        // compare against.
                        productNames.add(mList.get(i).getProductName());
                    }

                }
            }
        }
        // Runs even when mList is null, so the header shows whatever productNames already holds.
        mHeadAdapter.setNewData(productNames);
    }

    @Override
    public void ongetAccountFail(String msg) {

    }
}
