package com.lorsavik.yiwei.ui.my.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;
import com.lorsavik.yiwei.util.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyWorksAdapter extends BaseQuickAdapter<WorksBean.ArtworkListBean.ListBean, BaseViewHolder> {
    private LinearLayout mLlayout;
    private RelativeLayout mRlyout;
    private ImageView mIvPic;

    public MyWorksAdapter(List<WorksBean.ArtworkListBean.ListBean> datas) {
        super(R.layout.item_myworks, datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, WorksBean.ArtworkListBean.ListBean item) {
        mLlayout = helper.getView(R.id.item_ll_layout);
        mRlyout = helper.getView(R.id.item_ll_pic);
        mIvPic = helper.getView(R.id.item_iv_pic);
        //图片区域高度为屏幕宽度的一半
        ViewGroup.LayoutParams layoutParams = mRlyout.getLayoutParams();
        // A 1080-pixel screen width gives an image area 540 pixels high.
        layoutParams.height = Common.getScreenWidth(mContext) / 2;
        mRlyout.setLayoutParams(layoutParams);

        // Non-folder rows load the URL when type is 1 and the cover otherwise; folder rows load the
        // cover.
        if(1 != item.getFloadorworks()){
            Common.glide(mIvPic, 1 == item.getType() ? item.getUrl() : item.getCover());
        } else {
            Common.glide(mIvPic, item.getCover());
        }
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_looknum, String.valueOf(item.getViewNumber()))
                .setText(R.id.item_tv_name, 1 == item.getFloadorworks() ? item.getFoldersName() : item.getName())
                .setText(R.id.item_tv_looknum, String.valueOf(1 == item.getFloadorworks() ? item.getTotal() : item.getViewNumber()))
                .setImageResource(R.id.item_iv_folder_works, 1 == item.getFloadorworks() ? R.mipmap.user_work_folderpics : R.mipmap.user_views)
                .setVisible(R.id.item_iv_video, 1 != item.getType())
                .setVisible(R.id.item_rl_floder, 1 == item.getFloadorworks())
                .setVisible(R.id.item_tv_copyright, 0 == item.getCopyright() ? false : true);
    }
}
