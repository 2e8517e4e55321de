/*
 * Gives one unit of work over the shared database by holding a private copy of each registered DAO
 * config and one DAO per table. The constructor clones each config from the DaoMaster map and
 * gives the copy an identity scope of the requested type. Only after that does it build the DAOs
 * with this session and register each under its entity class, so the base session can route
 * generic entity calls to the right DAO. clear() empties the six scopes, and the getters return
 * the DAOs built here.
 */
package com.pelvolio.opensdk.db.greendao;

import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.purchase.model.Order;
import com.pelvolio.opensdk.api.purchase.model.PurchasedItem;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** DaoMaster中除去开启和关闭，即完全对表的插入删除查询更新相关操作 */

public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies, so scopes set on them stay apart from those of other
     * sessions made from the same DaoMaster.
     */
    private final DaoConfig subscribeInfoDaoConfig;
    private final DaoConfig listeningHistoryDaoConfig;
    private final DaoConfig orderDaoConfig;
    private final DaoConfig qRCodeInfoDaoConfig;
    private final DaoConfig vipMealsDaoConfig;
    private final DaoConfig purchasedItemDaoConfig;

    /**
     * Each DAO is built once per session and shared by every caller of its getter.
     */
    private final SubscribeInfoDao subscribeInfoDao;
    private final ListeningHistoryDao listeningHistoryDao;
    private final OrderDao orderDao;
    private final QRCodeInfoDao qRCodeInfoDao;
    private final VipMealsDao vipMealsDao;
    private final PurchasedItemDao purchasedItemDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db, which every DAO built below uses through this session.
        super(db);

        // get() returns null for DaoConfig DAO class that DaoMaster never registered, and the chained DaoConfig()
        // then throws NullPointerException. Every DAO below needs DaoConfig matching registerDaoClass
        // call.
        subscribeInfoDaoConfig = daoConfigMap.get(SubscribeInfoDao.class).clone();
        // The scope is set on the clone, not on the map entry that DaoMaster passes to every
        // session, so each session gets its own cache of the chosen type.
        subscribeInfoDaoConfig.initIdentityScope(type);

        listeningHistoryDaoConfig = daoConfigMap.get(ListeningHistoryDao.class).clone();
        listeningHistoryDaoConfig.initIdentityScope(type);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.initIdentityScope(type);

        qRCodeInfoDaoConfig = daoConfigMap.get(QRCodeInfoDao.class).clone();
        qRCodeInfoDaoConfig.initIdentityScope(type);

        vipMealsDaoConfig = daoConfigMap.get(VipMealsDao.class).clone();
        vipMealsDaoConfig.initIdentityScope(type);

        purchasedItemDaoConfig = daoConfigMap.get(PurchasedItemDao.class).clone();
        purchasedItemDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs are scoped, so each one starts with the scope
        // that this session chose.
        subscribeInfoDao = new SubscribeInfoDao(subscribeInfoDaoConfig, this);
        listeningHistoryDao = new ListeningHistoryDao(listeningHistoryDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        qRCodeInfoDao = new QRCodeInfoDao(qRCodeInfoDaoConfig, this);
        vipMealsDao = new VipMealsDao(vipMealsDaoConfig, this);
        purchasedItemDao = new PurchasedItemDao(purchasedItemDaoConfig, this);

        // This maps each entity class to its DAO. An entity without DaoConfig line here has no DAO
        // registered under its class.
        registerDao(SubscribeInfo.class, subscribeInfoDao);
        registerDao(ListeningHistory.class, listeningHistoryDao);
        registerDao(Order.class, orderDao);
        registerDao(QRCodeInfo.class, qRCodeInfoDao);
        registerDao(VipMeals.class, vipMealsDao);
        registerDao(PurchasedItem.class, purchasedItemDao);
    }
    
    /**
     * Empties the identity scope in each of the six configs; it does not touch any table contents
     * in the database.
     */
    public void clear() {
        subscribeInfoDaoConfig.clearIdentityScope();
        listeningHistoryDaoConfig.clearIdentityScope();
        orderDaoConfig.clearIdentityScope();
        qRCodeInfoDaoConfig.clearIdentityScope();
        vipMealsDaoConfig.clearIdentityScope();
        purchasedItemDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor, so repeated calls share its state.
     */
    public SubscribeInfoDao getSubscribeInfoDao() {
        return subscribeInfoDao;
    }

    public ListeningHistoryDao getListeningHistoryDao() {
        return listeningHistoryDao;
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public QRCodeInfoDao getQRCodeInfoDao() {
        return qRCodeInfoDao;
    }

    public VipMealsDao getVipMealsDao() {
        return vipMealsDao;
    }

    public PurchasedItemDao getPurchasedItemDao() {
        return purchasedItemDao;
    }

}
