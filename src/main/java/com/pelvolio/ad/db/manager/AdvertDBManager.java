/*
 * Provides AdvertisingDetails reads and writes against Advertising.db, keyed by ad zone, session
 * id or the timed-advert subtype. It builds queries on the inherited mDao and runs each in
 * runInNewThread. Queries hand their lists to the caller's OnQueryListener, and writes pass null
 * as the listener.
 */
package com.pelvolio.ad.db.manager;

import com.pelvolio.ad.AdConstant;
import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.ad.db.greendao.AdvertisingDetailsDao;
import com.pelvolio.ad.util.DownloadUtil;
import com.pelvolio.opensdk.apt.DBOpt;
import com.pelvolio.opensdk.db.OnQueryListener;
import com.pelvolio.opensdk.db.manager.BaseDBManager;
import com.pelvolio.opensdk.di.scope.AppScope;

import java.util.List;

import javax.inject.Inject;

@DBOpt(name = "Advertising.db")
@AppScope
public class AdvertDBManager extends BaseDBManager<AdvertisingDetails, AdvertisingDetailsDao> {

    /**
     * This package-private injectable constructor lets the generated factory create instances.
     */
    @Inject
    AdvertDBManager() {
    }

    /**
     * A null ad returns at once, without starting a thread.
     */
    public void updateByZoneId(final AdvertisingDetails ad) {
        if (ad == null) {
            return;
        }
        runInNewThread(() -> {
            // greenDAO's unique() returns null when no row matches and throws when more than one
            // row matches the zone.
            AdvertisingDetails oldName = mDao.queryBuilder()
                    .where(AdvertisingDetailsDao.Properties.AdZoneId.eq(ad.getAdZoneId()))
                    .unique();
            if (oldName != null) {
                // insertOrReplace replaces only by primary key, so an older row for the same zone
                // with a different key must be deleted first to keep one row per zone.
                mDao.delete(oldName);
            }
            mDao.insertOrReplace(ad);
            // The true result goes nowhere, because no listener is passed.
            return true;
        }, null);
    }

    public void queryByZoneId(String adZoneId, OnQueryListener<List<AdvertisingDetails>> onQueryListener) {
        // The listener receives every row whose AD_ZONE_ID equals the given value, or an empty
        // list if none match.
        runInNewThread(() -> mDao.queryBuilder().where(AdvertisingDetailsDao.Properties.AdZoneId.eq(adZoneId)).list(), onQueryListener);
    }

    public void deleteBySessionId(String sessionId) {
        runInNewThread(() -> {
            // All rows with the matching SESSION_ID are passed together to the inherited delete.
            delete(mDao.queryBuilder().where(AdvertisingDetailsDao.Properties.SessionId.eq(sessionId)).list());
            return true;
        }, null);
    }

    public void queryTimedAdvert(OnQueryListener<List<AdvertisingDetails>> onQueryListener) {
        runInNewThread(() -> mDao.queryBuilder().where(AdvertisingDetailsDao.Properties.Subtype.eq(AdConstant.TYPE_TIMED_ADVERT)).list(), onQueryListener);
    }

    public void deleteTimedAdvert() {
        runInNewThread(() -> {
            List<AdvertisingDetails> timedRealAdAdvertisings = mDao.queryBuilder().where(AdvertisingDetailsDao.Properties.Subtype.eq(AdConstant.TYPE_TIMED_ADVERT)).list();
            for (AdvertisingDetails ad : timedRealAdAdvertisings) {
                // Each timed ad is handed to DownloadUtil.delete while its record is still
                // available, and only then are the rows deleted.
                DownloadUtil.delete(ad);
            }
            delete(timedRealAdAdvertisings);
            return true;
        }, null);
    }

}
