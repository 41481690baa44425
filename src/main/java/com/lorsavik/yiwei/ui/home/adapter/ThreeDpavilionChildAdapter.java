/*
 * Binds each pavilion user to a row of item_threedpavilionchild with a circular avatar, nickname
 * and follow status. It then builds a horizontal nested list of that user's shows with
 * ThreeDpavilionChild_b_Adapter. Placeholder users (falsedata 1) skip the name and follow texts. A
 * fresh layout manager and child adapter are created on every bind, so the nested list always
 * reflects the current item's showList.
 */
package com.lorsavik.yiwei.ui.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThreeDpavilionChildAdapter extends BaseQuickAdapter<ThreedPovilionBean.UsersBean, BaseViewHolder> {

    private ImageView mIvPic;
    private RecyclerView mRecyclerview;
    private List<String> list = new ArrayList<>();
    private ThreeDpavilionChild_b_Adapter mAdapter;

    public ThreeDpavilionChildAdapter(List<ThreedPovilionBean.UsersBean> list) {
        super(R.layout.item_threedpavilionchild, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreedPovilionBean.UsersBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        // Placeholder users (falsedata 1) show the name placeholder view instead of a name or
        // follow button. Their avatar is reset to the default.
        if (1 == item.getFalsedata()) {
            helper.setVisible(R.id.item_tv_foucsstatus, false).
                    setVisible(R.id.item_vw_name, true).
                    setVisible(R.id.item_tv_name, false);
            Common.glideCircleCropImage(mIvPic, item.getHeadPortrait(), R.mipmap.default_avatar);
        } else {
            helper.setVisible(R.id.item_tv_foucsstatus, true).
                    setVisible(R.id.item_vw_name, false).
                    setVisible(R.id.item_tv_name, true);
            // The fallback avatar is default_avatar for user type 1 and user_defaultportrait_org
            // for any other type.
            Common.glideCircleCropImage(mIvPic, item.getHeadPortrait(), 1 == item.getUserType() ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);
            // The follow text is huxianguanzhu when both isEachFocus and isFocusType hold,
            // yiguanzhu when only isFocusType holds, and weiguanzhu otherwise. item_iv_pic2 gets
            // the type-based default only when headPortrait is null, and resource 0 otherwise. The
            // final setVisible overrides the earlier one, hiding the follow button when focusId as
            // text equals the stored userid preference.
            helper.setText(R.id.item_tv_name, item.getNickName()).
                    setText(R.id.item_tv_foucsstatus, (item.isEachFocus() && item.isFocusType()) ? mContext.getResources().getString(R.string.huxianguanzhu) : item.isFocusType() ? mContext.getResources().getString(R.string.yiguanzhu) : mContext.getResources().getString(R.string.weiguanzhu)).
                    setImageResource(R.id.item_iv_pic2, item.getHeadPortrait() == null ? (1 == item.getUserType() ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org) : 0).
                    addOnClickListener(R.id.item_tv_foucsstatus).
                    setVisible(R.id.item_tv_foucsstatus, !String.valueOf(item.getFocusId()).equals(SPUtils.get("userid", "")));
        }

        mRecyclerview = helper.getView(R.id.item_recyclerview);
        // The nested list's height is 0.2613 of the screen width, with width passed as 0, so 1080
        // pixels gives 282.
        WidgetController.setViewSize(mRecyclerview, 0, (int) (Common.getScreenWidth(mContext) * 0.2613));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(manager);
        mAdapter = new ThreeDpavilionChild_b_Adapter(item.getShowList());
        mRecyclerview.setAdapter(mAdapter);
    }
}
