/*
 * Fetches one page of a user's artist list through MyartisFragmentModel and reports it to the
 * view. userId and page go to the model as given. The ArtisBean on success, or the message on
 * failure, is forwarded only when getView() is non-null.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.ArtisBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyartisFragmentContract;
import com.lorsavik.yiwei.ui.my.mvp.model.MyartisFragmentModel;

public class MyartisFragmentPresenter extends BasePresenter<MyartisFragmentContract.View> implements MyartisFragmentContract.Presenter {
    private MyartisFragmentModel model=new MyartisFragmentModel();
    public MyartisFragmentPresenter(MyartisFragmentContract.View view) {
        super(view);
    }

    @Override
    public void getArtisList(String userId, int page) {
        // The callback is typed to ArtisBean, so data reaches the view without a cast.
        model.getArtisList(userId, page, new ApiCallBack<ArtisBean>() {
            @Override
            protected void onSuccess(ArtisBean data, String msg) {
                if (getView()!=null){
                    getView().getArtisListSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().getArtisListFail(msg);
                }
            }
        });
    }
}
