/*
 * Per-session holder of the event DAO. It copies the master's config for EventDataDao, gives the
 * copy its own identity scope, and registers the DAO for EventData entities.
 */
package com.pelvolio.ad.report.db.greendao;

import com.pelvolio.ad.report.db.bean.EventData;

import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eventDataDaoConfig;

    private final EventDataDao eventDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope stays separate from other sessions built
        // from the same master config.
        eventDataDaoConfig = daoConfigMap.get(EventDataDao.class).clone();
        eventDataDaoConfig.initIdentityScope(type);

        eventDataDao = new EventDataDao(eventDataDaoConfig, this);

        registerDao(EventData.class, eventDataDao);
    }
    
    public void clear() {
        // Empties only this session's entity cache; rows in the database stay.
        eventDataDaoConfig.clearIdentityScope();
    }

    public EventDataDao getEventDataDao() {
        return eventDataDao;
    }

}
