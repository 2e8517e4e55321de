/*
 * Fetches one category's broadcast stations a page at a time and converts them for display. The
 * paging state (category id, next page number and the has-next flag) lives in this model between
 * calls: setCategoryId and setNextPage prepare a request, loadBroadcasts sends it, and the
 * response overwrites nextPage and haveNext before the converted list goes to the caller.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.text.TextUtils;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.kradio.player.bean.BroadcastRadioDetailData;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.operation.OperationRequest;
import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.utils.operation.OperationAssister;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class BroadcastModel extends BaseModel {

    /**
     * Starts at 1. After each response it holds the page number the server reported, so the next
     * load-more continues from there.
     */
    private int nextPage = 1;
    private String categoryId;
    private int haveNext;

    public boolean hasNext() {
        // Only the value 1 counts as having more pages; 0 and any other value mean the list is
        // complete.
        return haveNext == 1;
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = String.valueOf(categoryId);
    }

    public void loadBroadcasts(LifecycleTransformer bindLifeCycle, HttpCallback<List<BroadcastRadioDetailData>> callback) {
        ((OperationRequest) new OperationRequest().bindLifecycle(bindLifeCycle))
                .getCategoryMemberList(categoryId, nextPage, 20, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                BasePageResult<List<CategoryMember>> basePageResult = (BasePageResult<List<CategoryMember>>) data;
                onPageResult(basePageResult);
            }

            public void onPageResult(BasePageResult<List<CategoryMember>> basePageResult) {
                // The paging state is stored before the callback fires, so anything the callback
                // reads, such as hasNext, already reflects this response.
                haveNext = basePageResult.getHaveNext();
                nextPage = basePageResult.getNextPage();
                List<CategoryMember> dataList = basePageResult.getDataList();
                List<BroadcastRadioDetailData> news = convertMembers(dataList);
                if (callback != null) {
                    callback.onSuccess(news);
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the paging state is left untouched, so a retry requests the same page
                // again.
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * A null member list gives an empty result. Members that are not BroadcastCategoryMember are
     * skipped, so a page can yield fewer than 20 stations.
     */
    private List<BroadcastRadioDetailData> convertMembers(List<CategoryMember> members) {
        List<BroadcastRadioDetailData> radioList = new ArrayList<>();
        if (members != null) {
            // The radio id of the current play item is read once and compared with each station's
            // id as text, so a station with id 42 starts out marked as playing when the radio id
            // is "42".
            String radioId = PlayerManager.getInstance().getCurPlayItem().getRadioId();
            int size = members.size();
            for (int i = 0; i < size; i++) {
                CategoryMember categoryMember = members.get(i);
                if (categoryMember instanceof BroadcastCategoryMember) {
                    BroadcastCategoryMember broadcastCategoryMember = (BroadcastCategoryMember) categoryMember;
                    BroadcastRadioDetailData data = new BroadcastRadioDetailData();
                    Long broadcastId = broadcastCategoryMember.getBroadcastId();
                    data.setBroadcastId(broadcastId);
                    data.setName(broadcastCategoryMember.getTitle());
                    data.setPlayTimes(broadcastCategoryMember.getPlayTimes());
                    String freq = broadcastCategoryMember.getSubtitle();
                    // An empty or null subtitle is stored as "", so later string joins never
                    // include "null".
                    if (TextUtils.isEmpty(freq)){
                        freq = "";
                    }
                    data.setFreq(freq);
                    data.setIcon(OperationAssister.getImage(categoryMember));
                    boolean playing = TextUtils.equals(radioId, String.valueOf(broadcastId));
                    data.setPlaying(playing);
                    radioList.add(data);
                }
            }
        }
        return radioList;
    }


    @Override
    public void destroy() {
        //不需要
    }
}
