package com.pelvolio.opensdk.db.helper;

import com.pelvolio.opensdk.apt.DBOpt;
import com.pelvolio.opensdk.db.greendao.DaoMaster;
import com.pelvolio.opensdk.db.manager.BaseDBManager;
import com.pelvolio.opensdk.db.manager.GreenDaoManager;
import com.pelvolio.opensdk.db.manager.SQLiteUpdateOpenHelper;
import com.pelvolio.opensdk.di.component.ComponentKit;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

/**
 * Binds a {@link BaseDBManager} to its table: opens the database its {@link DBOpt} names and sets
 * the manager's session, DAO, async session and entity class from its type arguments.
 */
public final class GreenDaoHelper {

    private GreenDaoHelper() {
    }

    public static GreenDaoManager bind(BaseDBManager manager) {
        DBOpt opt = manager.getClass().getAnnotation(DBOpt.class);
        SQLiteUpdateOpenHelper helper = new SQLiteUpdateOpenHelper(ComponentKit.getInstance().getApplication(),
                opt != null ? opt.name() : null);
        AbstractDaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        Type superType = manager.getClass().getGenericSuperclass();
        Class<?> entityClass = (Class<?>) ((ParameterizedType) superType).getActualTypeArguments()[0];
        manager.mDaoSession = session;
        manager.mDao = (AbstractDao) session.getDao(entityClass);
        manager.mAsyncSession = session.startAsyncSession();
        manager.mEntityClass = entityClass;
        return new GreenDaoManager() {
            @Override
            public AbstractDaoSession getDaoSession() {
                return session;
            }

            @Override
            public void close() {
                helper.close();
            }
        };
    }
}
