/*
 * Holds one DAO for each history table, all sharing one database and one identity-scope setting.
 * The constructor clones each registered config from the master's map before setting its scope, so
 * caches stay per session. It then builds the DAOs and maps each entity class to its DAO for the
 * base class's generic methods, and the getters return those same instances.
 */
package com.pelvolio.kradio.history.db.greendao;

import java.util.Map;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.entity.LoginedHistoryItem;
import com.pelvolio.kradio.history.db.entity.SongHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class HistoryDaoSession extends AbstractDaoSession {

    private final DaoConfig historyItemDaoConfig;
    private final DaoConfig songHistoryDaoConfig;
    private final DaoConfig loginedHistoryItemDaoConfig;

    private final HistoryItemDao historyItemDao;
    private final SongHistoryDao songHistoryDao;
    private final LoginedHistoryItemDao loginedHistoryItemDao;

    public HistoryDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched; initIdentityScope then gives this
        // session its own entity cache, or none if type is IdentityScopeType.None.
        historyItemDaoConfig = daoConfigMap.get(HistoryItemDao.class).clone();
        historyItemDaoConfig.initIdentityScope(type);

        songHistoryDaoConfig = daoConfigMap.get(SongHistoryDao.class).clone();
        songHistoryDaoConfig.initIdentityScope(type);

        loginedHistoryItemDaoConfig = daoConfigMap.get(LoginedHistoryItemDao.class).clone();
        loginedHistoryItemDaoConfig.initIdentityScope(type);

        historyItemDao = new HistoryItemDao(historyItemDaoConfig, this);
        songHistoryDao = new SongHistoryDao(songHistoryDaoConfig, this);
        loginedHistoryItemDao = new LoginedHistoryItemDao(loginedHistoryItemDaoConfig, this);

        // HistoryItem2 entities are routed to HistoryItemDao; without these calls, session-level
        // operations on an entity object would find no DAO for its class.
        registerDao(HistoryItem2.class, historyItemDao);
        registerDao(SongHistory.class, songHistoryDao);
        registerDao(LoginedHistoryItem.class, loginedHistoryItemDao);
    }

    /**
     * Returns the single instance built in the constructor, so every caller shares that DAO and
     * its identity scope.
     */
    public HistoryItemDao getHistoryItemDao() {
        return historyItemDao;
    }

    public SongHistoryDao getSongHistoryDao() {
        return songHistoryDao;
    }

    public LoginedHistoryItemDao getLoginedHistoryItemDao() {
        return loginedHistoryItemDao;
    }

}
