/*
 * Binds exhibition hall entries to item_webcontent cells and sizes each cell from the screen
 * width. It passes the cover to Common.glidethreepainting and shows the name, a selection marker
 * and a click target.
 */
package com.lorsavik.yiwei.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.home.bean.WebContentBean;
import com.lorsavik.yiwei.util.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WebContentAdapter extends BaseQuickAdapter<WebContentBean.ExhibitionHallBean, BaseViewHolder> {
    private ImageView mIvPic;
    private RelativeLayout mLayout;


    public WebContentAdapter(List<WebContentBean.ExhibitionHallBean> data) {
        super(R.layout.item_webcontent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebContentBean.ExhibitionHallBean item) {
        mLayout = helper.getView(R.id.item_ll_layout);
        ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
        layoutParams.width = Common.getScreenWidth(mContext) / 4;
        // Width is a quarter of the screen width by integer division, and height is three quarters
        // of that. A 1080-pixel screen gives 270 by 202, since 202.5 is truncated.
        layoutParams.height = (int) ((Common.getScreenWidth(mContext) / 4) * 0.75);
        mLayout.setLayoutParams(layoutParams);
        mIvPic = helper.getView(R.id.item_iv_pic);
        Common.glidethreepainting(mIvPic, item.getCover());
        // The marker itemt_iv_select shows only when getSelect() is 1. Taps on the whole cell
        // reach the item-child click listener.
        helper.setText(R.id.item_tv_title, item.getName())
                .setVisible(R.id.itemt_iv_select, 1 == item.getSelect())
                .addOnClickListener(R.id.item_ll_layout);
    }
}
