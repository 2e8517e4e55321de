/*
 * Holds one instance of each DAO bound to a single database. Each DAO gets its own copy of its
 * DaoConfig, so the identity scope chosen for this session is not shared with other sessions, and
 * clear empties both scopes.
 */
package com.pelvolio.ad.db.greendao;

import com.pelvolio.ad.api.internal.model.ReportParamEntity;
import com.pelvolio.ad.api.model.AdvertisingDetails;

import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig reportParamEntityDaoConfig;
    private final DaoConfig advertisingDetailsDaoConfig;

    private final ReportParamEntityDao reportParamEntityDao;
    private final AdvertisingDetailsDao advertisingDetailsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain both DAO classes, as DaoMaster's constructor ensures; a missing
        // entry makes get return null and clone throw. Cloning before initIdentityScope keeps the
        // master's configs free of this session's cache.
        reportParamEntityDaoConfig = daoConfigMap.get(ReportParamEntityDao.class).clone();
        reportParamEntityDaoConfig.initIdentityScope(type);

        advertisingDetailsDaoConfig = daoConfigMap.get(AdvertisingDetailsDao.class).clone();
        advertisingDetailsDaoConfig.initIdentityScope(type);

        reportParamEntityDao = new ReportParamEntityDao(reportParamEntityDaoConfig, this);
        advertisingDetailsDao = new AdvertisingDetailsDao(advertisingDetailsDaoConfig, this);

        registerDao(ReportParamEntity.class, reportParamEntityDao);
        registerDao(AdvertisingDetails.class, advertisingDetailsDao);
    }
    
    /**
     * Empties both identity scopes, so later reads build fresh entity objects instead of returning
     * cached ones.
     */
    public void clear() {
        reportParamEntityDaoConfig.clearIdentityScope();
        advertisingDetailsDaoConfig.clearIdentityScope();
    }

    public ReportParamEntityDao getReportParamEntityDao() {
        return reportParamEntityDao;
    }

    public AdvertisingDetailsDao getAdvertisingDetailsDao() {
        return advertisingDetailsDao;
    }

}
