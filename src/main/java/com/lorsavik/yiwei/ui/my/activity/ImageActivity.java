/*
 * Shows one picture, passed by URL in the "pic" extra, at the full screen width. A click anywhere
 * on the backdrop closes the screen through the reverse shared-element transition.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.view.View;
import android.widget.ImageView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.WidgetController;

/**
 * 查看大图 共享元素名"image"
 */
public class ImageActivity extends BaseActivity {
    private ImageView mIvPic;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        mIvPic = findViewById(R.id.iv_pic);
    }

    @Override
    protected void initData() {
        //按原图宽高比显示 宽为屏幕宽
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        if (width > 0) {
            // Height keeps the source ratio: a screen width of 1080 with extras width 800 and
            // height 600 gives 1080 × 0.75 = 810. If width is missing or 0, the view keeps its
            // layout size, which also avoids dividing by zero.
            WidgetController.setViewSize(mIvPic, Common.getScreenWidth(this), (int) (Common.getScreenWidth(this) * ((double) height / width)));
        }
        Common.glide(mIvPic, getIntent().getStringExtra("pic"));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });
    }
}
