/*
 * Loads a category tab's items for TabItemContract's view and hands them back through the view
 * callbacks. loadData picks one of two model calls: a category's members directly, or its
 * subcategories turned into category-type PlayInfo entries. loadMore and hasMore page through
 * members with the model's next-page state. A player state listener is registered in the
 * constructor and removed on the lifecycle ON_DESTROY event; between those it tells the view to
 * refresh the selection highlight on preparing, playing and paused events. Item clicks go to
 * CategoryItemActions, and for type 111 the shown list is first set as the player's broadcast
 * list.
 */
package com.pelvolio.kradio.category.radio.tab.item;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.category.CategoryItemActions;
import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.categories.SubCategoryAdapter;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class TabItemPresenter extends BasePresenter implements TabItemContract.IPresenter {
    private long categoryId;
    /**
     * Chooses between loading members directly and loading subcategories in loadData.
     */
    private boolean haveMembers;

    /**
     * Each handled player event only asks the view to refresh its selection highlight, so the
     * playing item's state stays in sync with the player.
     */
    private BasePlayStateListener playStateListener = new BasePlayStateListener() {

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if (view != null)
                ((TabItemContract.TabItemView) view).notifyDataChanged();
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            if (view != null)
                ((TabItemContract.TabItemView) view).notifyDataChanged();
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            if (view != null)
                ((TabItemContract.TabItemView) view).notifyDataChanged();
        }

    };

    @Override
    protected BaseModel2 createModel() {
        return newModel();
    }

    TabItemPresenter(TabItemContract.TabItemView view, long categoryId, boolean haveMembers) {
        super(view);
        this.categoryId = categoryId;
        this.haveMembers = haveMembers;
        // Registering here means the listener lives from construction until unregisterListener
        // runs.
        registerPlayListener();
    }

    protected TabItemModel newModel() {
        return new TabItemModel();
    }

    @Override
    public void loadData() {
        // Without a network the view gets an ApiException and no request is made.
        boolean networkAvailable = NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
        if (!networkAvailable) {
            if (view != null) {
                ((TabItemContract.TabItemView) view).showError(new ApiException("网络错误!"));
            }
            return;
        }

        String cid = String.valueOf(categoryId);
        if (haveMembers) {
            ((TabItemModel) model).loadCategoryMembers(cid, new HttpCallback<List<PlayInfo>>() {
                @Override
                public void onSuccess(List<PlayInfo> list) {
                    if (view != null) {
                        ((TabItemContract.TabItemView) view).showItems(list);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    if (view != null) {
                        ((TabItemContract.TabItemView) view).showError(e);
                    }
                }
            });
        } else {
            ((TabItemModel) model).loadSubcategoriesForMoreLevels(cid, new HttpCallback<List<Category>>() {
                @Override
                public void onSuccess(List<Category> categories) {
                    ArrayList<PlayInfo> playInfos = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(categories)) {
                        for (Category category : categories) {
                            PlayInfo info = new PlayInfo();
                            String code = category.getCode();
                            // An empty code becomes "0", so a subcategory without a code gets
                            // duration 0.
                            if (TextUtils.isEmpty(code)) {
                                code = "0";
                            }

                            // The category code is stored in the duration field; the fragment's
                            // exposure report later reads it back from there.
                            info.setDuration(Long.parseLong(code));
                            info.setTitle(category.getName());
                            // 分类类型
                            info.setType(112);
                            playInfos.add(info);
                        }
                    }

                    if (view != null) {
                        ((TabItemContract.TabItemView) view).showItems(playInfos);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    if (view != null) {
                        ((TabItemContract.TabItemView) view).showError(e);
                    }
                }
            });
        }


    }

    @Override
    public void loadMore() {
        if (model == null)
            return;

        // Stops paging once the model reports no next page, so a repeated bottom scroll makes no
        // request.
        if (!hasMore())
            return;
        ((TabItemModel) model).loadMoreCategoryMembers(new HttpCallback<List<PlayInfo>>() {
            @Override
            public void onSuccess(List<PlayInfo> list) {
                if (view != null) {
                    ((TabItemContract.TabItemView) view).appendItems(list);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (view != null) {
                    ((TabItemContract.TabItemView) view).showLoadMoreError(e);
                }
            }
        });
    }

    @Override
    public boolean hasMore() {
        return ((TabItemModel) model).hasNextPage();
    }

    @Override
    public void handleItemClick(PlayInfo playItem, SubCategoryAdapter adapter) {
        int type = playItem.getType();

        // 电台类型时, 把当前列表设置为广播列表
        if (type == 111 && adapter != null){
            List<PlayInfo> list = adapter.getDataList();
            ArrayList<BroadcastRadioSimpleData> broadcastRadioSimpleData = ((TabItemModel)model).toSimpleDataList(list);
            PlayerManagerHelper.getInstance().setBroadcastList(broadcastRadioSimpleData);
        }
        CategoryItemActions.onItemClick(playItem, 0);
    }

    public void registerPlayListener() {
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
    }

    /**
     * Runs only if this presenter is registered as an observer of a lifecycle; it removes the
     * listener added in the constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregisterListener() {
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
    }
}
