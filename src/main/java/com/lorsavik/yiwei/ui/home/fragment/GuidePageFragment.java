/*
 * Shows one page of the startup guide, chosen by the "page" argument. Page "2", and any value
 * other than "1", swaps the picture, title and text, and changes which of the ll_one, ll_two and
 * ll_three rows is visible. Page "1" keeps the layout's defaults. Tapping ll_close or ll_three
 * opens MainActivity and finishes the host activity, which ends the guide.
 */
package com.lorsavik.yiwei.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;

public class GuidePageFragment extends BaseFragmnet implements View.OnClickListener{

    private ImageView mIvPic;
    private TextView mTvTitle;
    private TextView mTvContent;


    /**
     * page is kept as a string and compared with "1" and "2" in initView.
     */
    public static GuidePageFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString("page",page);
        GuidePageFragment fragment = new GuidePageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_guidepage;
    }



    @Override
    protected void initView() {
        mIvPic = (ImageView) view.findViewById(R.id.imageView);
        mTvTitle = (TextView) view.findViewById(R.id.textView);
        mTvContent = (TextView) view.findViewById(R.id.textView2);

        view.findViewById(R.id.ll_close).setOnClickListener(this);
        // The listener is set on ll_three for every page, though only the third page makes that
        // row visible.
        view.findViewById(R.id.ll_three).setOnClickListener(this);
        // page "1" keeps what the layout shows by default
        if ("2".equals(getPage())) {
            mIvPic.setImageResource(R.mipmap.startup_page_2);
            mTvTitle.setText("全球海量美术馆模型");
            mTvContent.setText("任你选择");
            view.findViewById(R.id.ll_one).setVisibility(View.GONE);
            view.findViewById(R.id.ll_two).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_three).setVisibility(View.GONE);
        }else if (!"1".equals(getPage())) {
            mIvPic.setImageResource(R.mipmap.startup_page_3);
            mTvTitle.setText("3D虚拟美术馆");
            mTvContent.setText("十分钟完成你的美术馆之梦");
            view.findViewById(R.id.ll_one).setVisibility(View.GONE);
            view.findViewById(R.id.ll_two).setVisibility(View.GONE);
            view.findViewById(R.id.ll_three).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initEvent() {


    }

    private String getPage() {
        return getArguments().getString("page");
    }


    @Override
    public void onClick(View view) {
        // Both ids lead to the same action: start MainActivity, then finish the current activity
        // so Back does not return to the guide. Clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.ll_close:
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
                break;
            case R.id.ll_three:
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
                break;
        }
    }
}
