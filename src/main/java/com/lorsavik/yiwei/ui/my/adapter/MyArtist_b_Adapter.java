/*
 * Binds one show cover into each cell of the horizontal strip inside a MyArtistAdapter row,
 * setting the cell width from the screen width and then loading the cover.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.ArtisBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyArtist_b_Adapter extends BaseQuickAdapter<ArtisBean.ArtistListBean.ShowListBean, BaseViewHolder> {

    private ImageView mIvPic;

    public MyArtist_b_Adapter(List<ArtisBean.ArtistListBean.ShowListBean> list) {
        super(R.layout.item_threedpavilionchild_b, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtisBean.ArtistListBean.ShowListBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        // Width is a third of the screen width by integer division; for example, 1080 px gives
        // 360.
        WidgetController.setViewSize(mIvPic, Common.getScreenWidth(mContext) / 3,0);
        Common.glide(mIvPic, item.getCover());
    }
}
