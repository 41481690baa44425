/*
 * Binds SelectIDBean items to item_perfectinformation rows, showing each item's name and its
 * checkpic image. It sizes the row's outer layout and its image container to a quarter of the
 * screen width, recomputing the sizes on every bind.
 */
package com.lorsavik.yiwei.login.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.login.bean.SelectIDBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PerfectInformationAdapter  extends BaseQuickAdapter<SelectIDBean,BaseViewHolder> {
    /**
     * These three fields are reassigned on every convert call, so they only hold the views of the
     * row bound last.
     */
    private LinearLayout mLayout;
    private RelativeLayout mRlyout;
    private ImageView mIvidPic;
    public PerfectInformationAdapter(List<SelectIDBean> data) {
        super(R.layout.item_perfectinformation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectIDBean item) {
        mLayout = helper.getView(R.id.item_ll_layout);
        mRlyout = helper.getView(R.id.item_rl_layout);
        mIvidPic = helper.getView(R.id.item_iv_idpic);
        helper.setText(R.id.item_tv_idname,item.getNameid());

        WidgetController.setViewSize(mLayout,Common.getScreenWidth(mContext)/4,0);
        WidgetController.setViewSize(mRlyout,Common.getScreenWidth(mContext)/4,Common.getScreenWidth(mContext)/4);

        mIvidPic.setImageResource(item.getCheckpic());



    }

}
