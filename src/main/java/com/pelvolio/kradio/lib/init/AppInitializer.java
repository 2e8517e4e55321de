package com.pelvolio.kradio.lib.init;

import android.app.Application;

/**
 * 所有App初始化类的基类，需要实现{@link #create(Application)}方法，将初始化的处理逻辑在此方法中实现
 */
public abstract class AppInitializer {

    /**
     * App主流程中调用此方法，做一些初始化操作
     * <p>
     * 注意在此方法中一定要快速返回不能阻塞，不能存在耗时操作，如想使用耗时操作，可以选择使用{@link com.pelvolio.kradio.lib.init.AppInitializer#asyncCreate(Application)}方法
     *
     * @param application 应用程序的实例，{@link Application}
     */
    public void create(Application application) {
        onCreate(application);
    }

    /**
     * 异步执行的{@link #create(Application)}方法，可以进行一些需要异步执行的操作
     *
     * @param application 应用程序的实例，{@link Application}
     */
    public void asyncCreate(Application application) {
    }

    /**
     * {@link #create(Application)}的处理逻辑，子类覆写此方法实现初始化
     */
    public void onCreate(Application application) {
    }

    /**
     * 应用终止时的处理，默认为空
     */
    public void onAppTerminate(Application application) {
    }
}
