/*
 * Binds one row per artist: a circular avatar, the nickname, an invitation-status label and a
 * horizontal strip of show covers drawn by a nested MyArtist_b_Adapter. The type given to the
 * constructor decides whether any status label can show, and iv_share is hidden in every row.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.ArtisBean;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyArtistAdapter extends BaseQuickAdapter<ArtisBean.ArtistListBean, BaseViewHolder> {

    private List<String> list = new ArrayList<>();
    private ImageView mIvPic,mIvpic2;
    private RecyclerView mRecyclerview;
    private MyArtist_b_Adapter mAdapter;
    private int mType;

    public MyArtistAdapter(List<ArtisBean.ArtistListBean> list,int type) {
        super(R.layout.item_myartis, list);
        // mType is fixed for the adapter's life; 2 hides the invitation label in all rows.
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtisBean.ArtistListBean item) {
        mIvPic = helper.getView(R.id.item_iv_pic);
        mIvpic2 = helper.getView(R.id.item_iv_pic2);
        mRecyclerview = helper.getView(R.id.item_recyclerview);
        // Strip height is 0.2613 of the screen width, so 1080 px gives 282.
        WidgetController.setViewSize(mRecyclerview,0, (int) (Common.getScreenWidth(mContext) * 0.2613));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(manager);
        mAdapter = new MyArtist_b_Adapter(item.getShowList());
        mRecyclerview.setAdapter(mAdapter);
        // default_avatar is used for userType 1, and the organization placeholder for other types.
        Common.glideCircleCropImage(mIvPic,item.getHeadPortrait(),item.getUserType() == 1 ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);

        // getOrganization must be non-null. State 1 shows not_invited and any other state shows
        // subject_to_confirmation. The label is visible unless mType is 2 or the state is 3; for
        // example, type 1 with state 2 shows subject_to_confirmation. With the non-short-circuit
        // "|", a null or empty headPortrait gives item_iv_pic2 a placeholder, and anything else
        // gives 0.
        helper.setText(R.id.item_tv_name, item.getNickName())
                .setText(R.id.item_tv_invitationstatus, 1 == item.getOrganization().getState() ? mContext.getResources().getString(R.string.not_invited) : mContext.getResources().getString(R.string.subject_to_confirmation))
                .setVisible(R.id.item_tv_invitationstatus, 2 == mType ? false : 3 == item.getOrganization().getState() ? false : true)
                .setVisible(R.id.iv_share,false)
                .setImageResource(R.id.item_iv_pic2,item.getHeadPortrait() == null | "".equals(item.getHeadPortrait()) ? item.getUserType() == 1 ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org : 0);
    }
}
