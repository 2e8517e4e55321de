package com.pelvolio.auto.flavor;

/**
 * 启动页一些配置项的接口定义
 */

public interface HomeSettingsInter {

    /**
     * 语音搜索时是否需要延迟显示加载框
     */
    boolean doNeedDelayLoadingViewByVoiceSearch(Object... args);

    /**
     * 切换主界面背景
     */
    boolean doChangeMainBg(Object... args);

    /**
     * 创建MediaSession
     */
    boolean doInstanceMediaSession(Object... args);

    /**
     * 销毁MediaSession
     */
    boolean doDestroyMediaSession(Object... args);

    /**
     * 有历史记录时是否不显示播放页面
     */
    boolean doNotShowPlayerPageIfHaveHistory(Object... args);

    /**
     * 是否忽略自动播放
     */
    boolean doIgnoreAutoPlay(Object... args);

    /**
     * 是否需要添加播放列表内容监听
     */
    boolean doNeedAddPlayerListContentListener(Object... args);

    /**
     * 检查更新
     */
    boolean doCheckUpdate(Object... args);

    /**
     * 注册信源
     */
    boolean doRegisterSection(Object... args);

    /**
     * 取消注册信源
     */
    boolean doUnRegisterSection(Object... args);

    /**
     * 全屏处理
     */
    boolean doFullScreen(Object... args);

    /**
     * 睡眠定时处理
     */
    boolean doSleepTime(Object... args);
}
