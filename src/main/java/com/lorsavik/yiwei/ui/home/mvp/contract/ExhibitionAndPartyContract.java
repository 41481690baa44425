/*
 * Ties the exhibition-and-party request together: the presenter takes userid, type and page, the
 * model fetches an ExhibitionAndPartyBean through an ApiCallBack, and the view receives the bean
 * or a failure message.
 */
package com.lorsavik.yiwei.ui.home.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.home.bean.ExhibitionAndPartyBean;

/**
 * 展览列表mvpcontract
 */

public interface ExhibitionAndPartyContract {
    interface Model {
        void getExhibitionandParty(String userid, int type, int page, ApiCallBack<ExhibitionAndPartyBean> callBack);
    }


    interface View {
        void getExhibitionandPartySuccess(ExhibitionAndPartyBean bean);

        void getExhibitionandPartyFail(String msg);
    }


    interface Presenter {
        void getExhibitionandParty(String userid, int type, int page);
    }
}
