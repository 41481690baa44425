/*
 * Groups the Model, View and Presenter interfaces, none of which declares a method.
 */
package com.lorsavik.yiwei.ui.home.mvp.contract;

public interface ThreeDPaviContentContract {
    interface Model {
    }


    interface View {
    }


    interface Presenter {
    }
}
