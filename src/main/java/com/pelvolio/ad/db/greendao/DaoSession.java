package com.pelvolio.ad.db.greendao;

import com.pelvolio.ad.api.internal.model.ReportParamEntity;
import com.pelvolio.ad.api.model.AdvertisingDetails;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c_2 {

    private final a reportParamEntityDaoConfig;
    private final a advertisingDetailsDaoConfig;

    private final ReportParamEntityDao reportParamEntityDao;
    private final AdvertisingDetailsDao advertisingDetailsDao;

    public DaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for ReportParamEntityDao. Otherwise get returns null and
        // this throws NullPointerException. The identity scope type is applied before any DAO is
        // built.
        reportParamEntityDaoConfig = daoConfigMap.get(ReportParamEntityDao.class).a();
        reportParamEntityDaoConfig.a(type);

        advertisingDetailsDaoConfig = daoConfigMap.get(AdvertisingDetailsDao.class).a();
        advertisingDetailsDaoConfig.a(type);

        // The DAOs are built only after both configs have their scope type set.
        reportParamEntityDao = new ReportParamEntityDao(reportParamEntityDaoConfig, this);
        advertisingDetailsDao = new AdvertisingDetailsDao(advertisingDetailsDaoConfig, this);

        // Maps each entity class to its DAO in this session.
        registerDao(ReportParamEntity.class, reportParamEntityDao);
        registerDao(AdvertisingDetails.class, advertisingDetailsDao);
    }
    
    public void clear() {
        reportParamEntityDaoConfig.c();
        advertisingDetailsDaoConfig.c();
    }

    public ReportParamEntityDao getReportParamEntityDao() {
        return reportParamEntityDao;
    }

    public AdvertisingDetailsDao getAdvertisingDetailsDao() {
        return advertisingDetailsDao;
    }

}
