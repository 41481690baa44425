/*
 * Binds painting list entries to rows of item_threedpaintingchild and sizes each row from the
 * screen width. Each row shows either a blank placeholder or the title, author name, view count,
 * like count and like icon. Real rows register the like area as a child click target, and rows
 * already liked replay a short animation on the like icon each time they are bound. Every row's
 * cover is passed to Common.glidethreepainting after either branch.
 */
package com.lorsavik.yiwei.ui.home.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.home.bean.ThreedPaintingBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThreeDpaintingChildAdapter extends BaseQuickAdapter<ThreedPaintingBean.ListBean, BaseViewHolder> {

    private ThreedPaintingBean.ListBean listBean;
    private RelativeLayout mRlyout;
    ImageView mIvPic;
    ImageView mIvLike;

    public ThreeDpaintingChildAdapter(List<ThreedPaintingBean.ListBean> data) {
        super(R.layout.item_threedpaintingchild, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreedPaintingBean.ListBean item) {
        mRlyout = helper.getView(R.id.item_rl_layout);
        mIvPic = helper.getView(R.id.item_iv_pic);
        mIvLike = helper.getView(R.id.item_iv_like);
        // Row height is 0.75 of the screen width, so 1080 pixels gives 810, with width passed as
        // 0.
        WidgetController.setViewSize(mRlyout, 0, (int) (Common.getScreenWidth(mContext) * 0.75));
        // Entries flagged 1 as falsedata show only the cover; a recycled row's earlier texts and
        // like are cleared.
        if (1 == item.getFalsedata()) {
            // The overlay item_iv_alpha_bg is hidden here and shown again in the other branch, so
            // each branch must set it for recycled rows.
            helper.setVisible(R.id.item_iv_alpha_bg, false).
                    setText(R.id.item_tv_title, "").
                    setText(R.id.item_tv_name, "").
                    setText(R.id.item_tv_browse, "").
                    setText(R.id.item_tv_like, "").
                    setImageResource(R.id.item_iv_like, R.mipmap.home_3de_liked);
        } else {
            // The view count is the number followed by the brower string resource. The like icon
            // is home_3de_liked1 when isGiveLikeType is true and home_3de_liked otherwise. Clicks
            // on item_ll_like reach the adapter's item-child click listener.
            helper.setText(R.id.item_tv_title, item.getName()).
                    setText(R.id.item_tv_name, item.getUserName()).
                    setText(R.id.item_tv_browse, item.getViewNumber() + mContext.getResources().getString(R.string.brower)).
                    setText(R.id.item_tv_like, String.valueOf(item.getGiveLike())).
                    setImageResource(R.id.item_iv_like, item.isGiveLikeType() ? R.mipmap.home_3de_liked1 : R.mipmap.home_3de_liked).
                    addOnClickListener(R.id.item_ll_like).
                    setVisible(R.id.item_iv_alpha_bg, true);
            if (item.isGiveLikeType()) {
                anim(mIvLike);
            }
        }

        Common.glidethreepainting(mIvPic, item.getCover());
    }

    private void anim(View liveView) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_game_status);
        // A repeat count of 1 plays the loaded animation one extra time, two passes in all. The
        // listener attached afterwards has empty callbacks.
        animation.setRepeatCount(1);
        liveView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
