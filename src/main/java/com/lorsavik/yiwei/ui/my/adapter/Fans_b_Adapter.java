/*
 * Binds one show cover into each cell of the horizontal strip inside a FansAdapter row, sizing the
 * cell from the screen width before loading the image.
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

public class Fans_b_Adapter extends BaseQuickAdapter<FocusOrFansBean.FansListBean.ShowListBeanX, BaseViewHolder> {

    private ImageView mIvPic;

    public Fans_b_Adapter(List<FocusOrFansBean.FansListBean.ShowListBeanX> list) {
        super(R.layout.item_threedpavilionchild_b, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusOrFansBean.FansListBean.ShowListBeanX item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        // Width is a third of the screen width by integer division: 1080 px gives 360, and so does
        // 1081.
        WidgetController.setViewSize(mIvPic, Common.getScreenWidth(mContext) / 3,0);
        Common.glide(mIvPic, item.getCover());
    }
}
