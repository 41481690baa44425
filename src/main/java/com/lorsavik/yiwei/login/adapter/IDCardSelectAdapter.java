/*
 * Shows a list of plain strings with one row per string, writing each string into the name text
 * view of the item_idcardselect row layout.
 */
package com.lorsavik.yiwei.login.adapter;

import com.lorsavik.yiwei.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IDCardSelectAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public IDCardSelectAdapter(List<String> data) {
        super(R.layout.item_idcardselect,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv_name,item);
    }
}
