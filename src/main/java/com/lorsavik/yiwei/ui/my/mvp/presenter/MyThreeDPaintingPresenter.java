/*
 * Loads painting lists for the view through MyThreeDPaintingModel from two requests: one list
 * paged by a String page number, and a list of liked paintings for a user paged by an int. Both
 * requests use callbacks typed to MyThreeDPaintingBean and report to the same pair of view
 * methods. As a result, the view cannot tell from a callback which request produced it.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.MyThreeDPaintingBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyThreeDPaintingContract;
import com.lorsavik.yiwei.ui.my.mvp.model.MyThreeDPaintingModel;

public class MyThreeDPaintingPresenter extends BasePresenter<MyThreeDPaintingContract.View> implements MyThreeDPaintingContract.Presenter {
    private MyThreeDPaintingModel model=new MyThreeDPaintingModel();
    public MyThreeDPaintingPresenter(MyThreeDPaintingContract.View view) {
        super(view);
    }

    @Override
    public void getThreeDPaintingList(String pageNumber) {
        // pageNumber stays a String here, unlike the int page of getLikePaintingList, and this
        // class does no conversion.
        model.getThreeDPaintingList(pageNumber,new ApiCallBack<MyThreeDPaintingBean>() {
            @Override
            protected void onSuccess(MyThreeDPaintingBean data, String msg) {
                if (getView()!=null){
                    getView().getThreeDPainTingSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().getThreeDPainTingFail(msg);
                }
            }
        });
    }

    @Override
    public void getLikePaintingList(String userid, int page) {
        // page goes to the model as given.
        model.getLikePaintingList(userid, page, new ApiCallBack<MyThreeDPaintingBean>() {
            @Override
            protected void onSuccess(MyThreeDPaintingBean data, String msg) {
                if (getView()!=null){
                    // This is the same success target as getThreeDPaintingList, so a view that
                    // issues both requests must track which list it asked for last.
                    getView().getThreeDPainTingSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().getThreeDPainTingFail(msg);
                }
            }
        });
    }
}
