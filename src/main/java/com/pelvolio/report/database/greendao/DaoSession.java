/*
 * Builds one session's ConfigDataDao and ReportDataDao from the configurations the master
 * registered, each copied and given its own identity scope of the requested type. Both DAOs are
 * registered by entity class, so the session's generic entity calls can find the right DAO. clear
 * empties both identity scopes at once.
 */
package com.pelvolio.report.database.greendao;

import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.database.ReportData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of the report database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig configDataDaoConfig;
    private final DaoConfig reportDataDaoConfig;

    private final ConfigDataDao configDataDao;
    private final ReportDataDao reportDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing one through the
        // master's map.
        configDataDaoConfig = daoConfigMap.get(ConfigDataDao.class).clone();
        configDataDaoConfig.initIdentityScope(type);
        reportDataDaoConfig = daoConfigMap.get(ReportDataDao.class).clone();
        reportDataDaoConfig.initIdentityScope(type);

        // The configs must have their scopes set before the DAOs are built from them.
        configDataDao = new ConfigDataDao(configDataDaoConfig, this);
        reportDataDao = new ReportDataDao(reportDataDaoConfig, this);

        registerDao(ConfigData.class, configDataDao);
        registerDao(ReportData.class, reportDataDao);
    }

    public void clear() {
        // Only cached entity instances are dropped; rows in the database stay as they are.
        configDataDaoConfig.clearIdentityScope();
        reportDataDaoConfig.clearIdentityScope();
    }

    public ConfigDataDao getConfigDataDao() {
        return configDataDao;
    }

    public ReportDataDao getReportDataDao() {
        return reportDataDao;
    }
}
