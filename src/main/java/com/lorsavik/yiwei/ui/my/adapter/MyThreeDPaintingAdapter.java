/*
 * Fills grid cards for exhibition halls in the shared painting-or-works card layout. For each row
 * it sizes the image area from the screen width, loads the cover, and sets the name, like, view
 * and hall-count texts. Which sections show depends on the item's custom flag and on mType, which
 * stays at 2 here, so every card takes the type-2 look.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.MyThreeDPaintingBean;
import com.lorsavik.yiwei.util.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyThreeDPaintingAdapter extends BaseQuickAdapter<MyThreeDPaintingBean.ListBean.ExhibitionHallListBean, BaseViewHolder> {
    /**
     * Fixed at 2 and never changed, so in convert ll_many_showrooms and item_tv_edit are hidden
     * and ll_one_rooms is shown for every item, whatever its custom value.
     */
    private int mType = 2;
    private LinearLayout mLlayout;
    private RelativeLayout mRlyout;
    private ImageView mIvPic;

    public MyThreeDPaintingAdapter(List<MyThreeDPaintingBean.ListBean.ExhibitionHallListBean> datas) {
        super(R.layout.item_mythreedpaintingorworks, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyThreeDPaintingBean.ListBean.ExhibitionHallListBean item) {
        mLlayout = helper.getView(R.id.item_ll_layout);
        mRlyout = helper.getView(R.id.item_ll_pic);
        mIvPic = helper.getView(R.id.item_iv_pic);
        //图片区域高度为屏幕宽度一半的0.75倍
        ViewGroup.LayoutParams layoutParams = mRlyout.getLayoutParams();
        // For a 1080-pixel screen width this is 1080 / 2 = 540, times 0.75, giving 405 pixels.
        layoutParams.height = (int) (Common.getScreenWidth(mContext) / 2 * 0.75);
        mRlyout.setLayoutParams(layoutParams);
        Common.glide(mIvPic, item.getCover());
        // The hall count is an empty string when the hall list is null, otherwise the list size;
        // the release status view is hidden on every row.
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_likenum, String.valueOf(item.getGiveLike()))
                .setText(R.id.item_tv_looknum, String.valueOf(item.getViewNumber()))
                .setText(R.id.item_tv_threedpavilion_num, null == item.getExhibitionHallList() ? "" : String.valueOf(item.getExhibitionHallList().size()))
                .setVisible(R.id.ll_many_showrooms, 1 == item.getCustom() && 2 != mType)
                .setVisible(R.id.ll_one_rooms, 1 != item.getCustom() || 2 == mType)
                .setVisible(R.id.item_tv_release_status, false)
                .setVisible(R.id.item_tv_edit, 2 != mType);
    }
}
