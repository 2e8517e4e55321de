package com.pelvolio.ad.db.manager;

import com.pelvolio.ad.api.internal.model.ReportParamEntity;
import com.pelvolio.ad.db.greendao.ReportParamEntityDao;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.opensdk.apt.DBOpt;
import com.pelvolio.opensdk.db.manager.BaseDBManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Shares the same database file name as AdvertDBManager.
 */
@DBOpt(name = "Advertising.db")
public class ReportParamDBManager extends BaseDBManager<ReportParamEntity, ReportParamEntityDao> {

    private static volatile ReportParamDBManager mInstance;

    private ReportParamDBManager() {

    }

    public static ReportParamDBManager getInstance() {
        if (mInstance == null) {
            synchronized (ReportParamDBManager.class) {
                if (mInstance == null) {
                    mInstance = new ReportParamDBManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The id argument is matched against SESSION_ID, not _id. If several rows share it, the first
     * in list order is returned; with none, an empty entity whose sessionId is null. Both the
     * query and its delivery run on the io scheduler.
     */
    public Single<ReportParamEntity> queryById(String id) {
        return Single.fromCallable(() -> {
            List<ReportParamEntity> list = mDao.queryBuilder()
                    .where(ReportParamEntityDao.Properties.SessionId.eq(id))
                    .list();
            return CollectionUtils.isEmpty(list) ? new ReportParamEntity() : list.get(0);
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
