package com.pelvolio.ad.report.db.greendao;

import com.pelvolio.ad.report.db.bean.EventData;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Each DaoMaster.newSession call builds a new session with its own EventDataDao.
 */
public class DaoSession extends c_2 {

    private final a eventDataDaoConfig;

    private final EventDataDao eventDataDao;

    public DaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>,
            a> daoConfigMap) {
        super(db);

        // Throws NullPointerException if DaoMaster did not register EventDataDao.
        eventDataDaoConfig = daoConfigMap.get(EventDataDao.class).a();
        eventDataDaoConfig.a(type);

        eventDataDao = new EventDataDao(eventDataDaoConfig, this);

        registerDao(EventData.class, eventDataDao);
    }
    
    public void clear() {
        eventDataDaoConfig.c();
    }

    public EventDataDao getEventDataDao() {
        return eventDataDao;
    }

}
