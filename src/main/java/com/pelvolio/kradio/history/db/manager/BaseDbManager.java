/*
 * Base for greenDAO-backed managers. It binds to the shared session from DbManager and works out
 * the entity class from the subclass's generic superclass. It offers synchronous insert and load,
 * plus an execute helper that runs a database task on the RxJava io scheduler and hands the result
 * back on the Android main thread. Subclasses build their queries on daoSession and send
 * background work through execute.
 */
package com.pelvolio.kradio.history.db.manager;

import android.util.Log;

import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.kradio.history.db.greendao.HistoryDaoSession;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.async.AsyncSession;

public class BaseDbManager<T> {

    protected final DbManager dbHelper;
    protected final HistoryDaoSession daoSession;
    private final Class entityClass;
    protected final AsyncSession asyncSession;

    protected BaseDbManager() {
        this.dbHelper = DbManager.getInstance();
        this.daoSession = dbHelper.getDaoSession();
        // Needs a subclass declared with concrete type arguments. For LoginHistoryManager the
        // generic superclass is BaseHistoryManager<ListeningHistoryEntity, LoginedHistoryItemDao>,
        // so index 0 yields ListeningHistoryEntity, which the no-argument loadAll later uses. A
        // raw or non-generic superclass makes this cast fail.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        entityClass = (Class) type.getActualTypeArguments()[0];
        asyncSession = daoSession.startAsyncSession();
    }

    public boolean insert(T entity) {
        try {
            // Writes by primary key and replaces an existing row; any exception is printed and
            // reported as false.
            long insertId = daoSession.insertOrReplace(entity);
            return insertId != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<T> loadAll(Class clazz) {
        List<T> result = null;
        try {
            result = daoSession.loadAll(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when the load threw.
        return result;
    }

    public List<T> loadAll() {
        return loadAll(entityClass);
    }

    protected <C> void execute(Callable<? extends C> operation, final DbCallback<C> callback) {
        // Errors and a null return from the operation, which RxJava reports as an error, both
        // reach the callback as null, so callbacks must treat null as failure. The subscription is
        // disposed after either outcome.
        Single.fromCallable(operation)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())//指定线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(new SingleObserver<C>() {
                    private Disposable subscription;

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onSuccess(C list) {
                        if (callback != null) {
                            callback.onResult(list);
                        }
                        disposeSubscription(subscription);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("BaseDBManager", "onError: " + e);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                        disposeSubscription(subscription);
                    }
                });
    }

    private void disposeSubscription(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        if (!subscription.isDisposed()) {
            subscription.dispose();
        }
    }

}
