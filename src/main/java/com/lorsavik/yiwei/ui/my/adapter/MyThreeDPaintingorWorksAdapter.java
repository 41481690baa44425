/*
 * Fills cards for painting-or-works list entries, with the card mode set by the type passed to the
 * constructor. For each row it sizes the image area from the screen width, loads the cover, and
 * fills the name, like, view and hall-count texts. It then toggles sections by the custom and
 * share flags. It also registers clicks on the share-number and edit views, so the host can react
 * to them through the adapter's child click listener.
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

public class MyThreeDPaintingorWorksAdapter extends BaseQuickAdapter<MyThreeDPaintingBean.ListBean, BaseViewHolder> {
    private int mType;
    private LinearLayout mLlayout;
    private RelativeLayout mRlyout;
    private ImageView mIvPic;

    public MyThreeDPaintingorWorksAdapter(List<MyThreeDPaintingBean.ListBean> datas, int type) {
        super(R.layout.item_mythreedpaintingorworks, datas);
        // Type 2 hides the many-showrooms block, the release status and the edit view, and always
        // shows the one-room block; any other type lets the item decide: many-showrooms when
        // custom is 1, one-room otherwise, release status only when isShare is 0.
        mType = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyThreeDPaintingBean.ListBean item) {
        mLlayout = helper.getView(R.id.item_ll_layout);
        mRlyout = helper.getView(R.id.item_ll_pic);
        mIvPic = helper.getView(R.id.item_iv_pic);
        //图片区域高度为屏幕宽度一半的0.75倍
        ViewGroup.LayoutParams layoutParams = mRlyout.getLayoutParams();
        // A 1080-pixel screen width gives 1080 / 2 * 0.75 = 405 pixels of height.
        layoutParams.height = (int) (Common.getScreenWidth(mContext) / 2 * 0.75);
        mRlyout.setLayoutParams(layoutParams);
        Common.glide(mIvPic, item.getCover());
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_likenum, String.valueOf(item.getGiveLike()))
                .setText(R.id.item_tv_looknum, String.valueOf(item.getViewNumber()))
                .setText(R.id.item_tv_threedpavilion_num, null == item.getExhibitionHallList() ? "" : String.valueOf(item.getExhibitionHallList().size()))
                .setVisible(R.id.ll_many_showrooms, 1 == item.getCustom() && 2 != mType)
                .setVisible(R.id.ll_one_rooms, 1 != item.getCustom() || 2 == mType)
                .setVisible(R.id.item_tv_release_status, 0 == item.getIsShare() && 2 != mType)
                .setVisible(R.id.item_tv_edit, 2 != mType)
                .addOnClickListener(R.id.item_tv_share_num)
                .addOnClickListener(R.id.item_tv_edit);
    }
}
