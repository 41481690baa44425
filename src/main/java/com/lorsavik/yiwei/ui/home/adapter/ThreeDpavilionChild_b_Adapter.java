/*
 * Binds each show of a pavilion user to a cell of item_threedpavilionchild_b inside the horizontal
 * nested list and passes its cover to Common.glide.
 */
package com.lorsavik.yiwei.ui.home.adapter;

import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThreeDpavilionChild_b_Adapter extends BaseQuickAdapter<ThreedPovilionBean.UsersBean.ShowListBean, BaseViewHolder> {

    private ImageView mIvPic;

    public ThreeDpavilionChild_b_Adapter(List<ThreedPovilionBean.UsersBean.ShowListBean> data) {
        super(R.layout.item_threedpavilionchild_b, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreedPovilionBean.UsersBean.ShowListBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        // Cell width is a third of the screen width by integer division, so 1080 gives 360 and
        // 1000 gives 333. Height is passed as 0.
        WidgetController.setViewSize(mIvPic, Common.getScreenWidth(mContext) / 3, 0);
        Common.glide(mIvPic, item.getCover());
    }
}
