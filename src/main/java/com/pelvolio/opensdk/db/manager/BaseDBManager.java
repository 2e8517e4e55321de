/*
 * Gives each entity table one set of insert, save, update, delete and query operations over
 * greenDAO, run in three ways: directly on the caller's thread (the Sync methods, deleteAll() and
 * queryAllSync), queued on greenDAO's AsyncSession (update, delete, deleteAll(Class)), or through
 * runInNewThread, which runs a callable on the RxJava io scheduler and hands its result to an
 * OnQueryListener on the Android main thread. The constructor passes the instance to
 * GreenDaoHelper.bind and keeps the returned GreenDaoManager for closeDataBase. The DAO, session,
 * async session and entity-class fields are read here but assigned nowhere in this class, so they
 * must be filled before any operation is called.
 */
package com.pelvolio.opensdk.db.manager;

import com.pelvolio.opensdk.db.OnQueryListener;
import com.pelvolio.opensdk.db.helper.GreenDaoHelper;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.AbstractDaoSession;

/**
 * 对数据库操作的基类
 *
 * @param <T> 表的实体类型模型
 * @param <D> 某个表的dao类型
 */
public abstract class BaseDBManager<T, D extends AbstractDao<T, ?>> implements DBOperation<T> {

    /**
     * Typed DAO for T, used by the insert, save, query and deleteAll() paths; queryById instead
     * looks its DAO up through mDaoSession by mEntityClass.
     */
    public D mDao;
    public AbstractDaoSession mDaoSession;
    /**
     * Handle returned by GreenDaoHelper.bind; closeDataBase is its only user here.
     */
    private GreenDaoManager mBind;
    public AsyncSession mAsyncSession;
    /**
     * Entity class used as the key for the DAO lookup in queryById and to pick the DAO for the
     * batch update and delete(List) calls.
     */
    public Class mEntityClass;

    protected BaseDBManager() {
        mBind = GreenDaoHelper.bind(this);
    }

