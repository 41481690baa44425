/*
 * Binds each award entry to one prize row: the time text is the award year followed by the
 * localized year string resource, and the content text is the award's own content.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.MyIntroductionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyPrizeAdapter extends BaseQuickAdapter<MyIntroductionBean.AwardListBean, BaseViewHolder> {

    public MyPrizeAdapter(List<MyIntroductionBean.AwardListBean> datas) {
        super(R.layout.item_prize, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntroductionBean.AwardListBean item) {
        helper.setText(R.id.item_tv_time, item.getAwardYear() + mContext.getResources().getString(R.string.year)).setText(R.id.item_tv_content, item.getContent());
    }

}
