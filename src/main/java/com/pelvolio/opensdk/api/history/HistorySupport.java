/*
 * Builds the merged listening-history result. getHistoryList zips three Singles: the server's
 * account history, the device history and every row returned by HistoryDBManager.queryAll. Because
 * isDeviceHistoryFetched returns false, the device history is requested on every call. The merged
 * list puts server entries first, then device entries if there are any, otherwise the local ones.
 * Count, haveNext and sumPage are then recomputed from the merged size. Clearing only forwards to
 * the service.
 */
package com.pelvolio.opensdk.api.history;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.PrefsHelper;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.db.manager.HistoryDBManager;
import com.pelvolio.opensdk.di.component.ComponentKit;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class HistorySupport {

    private static final String SP_DEVICE_HISTORY_ONCE = "sp_device_history_once";

    public HistorySupport() {
        // Registers the preference store named by SP_DEVICE_HISTORY_ONCE against the application
        // held by ComponentKit.
        PrefsHelper.register(ComponentKit.getInstance().getApplication(), SP_DEVICE_HISTORY_ONCE);

    }

    public Single<BaseResult<BasePageResult<List<ListeningHistory>>>> getHistoryList(
            HistoryService historyService
    ) {
        // zip emits only after all three sources succeed, and an error from any one of them fails
        // the whole Single.
        return Single.zip(historyService.getHistoryList(),
                isDeviceHistoryFetched() ? Single.just(new BaseResult<BasePageResult<List<ListeningHistory>>>()) : historyService.getDeviceHistoryListOnce(),
                new HistoryDBManager().queryAll(),
                (result, deviceResult, list) -> {
                    // A missing page or data list is replaced with an empty one, so the appends
                    // and setters below never hit null.
                    BasePageResult<List<ListeningHistory>> basePageEntity =
                            result.getResult() != null ? result.getResult() : new BasePageResult<>();
                    List<ListeningHistory> historyList = basePageEntity.getDataList() != null ?
                            basePageEntity.getDataList() : new ArrayList<>();

                    BasePageResult<List<ListeningHistory>> deviceHistoryPage = deviceResult.getResult();
                    List<ListeningHistory> deviceHistoryList;
                    if(deviceHistoryPage != null
                            && !CollectionUtils.isEmpty((deviceHistoryList = deviceHistoryPage.getDataList()))){
                        saveHistoryToLocal(deviceHistoryList);
                        historyList.addAll(deviceHistoryList);
                    }else if(!CollectionUtils.isEmpty(list)){//否则使用本地历史
                        historyList.addAll(list);
                    }
                    int count = historyList.size();
                    basePageEntity.setCount(count);
                    basePageEntity.setDataList(historyList);
                    // haveNext becomes 1 whenever the merged list has any entry, whatever the page
                    // size.
                    basePageEntity.setHaveNext(count > 0 ? 1 : 0);
                    double pageSize = basePageEntity.getPageSize();
                    if(pageSize > 0){
                        // pageSize is a double, so the division is not truncated: 25 entries with
                        // page size 10 gives ceil(2.5) = 3. If pageSize is 0 or less, sumPage
                        // keeps whatever value it had.
                        basePageEntity.setSumPage((int)Math.ceil(count / pageSize));
                    }

                    // Stores the merged page back into the server's result object, which is
                    // returned instead of a new BaseResult.
                    result.setResult(basePageEntity);

                    return result;
                });
    }

    public Single<BaseResult<SyncHistoryStatus>> clearListeningHistory(
            HistoryService historyService
    ) {
        return historyService.clearListeningHistory();
    }

    private void saveHistoryToLocal(List<ListeningHistory> listeningHistoryList) {
        //暂未实现
    }


    private boolean isDeviceHistoryFetched() {
        //始终返回false，每次都会请求设备端历史
        return false;
    }
}
