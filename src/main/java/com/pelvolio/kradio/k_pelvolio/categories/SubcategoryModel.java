/*
 * Requests categories and their members through one lifecycle-bound OperationRequest and converts
 * them to PlayInfo rows for tabs and lists. loadCategoryMembers records the category id and paging
 * state, and loadMoreCategoryMembers then reuses both, so the first must run before the second.
 * toMemberList and toMemberItem do the conversion, with getMemberType choosing a numeric row type.
 * loadChildCategories answers only from a static cache, without a request.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.util.LongSparseArray;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.category.TabEntity;
import com.pelvolio.kradio.category.all.AllTabItem;
import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.operation.OperationRequest;
import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.utils.operation.OperationAssister;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads category trees and members and maps them to PlayInfo rows. PlayInfo fields are reused:
 * duration holds an id, imageUrl holds a name, count holds a type, createTime holds the listen
 * count, and link holds the parent leaf code.
 */
public class SubcategoryModel extends BaseModel {

    /**
     * Static, so cached categories are shared by all instances; loadChildCategories only reads it,
     * keyed by category id.
     */
    private static LongSparseArray<Category> categoryCache = new LongSparseArray<>();

    private static List<AllTabItem> subcategoryEntries = new ArrayList<>();

    /**
     * Set by loadCategoryMembers and reused by loadMoreCategoryMembers to request further pages of
     * the same category.
     */
    private long currentCategoryId;

    private int selectedIndex = -1;

    /**
     * Paging state refreshed from each page result. Before any load, more pages are unavailable
     * and the next page defaults to 2, the page after the first one that loadCategoryMembers
     * fetches.
     */
    private boolean hasNext = false;
    private int nextPage = 2;

    private LongSparseArray<AllTabItem> entryCache = new LongSparseArray<>();

    /**
     * Protected so subclasses issue their own requests through the same lifecycle-bound request
     * object.
     */
    protected OperationRequest operationRequest;

    private HashMap<String, List<PlayInfo>> memberCache = new HashMap<>();
    private final LifecycleTransformer lifecycleProvider;

    public SubcategoryModel(LifecycleTransformer lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        // bindLifecycle returns the request typed as its parent, so the cast restores
        // OperationRequest; requests made through it follow the given transformer.
        operationRequest = (OperationRequest) new OperationRequest().bindLifecycle(lifecycleProvider);
    }

    /**
     * Empties the member cache and then sets the field to null.
     */
    public void clearCache() {
        memberCache.clear();
        memberCache = null;
    }

