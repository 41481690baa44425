/*
 * Binds the entries shown inside a works folder to item_myworkscontent rows: each entry's cover is
 * loaded into its image view and its name is set in the name text.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;
import com.lorsavik.yiwei.util.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 作品夹内容的adapter
 */

public class MyworksContentAdapter extends BaseQuickAdapter<WorksBean.ArtworkListBean.ListBean.ShowExhibitionBean, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so it holds only the image view of the row bound most
     * recently.
     */
    private ImageView mIvPic;

    public MyworksContentAdapter(List<WorksBean.ArtworkListBean.ListBean.ShowExhibitionBean> datas) {
        super(R.layout.item_myworkscontent, datas);
    }

    /**
     * Keeps no state between rows; each call reads only the given holder and item.
     */
    @Override
    protected void convert(BaseViewHolder helper, WorksBean.ArtworkListBean.ListBean.ShowExhibitionBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        Common.glide(mIvPic, item.getCover());
        helper.setText(R.id.item_tv_name, item.getName());
    }

}
