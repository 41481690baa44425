/*
 * Binds each string in the list as the title text of one item_headview_moreinfo row.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import com.lorsavik.yiwei.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreinfodialogHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MoreinfodialogHeadAdapter(List<String> list) {
        super(R.layout.item_headview_moreinfo, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv_title,item);

    }
}
