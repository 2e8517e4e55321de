package com.pelvolio.opensdk.db.manager;

import org.greenrobot.greendao.AbstractDaoSession;

/**
 * 对greendao进行管理的接口
 */
public interface GreenDaoManager {

    /**
     * 获取DaoSession
     */
    AbstractDaoSession getDaoSession();

    /**
     * 关闭数据库
     */
    void close();

}
