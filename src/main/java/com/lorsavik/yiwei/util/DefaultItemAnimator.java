/*
 * Keeps the support library's add, remove and move animations but turns off change animations.
 */
package com.lorsavik.yiwei.util;

/**
 * 关闭 change 动画，notifyItemChanged 时不闪烁
 */
public class DefaultItemAnimator extends android.support.v7.widget.DefaultItemAnimator {

    public DefaultItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
