/*
 * Shows a bottom-anchored, full-width dialog listing either three or five fixed labels, and passes
 * the tapped label to a listener before closing itself. The constructor stores the context and a
 * type string. onCreate sizes the window, builds the RecyclerView with an IDCardSelectAdapter,
 * fills the list by type and attaches the click handler. setCallbackClickListener must be called
 * before any row is tapped.
 */
package com.lorsavik.yiwei.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.login.adapter.IDCardSelectAdapter;
import com.lorsavik.yiwei.util.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class IDCardSelectDialog extends Dialog{
    private Context mContext;
    private LinearLayout mLlyout;
    private onCallbackClickListener mOnCallbackClickListener;
    private RecyclerView mRecyclerView;
    private IDCardSelectAdapter mAdapter;
    private List<String> list = new ArrayList<>();
    private String mType;
    /**
     * type must not be null, because onCreate calls equals on it. The value "1" selects the
     * three-entry list, and any other value selects the five-entry list.
     */
    public IDCardSelectDialog(@NonNull Context context, int themeResId,String type) {
        super(context, themeResId);
        mContext = context;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_idcardselect);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Matching the display width lets the bottom-anchored dialog span the whole screen.
        lp.width = display.getWidth();
        this.getWindow().setAttributes(lp);

        mLlyout =(LinearLayout)findViewById(R.id.ll_layout);
        ViewGroup.LayoutParams params = mLlyout.getLayoutParams();
        // The list container is 30 percent of the screen height, truncated to int: a 1920-pixel
        // screen gives 576.
        params.height = (int) (Common.getScreenHeight(mContext) * 0.3);
        mLlyout.setLayoutParams(params);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and gets the filled list through setNewData below.
        mAdapter = new IDCardSelectAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        if (mType.equals("1")){
            list.add("艺术家");
            list.add("设计师");
            list.add("少儿");
        }else {
            list.add("画廊");
            list.add("教育机构");
            list.add("设计机构");
            list.add("美术馆");
            list.add("拍卖行");
        }

        mAdapter.setNewData(list);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives the tapped label text, not its position, and the dialog is
                // dismissed only after the callback returns.
                mOnCallbackClickListener.onCallBack(mAdapter.getItem(position));
                IDCardSelectDialog.this.dismiss();
            }
        });

    }


    public void setCallbackClickListener(onCallbackClickListener onCallbackClickListener) {
        mOnCallbackClickListener = onCallbackClickListener;
    }

    public interface onCallbackClickListener {
        void onCallBack(String id);
    }
}
