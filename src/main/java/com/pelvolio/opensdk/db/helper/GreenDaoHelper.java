package com.pelvolio.opensdk.db.helper;

import com.pelvolio.opensdk.apt.DBOpt;
import com.pelvolio.opensdk.db.greendao.DaoMaster;
import com.pelvolio.opensdk.db.manager.BaseDBManager;
import com.pelvolio.opensdk.db.manager.GreenDaoManager;
import com.pelvolio.opensdk.db.manager.SQLiteUpdateOpenHelper;
import com.pelvolio.opensdk.di.component.ComponentKit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

/**
 * Binds a {@link BaseDBManager} to its table: opens the database its {@link DBOpt} names (through
 * the DaoManager of the manager's package where there is one, whose DaoMaster holds that package's
 * tables) and sets the manager's session, DAO, async session and entity class from its type
 * arguments.
 */
public final class GreenDaoHelper {

    private GreenDaoHelper() {
    }

    public static GreenDaoManager bind(BaseDBManager manager) {
        DBOpt opt = manager.getClass().getAnnotation(DBOpt.class);
        GreenDaoManager packageManager = packageDaoManager(manager, opt != null ? opt.name() : null);
        if (packageManager != null) {
            return bind(manager, packageManager.getDaoSession(), packageManager);
        }
        SQLiteUpdateOpenHelper helper = new SQLiteUpdateOpenHelper(ComponentKit.getInstance().getApplication(),
                opt != null ? opt.name() : null);
        AbstractDaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        return bind(manager, session, new GreenDaoManager() {
            @Override
            public AbstractDaoSession getDaoSession() {
                return session;
            }

            @Override
            public void close() {
                helper.close();
            }
        });
    }

    private static GreenDaoManager bind(BaseDBManager manager, AbstractDaoSession session, GreenDaoManager daoManager) {
        Type superType = manager.getClass().getGenericSuperclass();
        Class<?> entityClass = (Class<?>) ((ParameterizedType) superType).getActualTypeArguments()[0];
        manager.mDaoSession = session;
        manager.mDao = (AbstractDao) session.getDao(entityClass);
        manager.mAsyncSession = session.startAsyncSession();
        manager.mEntityClass = entityClass;
        return daoManager;
    }

    /**
     * The {@code DaoManager} of the manager's package (static getInstance(String dbName)), or null.
     */
    private static GreenDaoManager packageDaoManager(BaseDBManager manager, String dbName) {
        try {
            Class<?> daoManager = Class.forName(manager.getClass().getPackage().getName() + ".DaoManager");
            return (GreenDaoManager) daoManager.getMethod("getInstance", String.class).invoke(null, dbName);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
