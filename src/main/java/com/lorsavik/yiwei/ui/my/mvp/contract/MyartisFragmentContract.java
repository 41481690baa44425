/*
 * Declares the triad for a paged ArtisBean list keyed by a string id and an int page; the model
 * adds an ApiCallBack, and the view gets the bean or a failure string.
 */
package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.ArtisBean;

public interface MyartisFragmentContract {

    interface View {
        void getArtisListSuccess(ArtisBean artisBean);

        void getArtisListFail(String s);
    }

    interface Presenter {
        void getArtisList(String id, int page);
    }

    interface Model {
        void getArtisList(String id, int page, ApiCallBack<ArtisBean> callBack);
    }
}
