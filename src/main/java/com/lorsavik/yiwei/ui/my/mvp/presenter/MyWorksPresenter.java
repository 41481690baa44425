/*
 * Loads a page of works through MyWorksModel and hands the resulting WorksBean to the view. The
 * single method forwards its three filters to the model. It routes the callback to
 * getWorksListSuccess or getWorksListFail, and calls neither when getView() returns null.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyWorksContract;
import com.lorsavik.yiwei.ui.my.mvp.model.MyWorksModel;

public class MyWorksPresenter extends BasePresenter<MyWorksContract.View> implements MyWorksContract.Presenter {
    private MyWorksModel model=new MyWorksModel();
    public MyWorksPresenter(MyWorksContract.View view) {
        super(view);
    }

    @Override
    public void getWorksList(String pageNumber, int lableType, String foldersId) {
        // pageNumber, lableType and foldersId go to the model unchanged; this class applies no
        // checks or defaults to them.
        model.getWorksList(pageNumber, lableType,foldersId,new ApiCallBack<WorksBean>() {
            @Override
            protected void onSuccess(WorksBean data, String msg) {
                // data is passed on as received, and this presenter does not check it for null or
                // empty content.
                if (getView()!=null){
                    getView().getWorksListSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().getWorksListFail(msg);
                }
            }
        });
    }
}
