package com.pelvolio.opensdk.db.manager;

import com.pelvolio.opensdk.db.OnQueryListener;

import io.reactivex.Single;

import java.util.List;

/**
 * Operations on the table that holds entities of type T. Methods ending in Sync do the database
 * work on the calling thread before they return, which is why their docs warn against the main
 * thread. The raw queries bind arguments to the ? placeholders in order. For example, "5", "2"
 * fill _id < ? and NUMBER = ? one after the other. queryRaw takes Object arguments, but
 * queryRawSync takes only Strings.
 */
public interface DBOperation<T> {

    /**
     * 增加一条数据
     *
     * @param entity
     */
    void insert(T entity);

    /**
     * 增加多条数据
     *
     * @param entities
     */
    void insert(List<T> entities);

    /**
     * 同步增加一条数据,慎用放在主接口
     *
     * @param entity
     */
    boolean insertSync(T entity);

    /**
     * 同步增加多条数据
     *
     * @param entities
     */
    boolean insertSync(List<T> entities);

    /**
     * 更新一条数据
     *
     * @param entity
     */
    void update(T entity);

    /**
     * 更新多条数据
     *
     * @param entities
     */
    void update(List<T> entities);

    /**
     * 保存一条数据
     *
     * @param entity
     */
    void save(T entity);

    /**
     * 保存多条数据
     *
     * @param entity
     */
    void save(List<T> entity);

    /**
     * 保存多条数据,慎用放在主进程
     *
     * @param entity
     */
    void saveSync(List<T> entity);

    /**
     * 保存一条数据,慎用放在主进程
     *
     * @param entity
     */
    void saveSync(T entity);

    /**
     * 删除T所在表中的所有数据
     *
     * @param t
     */
    void deleteAll(Class<T> t);

    /**
     * 删除一条数据
     *
     * @param entity
     */
    void delete(T entity);

    /**
     * 删除多个T数据
     *
     * @param entityList
     */
    void delete(List<T> entityList);

    /**
     * 删除多个t数据
     * @param entityList
     * @param t
     */
    void delete(List<T> entityList, Class t);

    /**
     * 获取表名
     */
    String getTableName();

    /**
     * 根据id查询
     *
     * @param id            唯一标识
     * @param queryListener 查询结果回调
     */
    void queryById(long id, OnQueryListener<T> queryListener);

    /**
     * 底层SQL查询，建议外部使用遵循greendao的使用规则
     *
     * @param sql           "select * from MUSIC where _id < ? and NUMBER = ?"
     * @param queryListener 查询结果回调
     * @param arguments     "5", "2"
     */
    void queryRaw(String sql, OnQueryListener<List<T>> queryListener, Object... arguments);

    /**
     * 底层SQL查询，建议外部使用遵循greendao的使用规则
     *
     * @param sql       "select * from MUSIC where _id < ? and NUMBER = ?"
     * @param arguments "5", "2"
     */
    List<T> queryRawSync(String sql, String... arguments);

    /**
     * 查所有
     */
    Single<List<T>> queryAll();

    /**
     * 查所有
     *
     * @param queryListener 查询的回调
     */
    void queryAll(OnQueryListener<List<T>> queryListener);

    /**
     * 查所有数据的数量
     */
    void queryAllCount(OnQueryListener<Long> queryListener);

    /**
     * 查所有
     */
    List<T> queryAllSync();

    /**
     * 关闭数据库
     */
    void closeDataBase();

    /**
     * 升级数据库时更新表
     *
     * @param oldVersion
     * @param newVersion
     */
    void updateTable(int oldVersion, int newVersion);
}
