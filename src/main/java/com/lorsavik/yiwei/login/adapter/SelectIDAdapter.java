/*
 * Binds SelectIDBean items to item_selectid rows and marks them by status. A status of 1 shows the
 * status icon and blue name text, and any other status hides the icon and uses grey text.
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

public class SelectIDAdapter  extends BaseQuickAdapter<SelectIDBean,BaseViewHolder> {
    private LinearLayout mLayout;
    private RelativeLayout mRlyout;
    private ImageView mIvidPic;
    public SelectIDAdapter(List<SelectIDBean> data) {
        super(R.layout.item_selectid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectIDBean item) {
        mLayout = helper.getView(R.id.item_ll_layout);
        mRlyout = helper.getView(R.id.item_rl_layout);
        mIvidPic = helper.getView(R.id.item_iv_idpic);
        helper.setVisible(R.id.item_iv_idstaus,1 == item.getStatus());
        helper.setTextColor(R.id.item_tv_idname,
                1 == item.getStatus() ? mContext.getResources().getColor(R.color.colorBlue)
                        : mContext.getResources().getColor(R.color.color666666))
        .setText(R.id.item_tv_idname,item.getNameid());

        // Only the image container's height is computed, as half of the screen width minus 20: a
        // 1080-pixel screen gives (1080-20)/2 = 530.
        WidgetController.setViewSize(mRlyout,0,(Common.getScreenWidth(mContext)-20)/2);


        // Status 0 picks pic and every other value picks checkpic, so a status of 2 shows the
        // checked image with neither the icon nor the blue text.
        mIvidPic.setImageResource(item.getStatus() == 0? item.getPic():item.getCheckpic());



    }

}
