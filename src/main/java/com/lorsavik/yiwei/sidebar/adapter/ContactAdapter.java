/*
 * ListView adapter over a list of Contact rows; each row shows the name and code, plus a letter
 * header only when its firstLetter differs from the row above. The list must therefore be sorted
 * by letter for each header to appear once per group. Tapping a row passes its code to the
 * registered listener.
 */
package com.lorsavik.yiwei.sidebar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.sidebar.bean.Contact;

import java.util.List;

/**
 * 国家代码列表，首字母变化时显示字母头，点击回传区号
 */
public class ContactAdapter extends BaseAdapter {
    private Context mContext;
    private List<Contact> mDatas;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;

    public ContactAdapter(Context context, List<Contact> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Replaces the list reference and redraws; a null list is allowed and counts as empty.
     */
    public void setDatas(List<Contact> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused, so every part, including header visibility and the click listener,
        // is set again on each call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_contact, null);
        }
        final Contact contact = mDatas.get(position);
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
        // Example: letters A, A, B show headers only at rows 0 and 2.
        boolean showLetter = position == 0 || !contact.firstLetter.equals(mDatas.get(position - 1).firstLetter);
        tvLetter.setVisibility(showLetter ? View.VISIBLE : View.GONE);
        tvLetter.setText(contact.firstLetter);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(contact.name);
        ((TextView) convertView.findViewById(R.id.tv_code)).setText(contact.code);
        // Set on each bind with this row's contact captured, so a reused view reports the code of
        // the row it currently shows.
        convertView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDismissCallbackClickListener != null) {
                    mOnDismissCallbackClickListener.onDismissCall(contact.code);
                }
            }
        });
        return convertView;
    }

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }

    public interface onDismissCallbackClickListener {
        void onDismissCall(String code);
    }
}
