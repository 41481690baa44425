/*
 * Binds one show cover into each cell of the horizontal strip inside a FocusAdapter row, sizing
 * the cell from the screen width and then loading the cover image.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.FocusOrFansBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Focus_b_Adapter extends BaseQuickAdapter<FocusOrFansBean.FocusListBean.ShowListBean, BaseViewHolder> {

    private ImageView mIvPic;

    public Focus_b_Adapter(List<FocusOrFansBean.FocusListBean.ShowListBean> list) {
        super(R.layout.item_threedpavilionchild_b, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusOrFansBean.FocusListBean.ShowListBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        // Integer division gives a third of the screen width, for example 1440 px gives 480.
        WidgetController.setViewSize(mIvPic, Common.getScreenWidth(mContext) / 3,0);
        Common.glide(mIvPic, item.getCover());
    }
}
