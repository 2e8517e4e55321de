package com.pelvolio.opensdk.db.manager;

import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.apt.DBOpt;
import com.pelvolio.opensdk.db.greendao.ListeningHistoryDao;

/**
 * 收听历史数据库表的管理类
 */
@DBOpt(name = "Api.db")
public class HistoryDBManager extends BaseDBManager<ListeningHistory, ListeningHistoryDao> {

}
