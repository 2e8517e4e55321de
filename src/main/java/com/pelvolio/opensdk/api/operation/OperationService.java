/*
 * Declares the Retrofit endpoints behind OperationRequest, which gets an implementation from
 * obtainRetrofitService and passes each returned Single to doHttpDeal along with a function that
 * pulls out the payload, mostly BaseResult::getResult. Category endpoints receive a contentType
 * that OperationRequest.getContentType has already remapped: 30 becomes 0, 0 becomes 1, 11 becomes
 * 2, 5 becomes 3, 3 becomes 4 and 100 becomes 5, so getCategoryTree(30, ...) sends contentType=0,
 * and an unmapped value such as 7 sends -1. The column tree receives withMembers as 1 or 0,
 * converted from a boolean. The deprecated POST endpoints take a JSON body that OperationRequest
 * builds from OperationSearchParameterDTO with Gson.
 */
package com.pelvolio.opensdk.api.operation;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.api.operation.model.category.MemberNum;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so only code in this package, such as OperationRequest, can name it. Every
 * method carries the header Domain-Name:open_kaola, so a new endpoint needs it too to match its
 * neighbours. All paths start with a slash, so Retrofit resolves them from the root of the base
 * URL and drops any path the base URL has. Retrofit leaves out query parameters that are null,
 * such as the zone and extInfo that the shorter OperationRequest overloads pass.
 * getSubcategoryList and getSubcategoryListForMoreLevels call the same path and differ only in the
 * element type Gson parses into.
 */
interface OperationService {

    /**
     * 获取分类树
     *
     * @param contentType 内容类型
     * @param zone        地区编码
     * @param extInfo     可扩展字段
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/categoryTree")
    Single<BaseResult<List<Category>>> getCategoryTree(@Query("contentType") int contentType,
                                                   @Query("zone") String zone,
                                                   @Query("extInfo") Map<String, String> extInfo);

    /**
     * 获取最顶级的分类列表
     *
     * @param contentType 内容类型
     * @param zone        地区编码
     * @param extInfo     可扩展字段
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/categoryRoot")
    Single<BaseResult<List<Category>>> getCategoryRoot(@Query("contentType") int contentType,
                                                   @Query("zone") String zone,
                                                   @Query("extInfo") Map<String, String> extInfo);

    /**
     * @param parentCode 父分类code
     * @param extInfo    可扩展字段
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/subCategories")
    Single<BaseResult<List<LeafCategory>>> getSubcategoryList(@Query("parentCode") String parentCode,
                                                          @Query("extInfo") Map<String, String> extInfo);

    /**
     * @param parentCode 父分类code
     * @param extInfo    可扩展字段
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/subCategories")
    Single<BaseResult<List<Category>>> getSubcategoryListForMoreLevels(@Query("parentCode") String parentCode,
                                                                   @Query("extInfo") Map<String, String> extInfo);


    /**
     * 获取分类下内容的总数量
     *
     * @param code    要查找的分类或专辑的 code
     * @param extInfo 可扩展字段，特定场景才使用，如需查看所支持的特定场景则查看扩展字段列表
     * @return 分类内容总数量
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/categoryMembersNum")
    Single<BaseResult<MemberNum>> getCategoryMemberNum(@Query("code") String code,
                                                   @Query("extInfo") Map<String, String> extInfo);

    /**
     * @param code     分类code
     * @param pageNum  页数，从 1 开始
     * @param pageSize 每页个数
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/categoryMembers")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> getCategoryMemberList(@Query("code") String code,
                                                                                @Query("pageNum") int pageNum,
                                                                                @Query("pageSize") int pageSize);


    /*********************************************************columns******************************************************************************/

    /**
     * 获取栏目树
     *
     * @param withMembers 是否返回栏目下的成员，1 是，0 否
     * @param zone        地区编码
     * @param extInfo     可扩展字段
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/columnTree")
    Single<BaseResult<List<ColumnGrp>>> getColumnTree(@Query("withMembers") int withMembers,
                                                  @Query("zone") String zone,
                                                  @Query("extInfo") Map<String, String> extInfo);


    /**
     * 获取栏目的直属子栏目列表
     *
     * @param parentCode 根栏目的编号。即栏目code，栏目的唯一标识
     * @param zone       地区编码
     * @param extInfo    可扩展字段
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/subColumns")
    Single<BaseResult<List<Column>>> getSubcolumnList(@Query("parentCode") String parentCode,
                                                  @Query("zone") String zone,
                                                  @Query("extInfo") Map<String, String> extInfo);


    /**
     * 获取栏目下面的成员列表（区别于栏目下的直属子栏目列表）
     *
     * @param code    栏目code
     * @param extInfo 可扩展字段
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/columnMembers")
    Single<BaseResult<List<ColumnMember>>> getColumnMemberList(@Query("code") String code,
                                                           @Query("extInfo") Map<String, String> extInfo);

    /*********************************************************columns******************************************************************************/

    /**
     * 获取数据
     *
     * @param body 请求参数
     */
    @Deprecated
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/operation/column/list")
    Single<BaseResult<List<ColumnGrp>>> getColumnList(@Body RequestBody body);

    /**
     * Uses the same POST path and request body as getColumnList but returns a Retrofit Call
     * instead of a Single, which OperationRequest.getColumnListSync hands to doHttpDealSync rather
     * than doHttpDeal, returning null if that gives back null. Both take the JSON body from
     * getColumnRequestBody, which sets isRecursive to 1 or 0, and the short overloads fill lng and
     * lat from the profile.
     */
    @Deprecated
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/operation/column/list")
    Call<BaseResult<List<ColumnGrp>>> getColumnListSync(@Body RequestBody body);

    /**
     * 获取专辑清单TREE
     *
     * @deprecated 接口弃用
     */
    @Deprecated
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/operation/category/list")
    Single<BaseResult<List<Category>>> getCategoryList(@Body RequestBody body);

    /**
     * 获取分类信息
     *
     * @param id 分类的id或分类code
     * @deprecated 接口弃用
     */
    @Deprecated
    @GET("/v2/operation/category/{id}")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<Category>> getCategoryInfo(@Path("id") String id);

    /**
     * 获取分类下的成员列表（分页）
     *
     * @param code 分类code
     * @deprecated 接口弃用
     */
    @Deprecated
    @GET("/v2/operation/category/member/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> getCategoryMemberList(@Query("code") String code);

}
