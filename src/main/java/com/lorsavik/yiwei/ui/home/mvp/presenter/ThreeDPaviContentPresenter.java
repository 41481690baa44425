/*
 * Implements ThreeDPaviContentContract.Presenter, which declares nothing; it holds no view or
 * model.
 */
package com.lorsavik.yiwei.ui.home.mvp.presenter;

import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDPaviContentContract;

public class ThreeDPaviContentPresenter implements ThreeDPaviContentContract.Presenter {


}
