/*
 * Binds one row per fan: a circular avatar, the nickname, a follow-status label and a horizontal
 * strip of that user's show covers, which a nested Fans_b_Adapter draws. Clicks on the status
 * label are registered as child clicks for the adapter's child click listener. The view fields are
 * overwritten on every bind, so they only hold the last row bound.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.FocusOrFansBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FocusOrFansBean.FansListBean, BaseViewHolder> {

    private List<String> list = new ArrayList<>();
    private ImageView mIvPic;
    private RecyclerView mRecyclerview;
    private Fans_b_Adapter mAdapter;

    public FansAdapter(List<FocusOrFansBean.FansListBean> list) {
        super(R.layout.item_threedpavilionchild, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusOrFansBean.FansListBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        // The placeholder is default_avatar for userType 1 and user_defaultportrait_org for any
        // other type.
        Common.glideCircleCropImage(mIvPic,item.getHeadPortrait(),item.getUserType() == 1 ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);

        // Label: eachFocus and focusType both true gives huxianguanzhu, focusType alone gives
        // yiguanzhu, and anything else gives weiguanzhu. For example, eachFocus true with
        // focusType false gives weiguanzhu. The label is hidden when focusId as text equals the
        // stored "userid". item_iv_pic2 gets a placeholder only when headPortrait is null, and
        // resource 0 otherwise.
        helper.setText(R.id.item_tv_name, item.getNickName())
                .setText(R.id.item_tv_foucsstatus,item.isEachFocus() && item.isFocusType() ? mContext.getResources().getString(R.string.huxianguanzhu) :item.isFocusType() ? mContext.getResources().getString(R.string.yiguanzhu) : mContext.getResources().getString(R.string.weiguanzhu))
                .setImageResource(R.id.item_iv_pic2,item.getHeadPortrait() == null ? item.getUserType() == 1 ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org : 0)
                .setVisible(R.id.item_tv_foucsstatus,!String.valueOf(item.getFocusId()).equals(SPUtils.get("userid","")))
                .addOnClickListener(R.id.item_tv_foucsstatus);

        mRecyclerview = helper.getView(R.id.item_recyclerview);
        // Strip height is 0.2613 of the screen width, truncated; for example, 1080 px gives 282.
        WidgetController.setViewSize(mRecyclerview,0, (int) (Common.getScreenWidth(mContext) * 0.2613));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(manager);
        // A new inner adapter is built on every bind, so recycled rows show the current item's
        // showList.
        mAdapter = new Fans_b_Adapter(item.getShowList());
        mRecyclerview.setAdapter(mAdapter);
    }
}
