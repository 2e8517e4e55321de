package com.pelvolio.opensdk.api.operation;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.api.operation.model.category.MemberNum;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Each public method builds an OperationService call and passes it to doHttpDeal with a function
 * that pulls the payload for the callback. Shorter overloads pass null for zone and extInfo. The
 * deprecated column and category list methods post a JSON body instead of query parameters.
 */
public class OperationRequest extends BaseRequest {

    /**
     * This initializer runs after the BaseRequest constructor has finished, so anything
     * obtainRetrofitService needs must already be set up there.
     */
    private final OperationService mOperationService = obtainRetrofitService(OperationService.class);

    /**
     * 获取分类树
     *
     * @param contentType 内容类型
     * @param zone        地区编码
     * @param extInfo     可扩展字段，特定场景才使用，如需查看所支持的特定场景则查看扩展字段列表
     * @param callback    结果回调
     */
    public void getCategoryTree(int contentType, String zone, Map<String, String> extInfo,
                                HttpCallback<List<Category>> callback) {
        // contentType goes through getContentType first. Callers pass the new codes and the server
        // receives the mapped one; for example 0 becomes 1 and 30 becomes 0. A code with no
        // mapping is sent as -1.
        Single<BaseResult<List<Category>>> observable = mOperationService.getCategoryTree(getContentType(contentType), zone, extInfo);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 获取分类树
     *
     * @param contentType 内容类型
     * @param zone        地区编码
     * @param callback    结果回调
     */
    public void getCategoryTree(int contentType, String zone, HttpCallback<List<Category>> callback) {
        // Null zone and extInfo are left out of the query by Retrofit.
        getCategoryTree(contentType, zone, null, callback);
    }

    /**
     * 获取分类树
     *
     * @param contentType 内容类型
     * @param callback    结果回调
     */
    public void getCategoryTree(int contentType, HttpCallback<List<Category>> callback) {
        getCategoryTree(contentType, null, callback);
    }


    /**
     * 根据内容类型获取最顶级的分类列表
     *
     * @param contentType 内容类型
     * @param zone        地区编码
     * @param extInfo     可扩展字段
     * @param callback    结果回调
     */
    public void getCategoryRoot(int contentType, String zone, Map<String, String> extInfo,
                                HttpCallback<List<Category>> callback) {
        // Same mapping as getCategoryTree; an unmapped contentType reaches the server as -1.
        Single<BaseResult<List<Category>>> observable = mOperationService.getCategoryRoot(getContentType(contentType), zone, extInfo);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 根据内容类型获取最顶级的分类列表（不递归稍下层的分类）
     *
     * @param contentType 内容类型
     * @param callback    结果回调
     */
    public void getCategoryRoot(int contentType, String zone, HttpCallback<List<Category>> callback) {
        getCategoryRoot(contentType, zone, null, callback);
    }

    /**
     * 根据内容类型获取最顶级的分类列表（不递归稍下层的分类）
     *
     * @param contentType 内容类型
     * @param callback    结果回调
     */
    public void getCategoryRoot(int contentType, HttpCallback<List<Category>> callback) {
        getCategoryRoot(contentType, null, callback);
    }

    /**
     * 根据父分类ID获取它的直属子分类列表（也就是直属下一级的分类）
     *
     * @param parentCode 父分类code
     * @param extInfo    可扩展字段，特定场景才使用，如需查看所支持的特定场景则查看扩展字段列表
     * @param callback   结果回调
     */
    public void getSubcategoryList(String parentCode, Map<String, String> extInfo,
                                   HttpCallback<List<LeafCategory>> callback) {
        // A null parentCode drops the parameter from the query rather than sending an empty value.
        Single<BaseResult<List<LeafCategory>>> observable = mOperationService.getSubcategoryList(parentCode, extInfo);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 根据父分类ID获取它的直属子分类列表（也就是直属下一级的分类）
     *
     * @param parentCode 父分类id
     * @param callback   结果回调
     */
    public void getSubcategoryList(String parentCode, HttpCallback<List<LeafCategory>> callback) {
        getSubcategoryList(parentCode, null, callback);
    }

    /**
     * 根据父分类ID获取它的直属子分类列表（也就是直属下一级的分类）
     *
     * @param parentCode 父分类id
     * @param callback   结果回调
     */
    public void getSubcategoryListForMoreLevels(String parentCode, Map<String, String> extInfo,
                                                HttpCallback<List<Category>> callback) {
        // Same subCategories endpoint as getSubcategoryList; only the element type Gson builds
        // differs, Category instead of LeafCategory.
        Single<BaseResult<List<Category>>> observable = mOperationService.getSubcategoryListForMoreLevels(parentCode, extInfo);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 获取分类下内容的总数量
     *
     * @param code     要查找的分类或专辑的 code
     * @param extInfo  可扩展字段，特定场景才使用，如需查看所支持的特定场景则查看扩展字段列表
     * @param callback 结果回调
     */
    public void getCategoryMemberNum(String code, Map<String, String> extInfo, HttpCallback<Integer> callback) {
        Single<BaseResult<MemberNum>> observable = mOperationService.getCategoryMemberNum(code, extInfo);
        // A missing MemberNum gives 0 instead of null, so the callback cannot tell an absent
        // result from an empty category.
        doHttpDeal(observable, result -> {
            MemberNum memberNum = result.getResult();
            return memberNum != null ? Integer.valueOf(memberNum.getMembersNum()) : 0;
        }, callback);
    }

    /**
     * 获取分类下内容的总数量
     *
     * @param code     要查找的分类或专辑的 code
     * @param callback 结果回调
     */
    public void getCategoryMemberNum(String code, HttpCallback<Integer> callback) {
        getCategoryMemberNum(code, null, callback);
    }

    /**
     * 获取分类下的成员（专辑集合、节目集合、直播集合）列表
     *
     * @param code     分类 code
     * @param pageNum  页数，从 1 开始
     * @param pageSize 每页个数
     * @param callback 结果回调
     */
    public void getCategoryMemberList(String code, int pageNum, int pageSize,
                                      HttpCallback<BasePageResult<List<CategoryMember>>> callback) {

        // pageNum starts at 1. The page wrapper is passed through whole so the caller also gets
        // the paging data.
        Single<BaseResult<BasePageResult<List<CategoryMember>>>> observable = mOperationService.getCategoryMemberList(code, pageNum, pageSize);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 获取栏目树
     *
     * @param withMembers 是否返回栏目下的成员。默认为false。传 1  true；0  false。适用于返回数据过多场景，如要使用的话，建议改用分页获取成员，可扩展性更强。
     * @param zone        地区编码
     * @param extInfo     可扩展字段，特定场景才使用，如需查看所支持的特定场景则查看扩展字段列表
     * @param callback    结果回调
     */
    public void getColumnTree(boolean withMembers, String zone, Map<String, String> extInfo,
                              HttpCallback<List<ColumnGrp>> callback) {

        // The endpoint takes an int flag, so true is sent as 1 and false as 0.
        Single<BaseResult<List<ColumnGrp>>> observable = mOperationService.getColumnTree(withMembers ? 1 : 0, zone, extInfo);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 获取栏目树
     *
     * @param withMembers 是否返回栏目下的成员。默认为false。传 1  true；0  false。适用于返回数据过多场景，如要使用的话，建议改用分页获取成员，可扩展性更强。
     * @param zone        地区编码
     * @param callback    结果回调
     */
    public void getColumnTree(boolean withMembers, String zone, HttpCallback<List<ColumnGrp>> callback) {
        getColumnTree(withMembers, zone, null, callback);
    }

    /**
     * 获取栏目树
     *
     * @param withMembers 是否返回栏目下的成员。默认为false。传 1  true；0  false。适用于返回数据过多场景，如要使用的话，建议改用分页获取成员，可扩展性更强。
     * @param callback    结果回调
     */
    public void getColumnTree(boolean withMembers, HttpCallback<List<ColumnGrp>> callback) {
        getColumnTree(withMembers, null, callback);
    }

    /**
     * 获取栏目树，默认不返回栏目成员
     *
     * @param callback 结果回调
     */
    public void getColumnTree(HttpCallback<List<ColumnGrp>> callback) {
        // Defaults to no members, with zone and extInfo left out.
        getColumnTree(false, callback);
    }

    /**
     * 获取栏目的直属子栏目列表（也就是直属下一级的栏目）
     *
     * @param parentCode 根栏目的编号。即栏目code，栏目的唯一标识
     * @param zone       地区编码
     * @param extInfo    可扩展字段，特定场景才使用，如需查看所支持的特定场景则查看扩展字段列表
     * @param callback   结果回调
     */
    public void getSubcolumnList(String parentCode, String zone, Map<String, String> extInfo,
                                 HttpCallback<List<Column>> callback) {
        Single<BaseResult<List<Column>>> observable = mOperationService.getSubcolumnList(parentCode, zone, extInfo);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 获取栏目的直属子栏目列表（也就是直属下一级的栏目）
     *
     * @param parentCode 根栏目的编号。即栏目code，栏目的唯一标识
     * @param zone       地区编码
     * @param callback   结果回调
     */
    public void getSubcolumnList(String parentCode, String zone, HttpCallback<List<Column>> callback) {
        getSubcolumnList(parentCode, zone, null, callback);
    }

    /**
     * 获取栏目的直属子栏目列表（也就是直属下一级的栏目）
     *
     * @param parentCode 根栏目的编号。即栏目code，栏目的唯一标识
     * @param callback   结果回调
     */
    public void getSubcolumnList(String parentCode, HttpCallback<List<Column>> callback) {
        getSubcolumnList(parentCode, null, callback);
    }

    /**
     * 获取栏目下面的成员列表（改为返回结果不分页，完全取决于运营平台配置的条目数量，建议不要配置过多）
     *
     * @param code     栏目id
     * @param extInfo  可扩展字段，特定场景才使用，如需查看所支持的特定场景则查看扩展字段列表
     * @param callback 结果回调
     */
    public void getColumnMemberList(String code, Map<String, String> extInfo,
                                    HttpCallback<List<ColumnMember>> callback) {

        Single<BaseResult<List<ColumnMember>>> observable = mOperationService.getColumnMemberList(code, extInfo);
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 获取栏目下面的成员列表（改为返回结果不分页，完全取决于运营平台配置的条目数量，建议不要配置过多）
     *
     * @param code     栏目id
     * @param callback 结果回调
     */
    public void getColumnMemberList(String code, HttpCallback<List<ColumnMember>> callback) {
        getColumnMemberList(code, null, callback);
    }

    /**
     * 获取栏目清单树
     *
     * @param parentCode  父栏目的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子栏目，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @param zone        地区编码
     * @param extInfo     可扩展字段，特定场景才使用，如需查看所支持的特定场景则查看扩展字段列表
     * @param callback    结果回调
     */
    @Deprecated
    public void getColumnList(String parentCode, boolean isRecursive, String lng, String lat, String zone,
                              Map<String, String> extInfo, HttpCallback<List<ColumnGrp>> callback) {

        // getColumnRequestBody is shared with getColumnListSync so both send the same JSON.
        RequestBody requestBody = getColumnRequestBody(parentCode, isRecursive, lng, lat, zone, extInfo);
        Single<BaseResult<List<ColumnGrp>>> mObservable = mOperationService.getColumnList(requestBody);
        doHttpDeal(mObservable, BaseResult::getResult, callback);
    }

    @Deprecated
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String lng, String lat, String zone,
                                             Map<String, String> extInfo) {

        RequestBody requestBody = getColumnRequestBody(parentCode, isRecursive, lng, lat, zone, extInfo);
        Call<BaseResult<List<ColumnGrp>>> call = mOperationService.getColumnListSync(requestBody);
        // doHttpDealSync can give null; in that case this method returns null too.
        BaseResult<List<ColumnGrp>> result = doHttpDealSync(call);
        return result != null ? result.getResult() : null;
    }

    /**
     * 获取栏目清单树
     * 根据GPS或用户配置城市获取经纬度
     *
     * @param parentCode  父栏目的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子栏目，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @param callback    结果回调
     */
    @Deprecated
    public void getColumnList(String parentCode, boolean isRecursive, HttpCallback<List<ColumnGrp>> callback) {
        // lng and lat are read from the profile on every call, so each request uses the current
        // values.
        getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    /**
     * 获取栏目清单树(同步)
     *
     * @param parentCode  父栏目的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子栏目，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @return 栏目清单树
     */
    @Deprecated
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive) {
        return getColumnListSync(parentCode, isRecursive, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null);
    }

    /**
     * 获取栏目清单树
     * 根据GPS或用户配置城市获取经纬度，zone来自用户配置城市或经纬度解析
     *
     * @param parentCode  父栏目的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子栏目，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @param zone        地区编码
     * @param callback    结果回调
     */
    @Deprecated
    public void getColumnList(String parentCode, boolean isRecursive, String zone, HttpCallback<List<ColumnGrp>> callback) {
        getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), zone, null, callback);
    }

    /**
     * 获取栏目清单树（同步）
     *
     * @param parentCode  父栏目的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子栏目，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @param zone        地区编码
     * @return 栏目清单树
     */
    @Deprecated
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String zone) {
        return getColumnListSync(parentCode, isRecursive, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), zone, null);
    }

    /**
     * @param parentCode  父分类的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子分类，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @param contentType 内容类型（对应到0 直播，1 专辑，2 单体，3 电台，4 有声剧）
     * @param withMembers 是否返回成员。传true返回，false或不传则不会返回分类下的成员
     * @param pageNum     分页号页号（只有设置withMembers等于true时有效）
     * @param pageSize    分页大小（只有设置withMembers等于true时有效）
     * @param lng         经度
     * @param lat         纬度
     * @param zone        地区编码
     * @param extInfo     可扩展字段
     * @param callback    结果回调
     */
    @Deprecated
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean withMembers,
                                int pageNum, int pageSize, String lng, String lat, String zone,
                                Map<String, String> extInfo, HttpCallback<List<Category>> callback) {
        // Built as a DTO and serialized with Gson into a JSON body; booleans are written as 1 or
        // 0.
        OperationSearchParameterDTO operationSearchParameterBean = new OperationSearchParameterDTO();
        operationSearchParameterBean.setParentCode(parentCode);
        operationSearchParameterBean.setIsRecursive(isRecursive ? 1 : 0);
        // A negative contentType leaves the field unset. Unlike getCategoryTree, this value does
        // not go through getContentType, so it must already be in the 0 to 4 form listed above.
        if (contentType >= 0) {
            operationSearchParameterBean.setContentType(contentType);
        }
        operationSearchParameterBean.setWithMembers(withMembers ? 1 : 0);
        // Paging is written only when members are requested; otherwise pageNum and pageSize are
        // ignored.
        if (withMembers) {
            operationSearchParameterBean.setPageNum(pageNum);
            operationSearchParameterBean.setPageSize(pageSize);
        }
        operationSearchParameterBean.setLng(lng);
        operationSearchParameterBean.setLat(lat);
        operationSearchParameterBean.setZone(zone);
        operationSearchParameterBean.setExtInfo(extInfo);

        String jsonString = mGsonLazy.get().toJson(operationSearchParameterBean);
        // Sent with media type application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        Single<BaseResult<List<Category>>> mObservable = mOperationService.getCategoryList(requestBody);
        doHttpDeal(mObservable, BaseResult::getResult, callback);
    }

    //************************下面为过期接口******************************//

    /**
     * 获取根据parentCode获取分类清单（改为返回结果不分页，完全取决于运营平台配置的条目数量，建议不要配置过多）
     * 其中的contentType必须在 OperationContentType 里面定义的范围内，并且不能为空
     *
     * @param parentCode  父分类的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子分类，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @param contentType 内容类型（对应到0 直播，1 专辑，2 单体，3 电台，4 有声剧）
     * @param callback    结果回调
     * @see OperationContentType
     */
    @Deprecated
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
                                HttpCallback<List<Category>> callback) {
        // withMembers is false, so the 0, 0 paging arguments are never written to the body.
        getCategoryList(parentCode, isRecursive, contentType, false, 0, 0,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(),
                null, null, callback);
    }

    /**
     * 获取分类清单TREE（有独立的专辑）
     *
     * @param parentCode  父分类的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子分类，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @param contentType 内容类型
     * @param pageNum     分页号页号（只有设置withMembers等于true时有效）
     * @param pageSize    分页大小（只有设置withMembers等于true时有效）
     * @param callback    结果回调
     */
    @Deprecated
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, int pageNum, int pageSize,
                                HttpCallback<List<Category>> callback) {
        // Forces withMembers to true so that pageNum and pageSize are sent.
        getCategoryList(parentCode, isRecursive, contentType, true, pageNum, pageSize,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(),
                null, null, callback);
    }

