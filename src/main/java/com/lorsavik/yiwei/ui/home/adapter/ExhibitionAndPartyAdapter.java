/*
 * Binds each exhibition or party entry to one row of item_exhibitionadnparty. The row container is
 * sized from the screen width, and the cover is passed to Common.glidethreepainting. The tag,
 * title, time range and address texts are filled and then shown or hidden for each entry.
 */
package com.lorsavik.yiwei.ui.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.home.bean.ExhibitionAndPartyBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExhibitionAndPartyAdapter extends BaseQuickAdapter<ExhibitionAndPartyBean.ActivitiesExhibitionListBean, BaseViewHolder> {
    private ImageView mIvPic;
    private RelativeLayout mRlyout;

    public ExhibitionAndPartyAdapter(List<ExhibitionAndPartyBean.ActivitiesExhibitionListBean> data) {
        super(R.layout.item_exhibitionadnparty, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionAndPartyBean.ActivitiesExhibitionListBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        mRlyout = helper.getView(R.id.item_rl_layout);
        // Width is passed as 0 and height as three quarters of the screen width, so a 1080-pixel
        // screen gives an 810-pixel row height.
        WidgetController.setViewSize(mRlyout, 0, (int) (Common.getScreenWidth(mContext) * 0.75));
        Common.glidethreepainting(mIvPic,item.getCover());
        // The time text joins both formatted dates with " 至 " and is hidden only when the start
        // time is 0. The tag and address views are hidden only when their value equals the empty
        // string exactly.
        helper.setText(R.id.item_tv_tag, "#" + item.getLabel()).
                setText(R.id.item_tv_title, item.getName()).
                setText(R.id.item_tv_time, Common.dateFormat(String.valueOf(item.getStartTime()))+" 至 "+Common.dateFormat(String.valueOf(item.getEndTime()))).
                setText(R.id.item_tv_address, item.getAddress()).
                setVisible(R.id.item_tv_tag, !"".equals(item.getLabel())).
                setVisible(R.id.item_tv_time, 0 != item.getStartTime()).
                setVisible(R.id.item_tv_address, !"".equals(item.getAddress())).
                setVisible(R.id.item_iv_address, !"".equals(item.getAddress()));
    }
}
