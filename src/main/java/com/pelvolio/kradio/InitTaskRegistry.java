/*
 * Registers the app's startup tasks with InitTaskGroup in the order listed, each wrapping an
 * initializer with two numbers, a label and a boolean. What those arguments mean is defined by
 * InitTask. The channel adaptation task passes the largest first value, 60, and the skin task the
 * smallest, 1. The booleans come from parsing string literals, so each is a fixed true or false.
 */
package com.pelvolio.kradio;

import com.pelvolio.initializer.ProductFlavorInitializer;
import com.pelvolio.kradio.common.CommonInitializer;
import com.pelvolio.kradio.history.HistoryInitializer;
import com.pelvolio.kradio.lib.init.InitTask;
import com.pelvolio.kradio.lib.init.InitTaskGroup;
import com.pelvolio.kradio.live.LiveInitializer;
import com.pelvolio.kradio.player.PlayerInitializer;
import com.pelvolio.kradio.skin.SkinInitializer;
import com.pelvolio.launcher.NotifyInit;

public class InitTaskRegistry extends InitTaskGroup {

    public InitTaskRegistry() {
        addTask(new InitTask(60, 101, "渠道适配初始化", Boolean.valueOf("true"),
                new ProductFlavorInitializer()));

        addTask(new InitTask(50, 101, "首页初始化", Boolean.valueOf("false"),
                new MainInitializer()));

        // Registered with an empty label, as is the history task below.
        addTask(new InitTask(50, 101, "", Boolean.valueOf("false"),
                new NotifyInit()));

        //通用初始化任务
        addTask(new InitTask(50, 101, "通用初始化", Boolean.valueOf("false"),
                new CommonInitializer()));

        //播放器初始化任务
        addTask(new InitTask(50, 101, "播放器初始化", Boolean.valueOf("false"),
                new PlayerInitializer()));

        addTask(new InitTask(50, 101, "", Boolean.valueOf("true"),
                new HistoryInitializer()));

        //直播初始化任务
        addTask(new InitTask(10, 100, "直播初始化", Boolean.valueOf("false"),
                new LiveInitializer()));

        //换肤初始化任务
        addTask(new InitTask(1, 101, "换肤初始化", Boolean.valueOf("true"),
                new SkinInitializer()));

    }
}