    /**
     * 获取分类清单树
     * 这个接口不用传 contentType（contentType=1的分类节点下能挂载专辑）
     * 可以传 withMembers=true
     *
     * @param parentCode  父分类的code。获取树时返回整个树结构，不用传这个
     * @param isRecursive 是否递归至子分类，如果传true，则递归；传false或不传则不递归。只有在传了 parentCode 这个必需字段的时候改参数才有效
     * @param contentType 内容类型（对应到0 直播，1专辑，2单体，3电台，4有声剧）
     * @param withMembers 是否返回成员。传true返回，false或不传则不会返回分类下的成员
     * @param pageNum     分页号页号（只有设置withMembers等于true时有效）
     * @param pageSize    分页大小（只有设置withMembers等于true时有效）
     * @param callback    结果回调
     */
    @Deprecated
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean withMembers,
                                int pageNum, int pageSize, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType, withMembers, pageNum, pageSize,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(),
                null, null, callback);

    }

    /**
     * 获取数据通过parentID
     *
     * @param parentId    父分类id
     * @param isRecursive 是否递归至子分类
     * @param callback    结果回调
     */
    @Deprecated
    private void getCategoryList(String parentId, boolean isRecursive, HttpCallback<List<Category>> callback) {
        // Passes contentType 0 unmapped, so the list API receives it exactly as written.
        getCategoryList(parentId, isRecursive, 0, callback);
    }

    /**
     * 获取分类信息
     * 这个查询专辑时不返回分类的成员
     *
     * @param id       分类的主键ID或分类Code
     * @param callback 结果回调
     */
    @Deprecated
    public void getCategoryInfo(String id, HttpCallback<Category> callback) {
        Single<BaseResult<Category>> mObservable = mOperationService.getCategoryInfo(id);
        doHttpDeal(mObservable, BaseResult::getResult, callback);
    }

    /**
     * 获取分类下的成员列表（改为返回结果不分页，完全取决于运营平台配置的条目数量，建议不要配置过多）
     *
     * @param code     分类code
     * @param callback 结果回调
     */
    @Deprecated
    public void getCategoryMemberList(String code, HttpCallback<List<CategoryMember>> callback) {
        Single<BaseResult<BasePageResult<List<CategoryMember>>>> observable = mOperationService.getCategoryMemberList(code);
        // A null page wrapper gives null, not an empty list, so the callback must handle null.
        doHttpDeal(observable, result -> {
            BasePageResult<List<CategoryMember>> basePageResult = result.getResult();
            return basePageResult != null ? basePageResult.getDataList() : null;
        }, callback);
    }

    //**********************************private***************************************//

    private RequestBody getColumnRequestBody(String parentCode, boolean isRecursive, String lng, String lat, String zone,
                                             Map<String, String> extInfo) {
        // Same body as getCategoryList, minus contentType, withMembers and paging.
        OperationSearchParameterDTO operationSearchParameterBean = new OperationSearchParameterDTO();
        operationSearchParameterBean.setParentCode(parentCode);
        operationSearchParameterBean.setIsRecursive(isRecursive ? 1 : 0);
        operationSearchParameterBean.setLng(lng);
        operationSearchParameterBean.setLat(lat);
        operationSearchParameterBean.setZone(zone);
        operationSearchParameterBean.setExtInfo(extInfo);
        String jsonString = mGsonLazy.get().toJson(operationSearchParameterBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        return requestBody;
    }

    /**
     * 新的内容类型与原有的映射
     *
     * @param contentType 新的内容类型
     * @return 原有的内容类型，无对应时为-1
     */
    private int getContentType(int contentType) {
        // Maps the codes callers pass to the codes the category endpoints expect. For example, 11
        // gives 2 and 100 gives 5. Any other value, including 1 or 2, falls through to -1. The
        // mapping is not idempotent: 3 gives 4 and 5 gives 3, so a value mapped twice changes
        // again.
        int retContentType = -1;
        switch (contentType) {
            case 30: //直播
                retContentType = 0;
                break;
            case 0:  //专辑
                retContentType = 1;
                break;
            case 11: //单体(节目集合)
                retContentType = 2;
                break;
            case 5: //电台
                retContentType = 3;
                break;
            case 3:
                retContentType = 4;
                break;
            case 100: //主播
                retContentType = 5;
                break;
            default:
                break;
        }
        return retContentType;
    }

}
