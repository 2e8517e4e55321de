package com.pelvolio.sdk.library.gkdao.core;

import com.pelvolio.sdk.library.gkdisklrucache.core.CacheCallback;
import com.pelvolio.sdk.library.gkdisklrucache.core.RemoveCallback;

/**
 * 缓存相关接口迭代器此文件为XDao模块的抽象接口
 */

public interface XDaoIter {
    /**
     * 写入数据实现
     * @param key:唯一标识
     * @param value:写入的数据
     */
    boolean putContent(String key, String value, boolean isAsyn);

    /**
     * 读取数据实现
     * @param key:唯一标识
     * @return 返回取到的数据
     */
    String getContent(String key, CacheCallback cb);
    /**
     * 删除数据
     * @param key:唯一标识
     * @return 是否删除成功
     */
    boolean removeContent(String key, RemoveCallback cb);
}
