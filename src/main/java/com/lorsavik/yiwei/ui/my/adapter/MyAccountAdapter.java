/*
 * Binds one purchase record per row: pay and end times, product name, amount and pay way. Taps on
 * item_tv_add are registered as child clicks.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.MyAccountBean;
import com.lorsavik.yiwei.util.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAccountAdapter extends BaseQuickAdapter<MyAccountBean, BaseViewHolder> {

    public MyAccountAdapter(List<MyAccountBean> list) {
        super(R.layout.item_myaccount, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccountBean bean) {
        // Times are turned into Strings before dateFormatDot. Money is divided by 100D, so 1990
        // becomes 19.9 before DeleteDoubleZeroMoney, and "元" is appended.
        helper.setText(R.id.item_tv_starttime, Common.dateFormatDot(String.valueOf(bean.getPayTime())))
                .setText(R.id.item_tv_package, bean.getProductName())
                .setText(R.id.item_tv_money, Common.DeleteDoubleZeroMoney(bean.getMoney()/100D) + "元")
                .setText(R.id.item_tv_type, bean.getPayWay())
                .setText(R.id.item_tv_endtime,Common.dateFormatDot(String.valueOf(bean.getEndTime())))
                .addOnClickListener(R.id.item_tv_add);
    }
}
