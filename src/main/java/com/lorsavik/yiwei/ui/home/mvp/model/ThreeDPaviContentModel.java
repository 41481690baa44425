/*
 * Implements ThreeDPaviContentContract.Model, which declares no methods, so the class has no body.
 */
package com.lorsavik.yiwei.ui.home.mvp.model;

import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDPaviContentContract;

public class ThreeDPaviContentModel implements ThreeDPaviContentContract.Model {
}
