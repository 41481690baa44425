/*
 * Shows identity cards in a two-column grid and passes the chosen one on to
 * PerfectInformationActivity. The "type" extra picks the list: "1" builds four entries, anything
 * else three, and each entry is tagged with that count. A tap marks one card as selected and
 * records its position and count in two fields that the next button reads.
 */
package com.lorsavik.yiwei.login;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.login.adapter.SelectIDAdapter;
import com.lorsavik.yiwei.login.bean.SelectIDBean;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份选择页面
 */

public class SelectIDActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerview;
    private List<SelectIDBean> list = new ArrayList<>();
    private SelectIDAdapter mAdapter;
    /**
     * Position of the chosen card in the current list; it only has meaning together with
     * ThreeAndFour.
     */
    private int status = 0;
    /**
     * Stays 0 until a card is tapped, then holds that card's list-size tag, 4 or 3. The next
     * button treats 0 as nothing chosen.
     */
    private int ThreeAndFour = 0;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_selectid;
    }

    @Override
    protected void initData() {
        if ("1".equals(getIntent().getStringExtra("type"))) {
            // Type "1": children, collector, person and mechanism, tagged 4.
            for (int i = 0; i < 4; i++) {
                SelectIDBean selectIDBean = new SelectIDBean();
                String name = "";
                int pic = 0;
                int checkpic = 0;
                switch (i) {
                    case 0:
                        name = getResources().getString(R.string.idchildren);
                        pic = R.mipmap.gray_children;
                        checkpic = R.mipmap.childrena;
                        break;
                    case 1:
                        name = getResources().getString(R.string.idcollector);
                        pic = R.mipmap.gray_collector;
                        checkpic = R.mipmap.collector;
                        break;
                    case 2:
                        name = getResources().getString(R.string.idperson);
                        pic = R.mipmap.gray_personal;
                        checkpic = R.mipmap.personal;
                        break;
                    case 3:
                        name = getResources().getString(R.string.idmechanism);
                        pic = R.mipmap.gray_mechanism;
                        checkpic = R.mipmap.mechanism;
                        break;
                }
                selectIDBean.setNameid(name);
                selectIDBean.setPic(pic);
                selectIDBean.setCheckpic(checkpic);
                selectIDBean.setStatus(0);
                selectIDBean.setThreeAndrFour(4);
                list.add(selectIDBean);
            }
        } else {
            // Any other type, including a missing extra: artist, designer and children, tagged 3.
            // The same position therefore means different identities in the two lists; e.g.
            // position 2 is person with tag 4 but children with tag 3.
            for (int i = 0; i < 3; i++) {
                SelectIDBean selectIDBean = new SelectIDBean();
                String name = "";
                int pic = 0;
                int checkpic = 0;
                switch (i) {
                    case 0:
                        name = getResources().getString(R.string.idartist);
                        pic = R.mipmap.type_artist_bw;
                        checkpic = R.mipmap.type_artist;
                        break;
                    case 1:
                        name = getResources().getString(R.string.iddesigner);
                        pic = R.mipmap.type_designer_bw;
                        checkpic = R.mipmap.type_designer;
                        break;
                    case 2:
                        name = getResources().getString(R.string.idchildren);
                        pic = R.mipmap.type_children_bw;
                        checkpic = R.mipmap.type_children;
                        break;

                }
                selectIDBean.setNameid(name);
                selectIDBean.setPic(pic);
                selectIDBean.setCheckpic(checkpic);
                selectIDBean.setStatus(0);
                selectIDBean.setThreeAndrFour(3);
                list.add(selectIDBean);
            }
        }
        mAdapter.setNewData(list);
    }

    @Override
    protected void initView() {
        setStatusBar();
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new SelectIDAdapter(null);
        mRecyclerview.setAdapter(mAdapter);

        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every status is reset to 0, the tapped one is set to 1, and
                // the whole list is redrawn.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setStatus(0);
                }
                mAdapter.getData().get(position).setStatus(1);
                status = position;
                ThreeAndFour = mAdapter.getData().get(position).getThreeAndrFour();
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Stops with a toast until a card is picked.
                if (ThreeAndFour == 0) {
                    ToastUtil.show(this, "请选择身份");
                    return;
                }
                Intent intent = new Intent(SelectIDActivity.this, PerfectInformationActivity.class);
                // Sends the position as "status" and the list size as "threeandfour".
                intent.putExtra("status", status);
                intent.putExtra("threeandfour", ThreeAndFour);
                startActivity(intent);
                break;
        }
    }
}
