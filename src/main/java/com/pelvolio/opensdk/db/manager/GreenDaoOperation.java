/*
 * Implements DBOperation for ListeningHistory on a greenDAO DaoSession it builds itself, not
 * through GreenDaoHelper. The constructor opens the database through SQLiteUpdateOpenHelper with
 * the application context held by ComponentKit, so any schema migration that helper performs
 * happens when an instance is created. getTableName is answered from the session's DAO registry.
 */
package com.pelvolio.opensdk.db.manager;

import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.db.OnQueryListener;
import com.pelvolio.opensdk.db.greendao.DaoMaster;
import com.pelvolio.opensdk.db.greendao.DaoSession;
import com.pelvolio.opensdk.db.greendao.ListeningHistoryDao;
import com.pelvolio.opensdk.di.component.ComponentKit;

import io.reactivex.Single;

import java.util.List;

public class GreenDaoOperation implements DBOperation<ListeningHistory> {
    /**
     * Created once per instance in the constructor; getTableName is the member that reads it.
     */
    private DaoSession mDaoSession;

    public GreenDaoOperation() {
        // Opening needs an Android Context, taken from the application object held by
        // ComponentKit; the file name comes from getDatabaseName.
        SQLiteUpdateOpenHelper devOpenHelper = new SQLiteUpdateOpenHelper(ComponentKit.getInstance().getApplication(),
                getDatabaseName());
        // getWritableDb opens or creates the database, so the helper's onCreate or onUpgrade,
        // including the ListeningHistory migration, runs during this call; DaoMaster then wraps
        // that connection and newSession builds the session holding the DAOs.
        mDaoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
    }

    private String getDatabaseName() {
        return null;
    }

    @Override
    public void insert(ListeningHistory entity) {

    }

    @Override
    public void insert(List<ListeningHistory> entities) {

    }

    @Override
    public boolean insertSync(ListeningHistory entity) {
        return false;
    }

    @Override
    public boolean insertSync(List<ListeningHistory> entities) {
        return false;
    }

    @Override
    public void update(ListeningHistory entity) {

    }

    @Override
    public void update(List<ListeningHistory> entities) {

    }

    @Override
    public void save(ListeningHistory entity) {

    }

    @Override
    public void save(List<ListeningHistory> entity) {

    }

    @Override
    public void saveSync(List<ListeningHistory> entity) {

    }

    @Override
    public void saveSync(ListeningHistory entity) {

    }

    @Override
    public void deleteAll(Class<ListeningHistory> aClass) {

    }

    @Override
    public void delete(ListeningHistory entity) {

    }

    @Override
    public void delete(List<ListeningHistory> entityList) {

    }

    @Override
    public void delete(List<ListeningHistory> entityList, Class aClass) {

    }

    @Override
    public String getTableName() {
        // Looks the DAO up by class in the session instead of keeping a typed DAO field.
        return mDaoSession.getDao(ListeningHistoryDao.class).getTablename();
    }

    @Override
    public void queryById(long id, OnQueryListener<ListeningHistory> queryListener) {

    }

    @Override
    public void queryRaw(String sql, OnQueryListener<List<ListeningHistory>> queryListener, Object... arguments) {

    }

    @Override
    public List<ListeningHistory> queryRawSync(String sql, String... arguments) {
        return null;
    }

    @Override
    public Single<List<ListeningHistory>> queryAll() {
        return null;
    }

    @Override
    public void queryAll(OnQueryListener<List<ListeningHistory>> queryListener) {

    }

    @Override
    public void queryAllCount(OnQueryListener<Long> queryListener) {

    }

    @Override
    public List<ListeningHistory> queryAllSync() {
        return null;
    }

    @Override
    public void closeDataBase() {

    }

    @Override
    public void updateTable(int oldVersion, int newVersion) {

    }
}
