package com.pelvolio.auto.flavor;

/**
 * 搜索顶部栏相关配置接口
 */

public interface SearchTopSettingsInter {

    /**
     * 搜索keywords为空时的处理
     */
    boolean doSearchKeyWordsIsEmpty(Object... args);

    /**
     * 禁用EditText的长按
     */
    boolean doDisableEditTextLongClick(Object... args);
}
