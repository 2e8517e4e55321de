/*
 * Singleton whose getExecutor returns AppExecutors' single executor on each call; it holds no
 * executor of its own.
 */
package com.pelvolio.kradio.lib.utils;

import java.util.concurrent.Executor;

/**
 * 后台任务线程池（{@link AppExecutors}）
 */
public class ExecutorManager {

    private static final ExecutorManager INSTANCE = new ExecutorManager();

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return AppExecutors.getInstance().getSingleExecutor();
    }
}
