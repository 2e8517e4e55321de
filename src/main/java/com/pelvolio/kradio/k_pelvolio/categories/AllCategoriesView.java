package com.pelvolio.kradio.k_pelvolio.categories;

import android.support.v4.app.Fragment;

import com.pelvolio.kradio.lib.base.mvp.BaseView;

import java.util.List;

/**
 * 全部分类接口.
 */
interface AllCategoriesView extends BaseView {

    /**
     * 初始化各Fragment.
     * @param tabs Tab名称
     * @param childFragments Fragment数组
     * @param currentPosition 当前位置
     */
    void showCategories(String[] tabs, List<Fragment> childFragments, int currentPosition);

    /**
     * 请求异常.
     * @param e 异常
     */
    void onError(Exception e);

}