    @Override
    public void insert(final T entity) {
        try {
            // Exceptions thrown inside the callable reach the observer's onError, which logs them,
            // rather than this catch; with a null listener the boolean result is discarded.
            runInNewThread(() -> {
                return mDao.insertOrReplace(entity) >= 0;
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insert(final List<T> entities) {
        // Null or empty lists return before any work is scheduled.
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            runInNewThread(() -> {
                mDao.insertOrReplaceInTx(entities);
                return true;
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean insertSync(final T entity) {
        try {
            // insertOrReplace returns the new row id, so -1 maps to false; any exception also
            // yields false.
            long rowId = mDao.insertOrReplace(entity);
            return rowId == -1 ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean insertSync(final List<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return false;
        }
        try {
            // One transaction covers the whole list: true comes back only after it completes,
            // while an exception rolls every row back and returns false.
            mDao.insertOrReplaceInTx(entities);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void save(final T entity) {
        runInNewThread(() -> {
            // greenDAO's save inserts when the entity has no key and updates the existing row
            // otherwise.
            mDao.save(entity);
            return true;
        }, null);
    }

    @Override
    public void save(final List<T> entity) {
        runInNewThread(() -> {
            mDao.saveInTx(entity);
            return true;
        }, null);
    }

    @Override
    public void saveSync(final List<T> entities) {
        // Runs on the caller's thread with no catch, so a failure propagates to the caller.
        mDao.saveInTx(entities);
    }

    @Override
    public void saveSync(final T entity) {
        mDao.save(entity);
    }

    @Override
    public void update(final T entity) {
        if (entity == null) {
            return;
        }
        try {
            // Only queues the update on the AsyncSession and returns at once; the catch covers
            // enqueueing, not the later database write.
            mAsyncSession.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(final List<T> entities) {
        try {
            // mEntityClass selects which DAO the queued batch runs against.
            mAsyncSession.updateInTx(mEntityClass, entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll(final Class<T> tClass) {
        try {
            mAsyncSession.deleteAll(tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike deleteAll(Class), clears the table synchronously through mDao.
     */
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(final T entity) {
        if (entity == null) {
            return;
        }
        try {
            mAsyncSession.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(List<T> entityList, final Class t) {
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        try {
            mAsyncSession.deleteInTx(t, entityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(final List<T> entityList) {
        // Delegates with mEntityClass, so the list takes the same queued transaction path.
        delete(entityList, mEntityClass);
    }

    public String getTableName(Class t) {
        // Resolves the DAO for any entity class registered in the session, not only T.
        AbstractDao dao = mDaoSession.getDao(t);
        String tablename = dao.getTablename();
        return tablename;
    }


    @Override
    public String getTableName() {
        return mDao.getTablename();
    }

    @Override
    public void queryById(final long id, OnQueryListener<T> queryListener) {

        runInNewThread(() -> {
            // load returns null for a missing key; throwing turns that into onError, so for id=42
            // with no row the listener receives onQuery(null).
            T t = (T) mDaoSession.getDao(mEntityClass).load(id);
            if (t == null) {
                throw new ApiException(String.format("数据库中没有查到id=%s的数据", id));
            }
            return t;
        }, queryListener);
    }

    @Override
    public void queryRaw(final String sql, final OnQueryListener<List<T>> queryListener, final Object... values) {
        runInNewThread(() -> {
            // values bind to the ? placeholders in order; list() executes the query on the io
            // thread.
            return mDao.queryRawCreate(sql, values).list();
        }, queryListener);
    }

    @Override
    public List<T> queryRawSync(final String sql, final String... values) {

        List<T> ts = null;
        try {
            // Returns null, not an empty list, when the query throws.
            ts = mDao.queryRaw(sql, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }


    @Override
    public Single<List<T>> queryAll() {
        // Nothing runs until the caller subscribes; loadAll then executes on the io scheduler and
        // the list is emitted on the main thread.
        return Single.fromCallable(() -> {
            return mDao.loadAll();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void queryAll(OnQueryListener<List<T>> queryListener) {
        try {
            runInNewThread(() -> mDao.loadAll(), queryListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryAllCount(OnQueryListener<Long> queryListener) {
        runInNewThread(() -> {
            // A count query with no conditions, so the listener receives the table's total row
            // count as a Long.
            return mDao.queryBuilder().buildCount().count();
        }, queryListener);
    }

    @Override
    public List<T> queryAllSync() {
        // null signals a failed load, while an empty table gives an empty list.
        List<T> ts = null;
        try {
            ts = mDao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * 数据库关闭
     */
    @Override
    public void closeDataBase() {
        mBind.close();
    }

    @Override
    public void updateTable(int oldVersion, int newVersion) {
    }


    protected <T> void runInNewThread(Callable<? extends T> subscribeOn, OnQueryListener<T> onQueryListener) {
        // One-slot array lets the anonymous observer keep the Disposable it receives in
        // onSubscribe, since a captured local must be effectively final.
        io.reactivex.disposables.Disposable[] disposable = new io.reactivex.disposables.Disposable[1];

        // subscribeOn moves the callable to the io scheduler and observeOn delivers onSuccess or
        // onError on the Android main thread; a callable returning null fails in RxJava 2 and so
        // also lands in onError.
        Single.fromCallable(subscribeOn)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposable[0] = d;
            }

            @Override
            public void onSuccess(T t) {
                if (onQueryListener != null) {
                    onQueryListener.onQuery(t);
                }
                dispose(disposable[0]);
            }

            @Override
            public void onError(Throwable e) {
                Logging.Log.i("BaseDBManager", "onError: " + e);
                if (onQueryListener != null) {
                    // Failure and an absent result look alike to the listener: both arrive as
                    // null.
                    onQueryListener.onQuery(null);
                }
                dispose(disposable[0]);
            }
        });

    }

    final void dispose(io.reactivex.disposables.Disposable disposable) {
        // Skips a null handle and one that is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