    /**
     * Requests the category list for page 1 with page size 20. It builds tab entries and flattened
     * member rows from the children of each returned category.
     */
    public void loadSubcategoryTabs(long categoryId, final HttpCallback<CategoryData> callback) {
        operationRequest.getCategoryList("" + categoryId, true, 0, true,
                1, 20, new HttpCallback<List<Category>>() {
                    @Override
                    public void onSuccess(List<Category> categories) {
                        onCategoriesLoaded(categories);
                    }

                    public void onCategoriesLoaded(List<Category> categories) {

                        CategoryData data = new CategoryData();
                        // Each category with children replaces data.tabs and data.items, so the
                        // result keeps only the last such category. For A with 2 children then B
                        // with 3, the tabs are B's 3. With no children anywhere, both fields keep
                        // their defaults from CategoryData.
                        if (!CollectionUtils.isEmpty(categories)) {
                            for (Category category : categories) {
                                List<Category> childCategories = category.getChildCategories();
                                if (!CollectionUtils.isEmpty(childCategories)) {
                                    ArrayList<PlayInfo> items = new ArrayList<>();
                                    ArrayList<CustomTabEntity> entries = new ArrayList<>();
                                    for (Category catchild : childCategories) {
                                        TabEntity entry = new TabEntity(catchild.getName(), catchild.getCode());
                                        entries.add(entry);
                                        // Rows from all children of one category go into a single
                                        // list, in child order.
                                        List<PlayInfo> list = toMemberList(catchild);
                                        if (!CollectionUtils.isEmpty(list)) {
                                            items.addAll(list);
                                        }
                                    }
                                    data.tabs = entries;
                                    data.items = items;
                                }
                            }
                        }
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * Builds one broadcast entry per row. The id comes from duration and the image from subtitle.
     * The name joins imageUrl and title with two spaces, so "News" and "Live" give "News  Live".
     * Null or empty input gives an empty list.
     */
    public ArrayList<BroadcastRadioSimpleData> toSimpleDataList(List<PlayInfo> items) {
        ArrayList<BroadcastRadioSimpleData> simpleDataList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                PlayInfo playInfo = items.get(i);
                BroadcastRadioSimpleData simpleData = new BroadcastRadioSimpleData();
                simpleData.setBroadcastId(playInfo.getDuration());
                simpleData.setName(playInfo.getImageUrl() + "  " + playInfo.getTitle());
                simpleData.setImg(playInfo.getSubtitle());
                simpleDataList.add(simpleData);
            }
        }
        return simpleDataList;
    }

    public boolean hasNextPage() {
        return hasNext;
    }

    /**
     * Only the first member decides. A leaf whose first member is a broadcast member counts.
     * Non-leaf categories and leaves with no members do not.
     */
    private static boolean isBroadcastCategory(Category category) {
        if (category instanceof LeafCategory) {
            List<CategoryMember> members = ((LeafCategory) category).getCategoryMembers();
            if (members != null && !members.isEmpty()) {
                if (members.get(0) instanceof BroadcastCategoryMember) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Answers synchronously from the static cache without a network request. Cached children go to
     * onSuccess. A cached category without children gives error 20193210, and an uncached id gives
     * error 20193211.
     */
    public void loadChildCategories(long categoryId, HttpCallback<List<Category>> callback) {
        Category category = categoryCache.get(categoryId);
        if (category != null) {
            List<Category> childCategories = category.getChildCategories();
            // 如果有返回子分类
            if (!CollectionUtils.isEmpty(childCategories)) {
                callback.onSuccess(childCategories);
            } else {
                callback.onError(new ApiException(20193210, "[" + categoryId + "]该分类下无数据!"));
            }
        } else {
            callback.onError(new ApiException(20193211, "[" + categoryId + "]该分类类型错误!"));
        }
    }

    public void loadSubcategoriesForMoreLevels(String categoryId, HttpCallback<List<Category>> callback) {
        operationRequest.getSubcategoryListForMoreLevels(categoryId, null, callback);
    }

    public void loadCategoryMembers(String categoryId, final HttpCallback<List<PlayInfo>> callback) {
        // Stored before the request so loadMoreCategoryMembers pages the same category; a
        // non-numeric id throws NumberFormatException before any request is sent.
        currentCategoryId = Long.parseLong(categoryId);
        operationRequest.getCategoryMemberList(categoryId, 1, AllCategoriesFragment.PAGE_LIMIT, new HttpCallback<BasePageResult<List<CategoryMember>>>() {

            @Override
            public void onSuccess(BasePageResult<List<CategoryMember>> basePageResult) {
                onMembersLoaded(basePageResult);
            }

            public void onMembersLoaded(BasePageResult<List<CategoryMember>> basePageResult) {
                // A haveNext of 1 enables paging; any other value disables it.
                nextPage = basePageResult.getNextPage();
                hasNext = basePageResult.getHaveNext() == 1;
                List<CategoryMember> categoryMembers = basePageResult.getDataList();
                // An empty first page answers onSuccess with an empty list.
                List<PlayInfo> items = new ArrayList<>();
                if (!CollectionUtils.isEmpty(categoryMembers)) {
                    for (CategoryMember member : categoryMembers) {
                        items.add(toMemberItem(member));
                    }
                }
                callback.onSuccess(items);
            }

            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * A leaf becomes its own member rows, each linked to the leaf's code. Otherwise each child
     * gives one row, and a child of type 101 that is also a leaf has its member rows inserted
     * right after it. For example, children [album leaf A with 2 members, broadcast leaf B] give
     * A, A's 2 members, then B alone, since B's type is 112.
     */
    public List<PlayInfo> toMemberList(Category category) {
        List<PlayInfo> list = new ArrayList<>();
        if (category instanceof LeafCategory) {
            addLeafMembers((LeafCategory) category, list);
        } else {
            List<Category> childCategories = category.getChildCategories();
            if (!CollectionUtils.isEmpty(childCategories)) {
                for (Category catchild : childCategories) {
                    PlayInfo playInfo = new PlayInfo();
                    // Child codes must be numeric; Long.valueOf throws NumberFormatException
                    // otherwise.
                    playInfo.setDuration(Long.valueOf(catchild.getCode()));
                    playInfo.setImageUrl(catchild.getName());
                    playInfo.setTitle(catchild.getName());
                    playInfo.setCount(catchild.getContentType());
                    int type = getMemberType(catchild);
                    playInfo.setType(type);
                    list.add(playInfo);
                    if (type == 101 && catchild instanceof LeafCategory) {
                        addLeafMembers((LeafCategory) catchild, list);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Appends rows in member order; a null member list adds nothing.
     */
    private void addLeafMembers(LeafCategory category, List<PlayInfo> list) {
        List<CategoryMember> members = category.getCategoryMembers();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                CategoryMember member = members.get(i);
                PlayInfo playInfo = toMemberItem(member);
                playInfo.setLink(category.getCode());
                list.add(playInfo);
            }
        }
    }

    /**
     * Categories get 112 when isBroadcastCategory holds and 101 otherwise. Members get 109 for the
     * two radio kinds, 111 for broadcast or live program, 102 for albums, and 109 for anything
     * else. The starting value 111 is always overwritten.
     */
    private static int getMemberType(Object thisObj) {
        int backVal = 111;
        if (thisObj instanceof Category) {
            if (isBroadcastCategory((Category) thisObj)) {
                backVal = 112;
            } else {
                backVal = 101;
            }
        } else if (thisObj instanceof RadioQQMusicCategoryMember
                || thisObj instanceof RadioCategoryMember) {
            backVal = 109;
        } else if (thisObj instanceof BroadcastCategoryMember
                || thisObj instanceof LiveProgramCategoryMember) {
            backVal = 111;
        } else if (thisObj instanceof AlbumCategoryMember) {
            backVal = 102;
        } else {
            backVal = 109;
        }
        return backVal;
    }

    /**
     * Broadcast members fill the row from their own getters, with a fixed count of 11. Other
     * members go through OperationAssister: selected is set when fine equals 1, and index holds
     * the vip value. Both kinds then get the listen count, and the type from getMemberType.
     */
    private PlayInfo toMemberItem(CategoryMember member) {
        PlayInfo playInfo = null;
        if (member instanceof BroadcastCategoryMember) {
            playInfo = new PlayInfo();
            BroadcastCategoryMember songlistMember = (BroadcastCategoryMember) member;
            playInfo.setSubtitle(OperationAssister.getImage(songlistMember));
            // A null subtitle becomes an empty title.
            playInfo.setTitle(member.getSubtitle() == null ? "" : member.getSubtitle());
            playInfo.setImageUrl(songlistMember.getTitle());
            playInfo.setCount(11);
            playInfo.setDuration(songlistMember.getBroadcastId());
        } else {
            playInfo = new PlayInfo();
            playInfo.setDuration(OperationAssister.getId(member));
            playInfo.setTitle(member.getTitle());
            playInfo.setCount(OperationAssister.getType(member));
            playInfo.setSubtitle(OperationAssister.getImage(member));
            playInfo.setSelected(member.getFine() == 1);
            playInfo.setIndex(member.getVip());
        }
        playInfo.setCreateTime(OperationAssister.getListenNum(member));
        playInfo.setType(getMemberType(member));
        return playInfo;
    }

    /**
     * Requests page nextPage of the category stored by loadCategoryMembers, so that method must
     * run first. Otherwise category 0 and page 2 are requested.
     */
    public void loadMoreCategoryMembers(final HttpCallback<List<PlayInfo>> callback) {
        operationRequest.getCategoryMemberList(String.valueOf(currentCategoryId), nextPage, AllCategoriesFragment.PAGE_LIMIT, new HttpCallback<BasePageResult<List<CategoryMember>>>() {

            @Override
            public void onSuccess(BasePageResult<List<CategoryMember>> basePageResult) {
                onMoreMembersLoaded(basePageResult);
            }

            public void onMoreMembersLoaded(BasePageResult<List<CategoryMember>> basePageResult) {
                if (basePageResult == null) {
                    if (callback != null) {
                        callback.onError(new ApiException("requestAlbumListData categoryMembers is NULL!"));
                    }
                    return;
                }
                // Paging state is updated before the empty check, so an empty page still turns
                // hasNext off when the server reports no more.
                hasNext = basePageResult.getHaveNext() == 1;
                nextPage = basePageResult.getNextPage();
                List<CategoryMember> categoryMembers = basePageResult.getDataList();
                // An empty page is reported as an error with the same message as a null result.
                if (CollectionUtils.isEmpty(categoryMembers)) {
                    if (callback != null) {
                        callback.onError(new ApiException("requestAlbumListData categoryMembers is NULL!"));
                    }
                    return;
                }
                List<PlayInfo> items = new ArrayList<>();
                for (int i = 0; i < categoryMembers.size(); i++) {
                    CategoryMember member = categoryMembers.get(i);
                    items.add(toMemberItem(member));
                }
                if (callback != null) {
                    callback.onSuccess(items);
                }
            }

            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

}
