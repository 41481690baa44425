/*
 * Binds each organization in the dialog list as a circular avatar, using the organization
 * placeholder, with its nickname beside it.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.util.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreinfodialogAdapter extends BaseQuickAdapter<OpenPageBean.MyOrganizationBean, BaseViewHolder> {

    private ImageView mIvPic;

    public MoreinfodialogAdapter(List<OpenPageBean.MyOrganizationBean> list) {
        super(R.layout.item_dialogmoreinfo, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenPageBean.MyOrganizationBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        Common.glideCircleCropImage(mIvPic, item.getHeadPortrait(), R.mipmap.user_defaultportrait_org);

        // item_vw is hidden only at adapter position 1; adapter positions count any header views,
        // so with one header this is the first data row.
        helper.setText(R.id.item_tv_name,item.getNickName())
                .setVisible(R.id.item_vw,1 != helper.getAdapterPosition());
    }
}
