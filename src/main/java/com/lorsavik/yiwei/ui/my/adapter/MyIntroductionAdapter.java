package com.lorsavik.yiwei.ui.my.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsavik.yiwei.MyApplication;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.bean.MyIntroductionBean;
import com.lorsavik.yiwei.util.Common;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.lorsavik.yiwei.util.ExpandableTextView;

/**
 * Binds publication rows: name, cover thumbnail and expandable introduction. The cover view is
 * resized to the image's height-to-width ratio once the bitmap has loaded.
 */
public class MyIntroductionAdapter extends BaseQuickAdapter<MyIntroductionBean.PublicationsListBean, BaseViewHolder> {

    private ExpandableTextView mTvContent;
    private ImageView mIvpic;
    /**
     * Height-to-width ratio of the last loaded cover, capped at 1.4; each load sends its own ratio
     * to the handler with its row's view and cover.
     */
    private double bili;
    private String picurl = "";
    String imageUrl = null;

    public MyIntroductionAdapter(List<MyIntroductionBean.PublicationsListBean> datas) {
        super(R.layout.item_myintroduction, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntroductionBean.PublicationsListBean item) {
        Log.e("colinposition", "" + helper.getAdapterPosition() + "-------");
        mIvpic = helper.getView(R.id.item_iv_pic);
        // The divider is hidden only for adapter position 1; every other position shows it.
        helper.setText(R.id.item_tv_name, item.getName()).setVisible(R.id.item_vw, 1 != helper.getAdapterPosition());
        Common.glide8(mIvpic, item.getCover());
        picurl = item.getCover();
        final ImageView ivPic = mIvpic;
        final String cover = picurl;
        mTvContent = helper.getView(R.id.item_tv_content);
        // The position argument comes from getParentPosition(item).
        mTvContent.setText(item.getIntroduction(), getParentPosition(item));

        imageUrl= item.getCover();
        // With no cover URL there is no bitmap to size the view by, so the method returns here.
        if(imageUrl==null){
            return;
        }
        // A path without the OSS host is treated as relative and gets the image host prefixed,
        // yielding a protocol-relative URL.
        if (!imageUrl.contains("aliyuncs.com/")) {
            imageUrl = "//image.lorsavik.com/" + imageUrl;
        }
        if (!imageUrl.contains("http")) {
            imageUrl = "https:" + imageUrl + "?x-oss-process=image/resize,w_400/auto-orient,0";
        }
        Glide.with(MyApplication.getContext())
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        Log.e("colinaaaa", "width " + width);
                        Log.e("colinaaaa", "height " + height);
                        // Example: a 400x800 bitmap gives 2.0, which is capped to 1.4.
                        bili = (height * 1.0) / width;
                        if (bili > 1.4) {
                            bili = 1.4;
                        }
                        Log.e("colinaaaa", "bili " + bili);
                        // Layout changes are posted to the main-thread handler rather than made
                        // inside the load callback, with this row's view, ratio and cover: several
                        // rows may be loading at once.
                        mHandler.obtainMessage(0, new Object[]{ivPic, bili, cover}).sendToTarget();

                    }
                });
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object[] row = (Object[]) msg.obj;
            ImageView iv = (ImageView) row[0];
            double ratio = (Double) row[1];
            // 获取图片的LayoutParams对象
            ViewGroup.LayoutParams p = iv.getLayoutParams();
            // 按图片宽高比修改图片的宽高
            p.width = (int) (Common.getScreenWidth(mContext) * 0.21);
            // Width is 21% of the screen width; e.g. a 1080px screen gives 226px wide, and 317px
            // tall at the 1.4 cap.
            p.height = (int) (Common.getScreenWidth(mContext) * 0.21 * ratio);
            Log.e("colinaaa: ", ((int) (Common.getScreenWidth(mContext) * 0.21)) + "======" + (int) (Common.getScreenWidth(mContext) * 0.21 * ratio));
            // 将修改后的Layoutparams对象设置为图片的Layoutparams属性
            iv.setLayoutParams(p);
            // Reloads the cover of the row whose bitmap loaded.
            Common.glide8(iv, (String) row[2]);

        }


    };

}
