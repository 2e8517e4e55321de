package com.pelvolio.opensdk.db.greendao;

import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.purchase.model.Order;
import com.pelvolio.opensdk.api.purchase.model.PurchasedItem;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** DaoMaster中除去开启和关闭，即完全对表的插入删除查询更新相关操作 */

public class DaoSession extends c_2 {

    /**
     * There is one config per DAO. Each is taken from the master's map and given this session's
     * scope type.
     */
    private final a subscribeInfoDaoConfig;
    private final a listeningHistoryDaoConfig;
    private final a orderDaoConfig;
    private final a qRCodeInfoDaoConfig;
    private final a vipMealsDaoConfig;
    private final a purchasedItemDaoConfig;

    private final SubscribeInfoDao subscribeInfoDao;
    private final ListeningHistoryDao listeningHistoryDao;
    private final OrderDao orderDao;
    private final QRCodeInfoDao qRCodeInfoDao;
    private final VipMealsDao vipMealsDao;
    private final PurchasedItemDao purchasedItemDao;

    public DaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // get() returns null for a DAO class that DaoMaster never registered, and the chained a()
        // then throws NullPointerException. Every DAO below needs a matching registerDaoClass
        // call.
        subscribeInfoDaoConfig = daoConfigMap.get(SubscribeInfoDao.class).a();
        subscribeInfoDaoConfig.a(type);

        listeningHistoryDaoConfig = daoConfigMap.get(ListeningHistoryDao.class).a();
        listeningHistoryDaoConfig.a(type);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).a();
        orderDaoConfig.a(type);

        qRCodeInfoDaoConfig = daoConfigMap.get(QRCodeInfoDao.class).a();
        qRCodeInfoDaoConfig.a(type);

        vipMealsDaoConfig = daoConfigMap.get(VipMealsDao.class).a();
        vipMealsDaoConfig.a(type);

        purchasedItemDaoConfig = daoConfigMap.get(PurchasedItemDao.class).a();
        purchasedItemDaoConfig.a(type);

        // The DAOs are built only after every config has been handed the IdentityScopeType, since
        // each DAO receives its config here.
        subscribeInfoDao = new SubscribeInfoDao(subscribeInfoDaoConfig, this);
        listeningHistoryDao = new ListeningHistoryDao(listeningHistoryDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        qRCodeInfoDao = new QRCodeInfoDao(qRCodeInfoDaoConfig, this);
        vipMealsDao = new VipMealsDao(vipMealsDaoConfig, this);
        purchasedItemDao = new PurchasedItemDao(purchasedItemDaoConfig, this);

        // This maps each entity class to its DAO. An entity without a line here has no DAO
        // registered under its class.
        registerDao(SubscribeInfo.class, subscribeInfoDao);
        registerDao(ListeningHistory.class, listeningHistoryDao);
        registerDao(Order.class, orderDao);
        registerDao(QRCodeInfo.class, qRCodeInfoDao);
        registerDao(VipMeals.class, vipMealsDao);
        registerDao(PurchasedItem.class, purchasedItemDao);
    }
    
    /**
     * Every config is listed. A DAO added to this session must also be added here, or this method
     * skips it.
     */
    public void clear() {
        subscribeInfoDaoConfig.c();
        listeningHistoryDaoConfig.c();
        orderDaoConfig.c();
        qRCodeInfoDaoConfig.c();
        vipMealsDaoConfig.c();
        purchasedItemDaoConfig.c();
    }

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
