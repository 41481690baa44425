/*
 * Binds each organization entry to a dialog row: the head portrait is loaded into the image view
 * through the shared circle-crop loader, with the default avatar resource as its third argument,
 * and the nick name goes into the name text.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.MyIntroductionBean;
import com.lorsavik.yiwei.util.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyOragnAdapter extends BaseQuickAdapter<MyIntroductionBean.OrganizationListBean, BaseViewHolder> {

    private ImageView mIvPic;

    public MyOragnAdapter(List<MyIntroductionBean.OrganizationListBean> datas) {
        super(R.layout.item_dialogmoreinfo, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntroductionBean.OrganizationListBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        Common.glideCircleCropImage(mIvPic, item.getHeadPortrait(), R.mipmap.default_avatar);
        // The item_vw view is shown on every row except adapter position 0, so the first row never
        // shows it.
        helper.setText(R.id.item_tv_name, item.getNickName()).setVisible(R.id.item_vw, 0 != helper.getAdapterPosition());
    }

}
